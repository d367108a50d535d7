/*
 * Wrappers around the platform permission calls. The request helper first notifies an activity
 * that implements PermissionResultCallback with the request code, then asks the platform for the
 * permissions. The rationale helper passes straight through.
 */
package unnamed;

import android.app.Activity;

public class PermissionUtil {
    
    public interface PermissionResultCallback {
        public void onPermissionResult(int requestCode);
    }
    
    public static void requestPermissionsCompat(Activity activity, final String[] permissions, final int requestCode) {
        if (activity instanceof PermissionResultCallback) {
            ((PermissionResultCallback) activity).onPermissionResult(requestCode);
        }
        activity.requestPermissions(permissions, requestCode);
    }
    
    public static boolean shouldShowRationale(Activity activity, String permName) {
        return activity.shouldShowRequestPermissionRationale(permName);
    }
    
}
