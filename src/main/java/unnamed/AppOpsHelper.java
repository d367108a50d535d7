/*
 * Wraps AppOpsManager: converts a permission name to its app-op name, and notes a proxied op for a
 * package, returning the resulting mode.
 */
package unnamed;

import android.app.AppOpsManager;
import android.content.Context;

class AppOpsHelper {

  public static String getAppOp(String permission) {
    return AppOpsManager.permissionToOp(permission);
  }

  public static int noteProxyOp2(Context context, String op, String packageName) {
    return context.getSystemService(AppOpsManager.class).noteProxyOp(op, packageName);
  }
}
