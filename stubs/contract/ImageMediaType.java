// Stand-in for AndroidX PickVisualMedia.ImageOnly: pick images only.
package contract;

public final class ImageMediaType {
    public static final ImageMediaType INSTANCE = new ImageMediaType();
    public final String mimeType = "image/*";
}
