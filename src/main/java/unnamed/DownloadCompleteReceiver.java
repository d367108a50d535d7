/*
 * Reacts to the system download-complete broadcast: it looks the finished download id up in the
 * owning DownloadQueue and passes that task's file path to DownloadHandler.
 */
package unnamed;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class DownloadCompleteReceiver extends BroadcastReceiver {
	
	final DownloadQueue owner;
	
	DownloadCompleteReceiver(DownloadQueue queue) {
		this.owner = queue;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
		// Broadcasts whose id is not in tasksById are ignored.
		if (this.owner.tasksById.containsKey(id)) {
			DownloadQueue.DownloadTask task = this.owner.tasksById.get(id);
			DownloadHandler.onDownloadComplete(task.filePath);
		}
	}
}
