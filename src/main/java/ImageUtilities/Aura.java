/*
 * Static helpers convert images between files, AWT BufferedImage, JavaFX Image and Swing
 * ImageIcon, and edit BufferedImage pixels by recolouring, resizing and cropping. Conversions
 * through an ImageIcon redraw it into a new premultiplied ARGB image, as both
 * imageIconToBufferedImage and resizeImage do. Invalid sizes or bounds raise ImageUtilException; a
 * file that no image reader accepts raises IOException in fileToImage and fileToImageIcon, while
 * fileToBufferedImage returns null for it.
 */
package ImageUtilities;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javafx.embed.swing.SwingFXUtils;
import javafx.scene.image.Image;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;

public class Aura implements Cloneable 
{
    public static BufferedImage fileToBufferedImage(File file ) throws IOException
    {
        // ImageIO.read returns null rather than throwing when no registered reader accepts the
        // file, so callers must check the result.
        return ImageIO.read(file);
    }
    public static BufferedImage imageToBufferedImage(Image image)
    {
        return SwingFXUtils.fromFXImage(image, null);
    }
    public static Image bufferedImageToImage(BufferedImage bi)
    {
        return SwingFXUtils.toFXImage(bi, null);
    }
    public static Image fileToImage(File file) throws IOException
    {
        BufferedImage bi=ImageIO.read(file);
        // The null check must come before toFXImage, which cannot convert a missing image.
        if(bi==null)
            throw new IOException("No registered image reader accepts "+file);
        return SwingFXUtils.toFXImage(bi, null);
    }
    public static ImageIcon fileToImageIcon(File file) throws IOException{
        BufferedImage bi=fileToBufferedImage(file);
        if(bi==null)
            throw new IOException("No registered image reader accepts "+file);
        return (new ImageIcon(bi));
    }
    public static ImageIcon bufferedImageToImageIcon(BufferedImage bi)
    {
        return new ImageIcon(bi);
    }
    public static BufferedImage imageIconToBufferedImage(ImageIcon image)
    {
        // The new image always has the icon's size and a premultiplied ARGB type, whatever the
        // source image's type was.
        BufferedImage bufferedimage = new BufferedImage(image.getIconWidth(), image.getIconHeight(), BufferedImage.TYPE_INT_ARGB_PRE);
        Graphics2D graphics2D = bufferedimage.createGraphics();
        graphics2D.drawImage(image.getImage(), 0, 0, image.getIconWidth(), image.getIconHeight(), null);
        graphics2D.dispose();
        return bufferedimage;
    }
    // Paints every pixel in the given colour while keeping each pixel's own alpha.
    public static BufferedImage changeColor(BufferedImage bufferedimage,Color cl)
    {
        // The recolour works in place, so the caller's image is changed and the same object is
        // returned.
        int colorRGB=cl.getRGB();
        for(int x=0;x<bufferedimage.getWidth();x++)
            for(int y=0;y<bufferedimage.getHeight();y++)
            {
                int alpha=(bufferedimage.getRGB(x,y)>>24)&0xff;
                // The mask keeps the pixel's own alpha byte and all colour bits; for alpha 0x80
                // and red 0xffff0000 the result is 0x80ff0000.
                int mask=(alpha<<24)|0x00ffffff;
                bufferedimage.setRGB(x, y, (colorRGB|0xff000000)&mask);    
            }
        return bufferedimage;
    }
    public static BufferedImage resizeImage(BufferedImage bi,Integer width,Integer height,boolean PreserveRatio) throws ImageUtilException
    {
        if(width>0&&height>0)
        {
            ImageIcon image=new ImageIcon(bi);
            double actualWidth=image.getIconWidth();
            double actualHeight=image.getIconHeight();
            if(PreserveRatio)
            {
                // The larger requested side stays fixed and the other is derived; for a 400x200
                // image asked for 100x80, ratio is 0.25 and height becomes 50.
                if(width>=height)
                {
                    double ratio=width/actualWidth;
                    height=(int)(actualHeight*ratio);
                }
                else
                {
                    double ratio=height/actualHeight;
                    width=(int)(actualWidth*ratio);
                }
            }
            BufferedImage bufferedimage = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB_PRE);
            Graphics2D graphics2D = bufferedimage.createGraphics();
            graphics2D.drawImage(image.getImage(), 0, 0, width, height, null);
            graphics2D.dispose();
            return bufferedimage;
        }
        else
            throw new ImageUtilException("Invalid Parameter: Width & Height > 0");
    }
    public static BufferedImage crop(BufferedImage bufferedimage,int height,int width,int x,int y) throws ImageUtilException
    {
        double actualWidth=bufferedimage.getWidth();
        double actualHeight=bufferedimage.getHeight();
        // Only the far edges are checked: x plus width must not pass the source width, and y plus
        // height must not pass the source height.
        if((actualWidth>=(x+width))&&(actualHeight>=(y+height)))
        {
            BufferedImage newbufferedImage=new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB_PRE);
            for(int i=x;i<x+width;i++)
                for(int j=y;j<y+height;j++)
                {
                    int alpha=(bufferedimage.getRGB(i,j)>>24)&0xff;
                    int mask=(alpha<<24)|0x00ffffff;
                    // Each source pixel at (i, j) lands at (i-x, j-y), so x=10 with width 5 copies
                    // columns 10 to 14 into columns 0 to 4.
                    newbufferedImage.setRGB(i-x, j-y, bufferedimage.getRGB(i, j)&mask);
                }
            return newbufferedImage;
        }
        else
            throw new ImageUtilException("OutOfBoundException: Given parameters are not valid for given Image");
    }
}
