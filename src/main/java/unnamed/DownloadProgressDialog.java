/*
 * Runs a popup that downloads one URL to a file path and shows a thin bar that fills as bytes
 * arrive. The constructor starts a DownloadTask on the thread pool, builds the views and posts the
 * first ProgressUpdater. The task writes totalBytes and receivedBytes from its background thread,
 * while the updater reads them on the UI thread at 50ms intervals to resize the fill. When the
 * task ends, onPostExecute reports success or failure to the DownloadListener on the UI thread.
 */
package unnamed;

import android.graphics.Color;
import android.os.AsyncTask;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draberio.jianai360.activity.ActivityBase;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadProgressDialog extends AnimatedPopupView {

    /**
     * Holds -1 when the server sends no length; ProgressUpdater resizes the bar only while this is
     * positive.
     */
    long totalBytes = 0;
    long receivedBytes = 0;
    View progressFill;
    LinearLayout.LayoutParams progressFillParams;
    /**
     * Width in pixels of a full bar: the screen width less 80dp.
     */
    long maxWidth;
    DownloadListener listener;
    String targetPath;

    public DownloadProgressDialog(ActivityBase aty, String url, String filePath, DownloadListener listener) {
        super(aty);
        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);

        targetPath = filePath;
        this.listener = listener;
        // Starting the task before the views exist is fine: results reach the UI only through
        // onPostExecute and the posted updater, and both run on the UI thread after this
        // constructor returns.
        new DownloadTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, url);

        setCancelOnBackKey(false);
        setCancelOnOutArea(false);
        setBackgroundColor(0xFFFFFFFF);

        TextView textView = TextStyles.createTextView(aty, 4, "更新文件下载中...");
        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        textParams.topMargin = DisplayUtil.dpToPx(23);
        textParams.bottomMargin = DisplayUtil.dpToPx(23);
        addView(textView, textParams);

        LinearLayout panel = new LinearLayout(aty);
        panel.setBackground(ActivityBase.createRoundedDrawable(Color.parseColor("#cccccc"), 1.5f));
        LinearLayout.LayoutParams containerParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, DisplayUtil.dpToPx(3));
        containerParams.bottomMargin = DisplayUtil.dpToPx(35);
        containerParams.leftMargin = containerParams.rightMargin = DisplayUtil.dpToPx(20);
        addView(panel, containerParams);

        maxWidth = aty.getScreenSize().x - DisplayUtil.dpToPx(80);
        progressFill = new View(aty);
        progressFill.setBackground(ActivityBase.createRoundedDrawable(Color.parseColor("#10caa5"), 1.5f));
        // Starts at zero width; ProgressUpdater writes the width straight into this params object.
        progressFillParams = new LinearLayout.LayoutParams(0, DisplayUtil.dpToPx(3));
        panel.addView(progressFill, progressFillParams);

        scheduleUpdate();
    }

    public void scheduleUpdate() {
        // Each updater posts the next one itself, so polling goes on until ProgressUpdater stops
        // rescheduling.
        postDelayed(new ProgressUpdater(this), 50);
    }

    // Opens an HttpURLConnection for the given URL with connect and read timeouts.
    protected static HttpURLConnection openConnection2(String myURL) throws IOException {
        URL url = new URL(myURL);
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        // Allows 5s to connect and 20s of waiting for data on each read.
        conn.setConnectTimeout(5000);
        conn.setReadTimeout(20000);
        return conn;
    }

    private class DownloadTask extends AsyncTask<String, Integer, String> {
        // Do the long-running work in here
        protected String doInBackground(String... urls) {
            String url = urls[0];
            InputStream is = null;
            FileOutputStream out = null;
            HttpURLConnection conn = null;
            try {

                conn = openConnection2(url);

                // Read before the body so the bar can scale from the first chunk.
                totalBytes = conn.getContentLength();

                is = conn.getInputStream();
                out = new FileOutputStream(targetPath);
                int cnt;
                byte buffer[] = new byte[1024];
                // read returns -1 at end of stream; the loop also stops on a zero-length read.
                while ((cnt = is.read(buffer)) > 0) {
                    out.write(buffer, 0, cnt);
                    // Grows by chunks of at most 1024 bytes; the UI thread samples this value.
                    receivedBytes += cnt;
                }
                out.close();
                is.close();
                return targetPath;
            } catch (Exception e) {
                Log.e("Error", e.getMessage());
                // An empty result is how failure reaches onDownloadComplete.
                return "";
            } finally {
                FileUtils.closeQuietly(out);
                FileUtils.closeQuietly(is);
                if (conn != null) conn.disconnect();
            }
        }

        // Called when the long-running work is done
        protected void onPostExecute(String result) {
            onDownloadComplete(result);
        }

        protected void onDownloadComplete(String targetPath) {
            // Any non-empty path counts as success; the exception path returns "".
            if (targetPath != null && targetPath.length() > 0) {
                // Pins the count to the total so the next ProgressUpdater run draws a full bar and
                // stops polling.
                receivedBytes = totalBytes;
                listener.onSuccess();
            } else {
                listener.onFailure();
            }
        }
    }

    public static interface DownloadListener {
        void onSuccess();

        void onFailure();
    }
}
