/*
 * Static wrappers that pick an Activity call by the running API level. From 16 they go through
 * ActivityCompatJellyBean and pass the options bundle on; below that they call the plain Activity
 * method and drop it. Permission calls use runtime permissions from 23, and below that they only
 * answer activities that implement PermissionResultCallback.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

public class CompatActivityHelper extends CompatBaseActivity {
    public static void startActivityCompat(Activity activity, Intent intent, int requestCode, Bundle options) {
        if (Build.VERSION.SDK_INT >= 16) {
            ActivityCompatJellyBean.startActivityForResult(activity, intent, requestCode, options);
        } else {
            activity.startActivityForResult(intent, requestCode);
        }
    }

    public static void startIntentSenderCompat(Activity activity, IntentSender intent, int requestCode, Intent fillInIntent, int flagsMask, int flagsValues, int extraFlags, Bundle options) throws IntentSender.SendIntentException {
        if (Build.VERSION.SDK_INT >= 16) {
            ActivityCompatJellyBean.startIntentSenderForResult(activity, intent, requestCode, fillInIntent, flagsMask, flagsValues, extraFlags, options);
        } else {
            activity.startIntentSenderForResult(intent, requestCode, fillInIntent, flagsMask, flagsValues, extraFlags);
        }
    }

    public static void finishActivityCompat(Activity activity) {
        if (Build.VERSION.SDK_INT >= 16) {
            ActivityCompatJellyBean.finishAffinity(activity);
        } else {
            activity.finish();
        }
    }

    /**
     * Below 23, an activity that does not implement PermissionResultCallback gets no request and
     * no callback.
     */
    public static void requestPermissionsCompat(Activity activity, String[] permissions, int i) {
        if (Build.VERSION.SDK_INT >= 23) {
            PermissionUtil.requestPermissionsCompat(activity, permissions, i);
        } else if ((activity instanceof PermissionResultCallback)) {
            // Posting to the main looper runs the task after this call has returned rather than
            // inside it.
            new Handler(Looper.getMainLooper()).post(new PermissionRequestTask(permissions, activity, i));
        }
    }

    public static boolean shouldShowRationaleCompat(Activity activity, String permission) {
        // Below 23 there are no runtime permission prompts, so the answer is always false.
        return Build.VERSION.SDK_INT >= 23 ? PermissionUtil.shouldShowRationale(activity, permission) : false;
    }

    /**
     * Same shape as the platform's permission result callback: request code, permissions, then
     * grant results.
     */
    public interface PermissionResultCallback {
        void onRequestPermissionsResult(int i, String[] strArr, int[] iArr);
    }
}
