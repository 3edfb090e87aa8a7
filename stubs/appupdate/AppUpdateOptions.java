// Stand-in for the Play app update options.
package appupdate;

public final class AppUpdateOptions {
    public AppUpdateOptions(int appUpdateType, boolean allowAssetPackDeletion) {
    }
}
