/*
 * Checked exception Aura throws for invalid resize sizes or crop bounds.
 */
package ImageUtilities;

public class ImageUtilException extends Exception
{
	public ImageUtilException(String errorMessage)
	{
		super(errorMessage);
	}
}
