// Stand-in for AndroidX PickVisualMediaRequest: which kind of media to pick.
package result;

import contract.ImageMediaType;

public class MediaRequest {
    public ImageMediaType mediaType;
}
