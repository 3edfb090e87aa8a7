// Stand-in for an AdMob overlay task: the overlay it works on.
package ads.overlay;

public final class OverlayTask {
    public AdOverlay overlay;
}
