/*
 * Hands a finished apk download to the system installer: the file is addressed by a file Uri and
 * the intent is started from the MainService instance, not from an activity.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;

import com.draberio.jianai360.app.MainService;

import java.io.File;

/**
 * Hands a downloaded apk to the system installer.
 */
public class DownloadHandler {
    public static void onDownloadComplete(String filePath) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(new File(filePath)), "application/vnd.android.package-archive");
        // Android requires this flag when startActivity is called from a context that is not an
        // activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        MainService.instance.startActivity(intent);
    }
}
