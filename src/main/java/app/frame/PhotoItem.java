/*
 * Holds one image reference, set once at construction and never changed.
 */
package app.frame;

/**
 * One greeting: the image that Glide loads from the `image` path or URI.
 */
public final class PhotoItem {
    public final String image;

    public PhotoItem(String image) {
        this.image = image;
    }
}
