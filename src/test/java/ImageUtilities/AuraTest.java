/*
 * JUnit 4 tests of Aura that build small images in memory or in a temporary folder. Each test
 * calls an Aura method and compares sizes and packed ARGB pixels. Most tests start from sample(),
 * whose distinct pixels expose any shifted, swapped or transposed result.
 */
package ImageUtilities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import javafx.scene.image.Image;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class AuraTest
{
    /**
     * The rule gives each test a fresh directory and removes it after the test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    // An opaque 4x3 image whose every pixel differs.
    private static BufferedImage sample()
    {
        BufferedImage bi = new BufferedImage(4, 3, BufferedImage.TYPE_INT_ARGB);
        for(int x=0;x<4;x++)
            for(int y=0;y<3;y++)
                bi.setRGB(x, y, 0xff000000|(x*60<<16)|(y*100<<8)|0x40);
        return bi;
    }

    private static void assertSamePixels(BufferedImage expected, BufferedImage actual)
    {
        // Sizes are checked first, so a smaller result fails here instead of throwing from getRGB
        // in the loop.
        assertEquals(expected.getWidth(), actual.getWidth());
        assertEquals(expected.getHeight(), actual.getHeight());
        for(int x=0;x<expected.getWidth();x++)
            for(int y=0;y<expected.getHeight();y++)
                assertEquals(expected.getRGB(x, y), actual.getRGB(x, y));
    }

    @Test
    public void loadsAFileThroughAllThreeCalls() throws Exception
    {
        BufferedImage original = sample();
        File file = folder.newFile("in.png");
        ImageIO.write(original, "png", file);

        assertSamePixels(original, Aura.fileToBufferedImage(file));
        Image image = Aura.fileToImage(file);
        assertEquals(4, (int) image.getWidth());
        assertEquals(3, (int) image.getHeight());
        // JavaFX getArgb uses the same packed ARGB layout as getRGB, so the values compare
        // directly. Only the far corner is checked.
        assertEquals(original.getRGB(3, 2), image.getPixelReader().getArgb(3, 2));
        ImageIcon icon = Aura.fileToImageIcon(file);
        // The cast assumes the icon wraps a BufferedImage, as fileToImageIcon is expected to
        // produce.
        assertSamePixels(original, (BufferedImage) icon.getImage());
    }

    @Test
    public void fileThatIsNotAnImageGivesNullOrAnIOException() throws Exception
    {
        File file = folder.newFile("notes.txt");
        Files.writeString(file.toPath(), "not an image");
        // Unreadable input has two contracts: fileToBufferedImage returns null, while the JavaFX
        // and ImageIcon loaders throw IOException.
        assertNull(Aura.fileToBufferedImage(file));
        assertThrows(IOException.class, () -> Aura.fileToImage(file));
        assertThrows(IOException.class, () -> Aura.fileToImageIcon(file));
    }

    @Test
    public void convertsThroughJavaFxImageKeepingPixelsAndAlpha()
    {
        BufferedImage original = sample();
        // A half-transparent pixel checks that alpha survives the JavaFX round trip.
        original.setRGB(1, 1, 0x80ff0000);
        assertSamePixels(original, Aura.imageToBufferedImage(Aura.bufferedImageToImage(original)));
    }

    @Test
    public void convertsThroughImageIconKeepingSizeAndPixels()
    {
        BufferedImage original = sample();
        assertSamePixels(original, Aura.imageIconToBufferedImage(Aura.bufferedImageToImageIcon(original)));
    }

    @Test
    public void recoloursKeepingEachPixelsAlpha()
    {
        BufferedImage bi = sample();
        bi.setRGB(0, 0, 0x00123456);
        bi.setRGB(1, 0, 0x80123456);
        Aura.changeColor(bi, Color.BLUE);
        assertEquals(0xff0000ff, bi.getRGB(2, 2));
        // Only the top byte is tested for the fully transparent pixel. The unsigned shift makes
        // the expected value exactly 0.
        assertEquals(0, bi.getRGB(0, 0)>>>24);
        // Alpha 0x80 is kept while the RGB becomes pure blue.
        assertEquals(0x800000ff, bi.getRGB(1, 0));
    }

    @Test
    public void resizesToExactlyTheSizeAskedWithoutRatio() throws Exception
    {
        BufferedImage resized = Aura.resizeImage(new BufferedImage(200, 100, BufferedImage.TYPE_INT_ARGB), 30, 70, false);
        assertEquals(30, resized.getWidth());
        assertEquals(70, resized.getHeight());
    }

    @Test
    public void resizeWithRatioIsDrivenByTheLargerRequestedSide() throws Exception
    {
        BufferedImage bi = new BufferedImage(200, 100, BufferedImage.TYPE_INT_ARGB);
        // Height 80 is the larger request, so the scale is 80/100 = 0.8 and the width is 200*0.8 =
        // 160.
        BufferedImage byHeight = Aura.resizeImage(bi, 50, 80, true);
        assertEquals(160, byHeight.getWidth());
        assertEquals(80, byHeight.getHeight());
        // Width 80 is the larger request, so the scale is 80/200 = 0.4 and the height is 100*0.4 =
        // 40.
        BufferedImage byWidth = Aura.resizeImage(bi, 80, 50, true);
        assertEquals(80, byWidth.getWidth());
        assertEquals(40, byWidth.getHeight());
    }

    @Test
    public void resizeRejectsAWidthOrHeightOfZero()
    {
        assertThrows(ImageUtilException.class, () -> Aura.resizeImage(sample(), 0, 5, false));
        assertThrows(ImageUtilException.class, () -> Aura.resizeImage(sample(), 5, 0, false));
    }

    @Test
    public void cropsTheRegionWidthByHeight() throws Exception
    {
        BufferedImage original = sample();
        // The order is height 2, width 3, x 1, y 1, matching getSubimage(1, 1, 3, 2).
        BufferedImage cropped = Aura.crop(original, 2, 3, 1, 1);
        assertEquals(3, cropped.getWidth());
        assertEquals(2, cropped.getHeight());
        assertSamePixels(original.getSubimage(1, 1, 3, 2), cropped);
    }

    @Test
    public void cropRejectsARegionPastTheFarEdge()
    {
        // x 2 plus width 3 reaches column 5, past the 4-pixel width.
        assertThrows(ImageUtilException.class, () -> Aura.crop(sample(), 2, 3, 2, 1));
        // y 1 plus height 3 reaches row 4, past the 3-pixel height.
        assertThrows(ImageUtilException.class, () -> Aura.crop(sample(), 3, 2, 1, 1));
    }
}
