// Stand-in for AndroidX RequestMultiplePermissions: the answer is a Map of permission to Boolean.
package contract;

public class MultiplePermissionsRequestContract extends PermissionRequestContract {
    public MultiplePermissionsRequestContract() {
        super(1);
    }
}
