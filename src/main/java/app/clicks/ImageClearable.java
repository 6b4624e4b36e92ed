package app.clicks;

/**
 * A view holder that can drop the image it shows, so a reused holder shows no previous image.
 */
public interface ImageClearable {
    void clearImage();
}
