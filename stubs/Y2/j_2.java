// Stand-in for the Play app update options.
package Y2;

public final class j_2 {
    public final int type;
    public final boolean allowAssetPackDeletion;

    public j_2(int type, boolean allowAssetPackDeletion) {
        this.type = type;
        this.allowAssetPackDeletion = allowAssetPackDeletion;
    }
}
