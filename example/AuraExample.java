/*
 * Turns the image file named by the first argument into a series of PNG snapshots in the directory
 * named by the second argument. Each Aura step feeds the next: load, resize, crop, recolour, then
 * round trips through a JavaFX Image and through a Swing ImageIcon. The write helper saves each
 * image and prints its path and size.
 */
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import ImageUtilities.Aura;

// Loads IN.png, resizes, crops and recolours it, converts it both ways, and writes each step as a PNG into OUTDIR.
// Run: java -cp "target/classes:$(cat target/cp.txt)" example/AuraExample.java IN.png OUTDIR
public class AuraExample
{
    public static void main(String[] args) throws Exception
    {
        File outDir = new File(args[1]);
        outDir.mkdirs();
        BufferedImage loaded = Aura.fileToBufferedImage(new File(args[0]));
        // Aura.fileToBufferedImage returns null rather than throwing when the file is not a
        // readable image, so the run stops here.
        if(loaded == null)
            throw new IllegalArgumentException("Not an image: " + args[0]);
        write(outDir, "loaded", loaded);
        BufferedImage resized = Aura.resizeImage(loaded, 200, 200, true);
        write(outDir, "resized", resized);
        // Arguments are height, width, x, y, so this keeps the top-left quarter of the resized
        // image.
        BufferedImage cropped = Aura.crop(resized, resized.getHeight() / 2, resized.getWidth() / 2, 0, 0);
        write(outDir, "cropped", cropped);
        // changeColor also alters its argument in place, which is why the cropped snapshot is
        // written before this call.
        BufferedImage recoloured = Aura.changeColor(cropped, Color.RED);
        write(outDir, "recoloured", recoloured);
        write(outDir, "via-javafx", Aura.imageToBufferedImage(Aura.bufferedImageToImage(recoloured)));
        write(outDir, "via-imageicon", Aura.imageIconToBufferedImage(Aura.bufferedImageToImageIcon(recoloured)));
    }

    private static void write(File outDir, String name, BufferedImage image) throws Exception
    {
        File file = new File(outDir, name + ".png");
        ImageIO.write(image, "png", file);
        System.out.println(file + ": " + image.getWidth() + "x" + image.getHeight());
    }
}
