package image;

/**
 * The base of the settings an image loader strategy is given for one load or clear.
 */
public class ImageConfig {
}
