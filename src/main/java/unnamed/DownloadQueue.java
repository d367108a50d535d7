/*
 * Hands files to the system DownloadManager and keeps each returned id in tasksById, so
 * DownloadCompleteReceiver can map a completion broadcast back to its file path. The constructor
 * needs MainService.instance to be set, because it gets the download service and registers the
 * receiver through it. It then enqueues every pair already in pendingDownloads.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Environment;
import android.util.Pair;

import com.draberio.jianai360.app.MainService;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

public class DownloadQueue {
	
	/**
	 * Pairs of (url, title message), each passed to downloadFile when an instance is constructed.
	 */
	static ArrayList<Pair<String, String>> pendingDownloads = new ArrayList<Pair<String, String>>(); 
	static DownloadQueue instance;
	
	public static DownloadQueue getInstance() {
		if (instance == null) {
			instance = new DownloadQueue();
		}

		return instance;
	}
	
	DownloadManager downloadManager;
	/**
	 * Keyed by the id that enqueue returned, and read by the completion receiver.
	 */
	@SuppressLint("UseSparseArrays")
	HashMap<Long, DownloadTask> tasksById = new HashMap<Long, DownloadQueue.DownloadTask>();
	
	IntentFilter completeFilter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
	BroadcastReceiver completeReceiver = new DownloadCompleteReceiver(this);

	static class DownloadTask implements Serializable {
		
		public long downloadId;
		public String url;
		public String filePath;
		
		public DownloadTask(String url, String filePath) {
			this.url = url;
			this.filePath = filePath;
		}
	}
	
	public DownloadQueue() {
		// Set here as well, so a directly constructed queue also becomes the one getInstance
		// returns.
		instance = this;
		this.downloadManager = (DownloadManager)MainService.instance.getSystemService(Context.DOWNLOAD_SERVICE);

		MainService.instance.registerReceiver(this.completeReceiver, this.completeFilter);
		
		if (pendingDownloads.size() > 0) {
			for (Pair<String, String> pair : pendingDownloads) {
				this.downloadFile(pair.first, pair.second);
			}
		}
	}
	
	public void downloadFile(String url, String message) {
		String fileName = url.substring(url.lastIndexOf("/") + 1);
		this.startDownload(url, Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "download" + File.separator + fileName, message);
	}
	
	public void startDownload(String url, String filePath, String message) {
		// Any file already at the target path is deleted first, so the download writes to a fresh
		// file.
		FileUtils.deleteFile(filePath);
		DownloadTask task = new DownloadTask(url, filePath);
		Uri uri = Uri.parse(url);
		DownloadManager.Request request = new DownloadManager.Request(uri);
		request.setDestinationUri(Uri.fromFile(new File(filePath)));
		request.setTitle(message);
		request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
		task.downloadId = this.downloadManager.enqueue(request);
		this.tasksById.put(task.downloadId, task);
	}
	
}
