/*
 * Reports the current grant state of a set of permissions to the activity, as if a permission
 * request had finished. Each permission is checked with PackageManager.checkPermission, and the
 * results are handed to the activity's result callback.
 */
package unnamed;

import android.app.Activity;
import android.content.pm.PackageManager;

final class PermissionRequestTask implements Runnable {
    // permission list
    final String[] permissions;
    /**
     * The activity must implement CompatActivityHelper.PermissionResultCallback, or the cast in
     * run throws ClassCastException.
     */
    final Activity activity;
    final int requestCode;

    PermissionRequestTask(String[] permissions, Activity activity, int requestCode) {
        this.permissions = permissions;
        this.activity = activity;
        this.requestCode = requestCode;
    }

    @Override
    public void run() {
        // results[i] is PERMISSION_GRANTED or PERMISSION_DENIED for permissions[i].
        int[] results = new int[permissions.length];
        PackageManager pm = activity.getPackageManager();
        String packageName = activity.getPackageName();
        int length = permissions.length;

        for (int i=0 ; i<length ; i++) {
            results[i] = pm.checkPermission(permissions[i], packageName);
        }

        ((CompatActivityHelper.PermissionResultCallback) this.activity).onRequestPermissionsResult(this.requestCode, this.permissions, results);
    }
}
