// Stand-in for the Play app update options.
package Y2;

public final class j_2 {
    public j_2(int type, boolean allowAssetPackDeletion) {
    }
}
