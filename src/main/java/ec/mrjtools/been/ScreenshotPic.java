/*
 * An empty class with no fields or methods, so it serves only as a type.
 */
package ec.mrjtools.been;

public class ScreenshotPic {
}
