/*
 * Merges the recorded segment files into one file on a background thread, then, back on the UI
 * thread, hides the loading dialog and opens the submit screen with the merged file.
 * RecordDoneClickListener starts it after showing that dialog.
 */
package unnamed;

import android.os.AsyncTask;

import com.draberio.jianai360.activity.VideoSubmitActivity;

class VideoMergeTask extends AsyncTask<String, Integer, Boolean> {
    final RecordDoneClickListener host;
    final String outputName;

    VideoMergeTask(RecordDoneClickListener host, String s) {
        super();
        this.host = host;
        outputName = s;
    }

    /**
     * The execute argument is ignored. The input list is copied from the activity's tempFiles in
     * order, so segments are merged in recording order.
     */
    protected Boolean merge(String[] params) {
        return VideoUtils.mergeVideos(host.activity.tempFiles.toArray(new String[host.activity.tempFiles.size()]),
                outputName);
    }

    protected void onMergeDone(Boolean result) {
        host.activity.hideLoadingDialog();
        // On a false result the dialog is hidden, the submit screen is not opened, and the user
        // stays on the recording screen.
        if(result) {
            VideoSubmitActivity.start(host.activity, outputName,1);
        }
    }

    @Override
    protected Boolean doInBackground(String[] as) {
        return merge(as);
    }

    @Override
    protected void onPostExecute(Boolean result) {
        onMergeDone(result);
    }
}
