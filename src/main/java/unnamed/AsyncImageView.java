package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.ImageView;

import com.draberio.jianai360.activity.ActivityBase;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;

/**
 * ImageView whose bitmap comes from a local path or a URL, loaded off the main thread. Downloads
 * go to the FileCache under their URL, so a second load reads the disk.
 */
public class AsyncImageView extends ImageView {
	String url;

	public AsyncImageView(Context context) {
		super(context);
	}

	public AsyncImageView(Context context, String url) {
		super(context);
		load(url);
	}

	void load(final String url) {
		this.url = url;
		if (url == null || url.length() == 0)
			return;
		new Loader() {
			@Override
			protected void onPostExecute(Bitmap bitmap) {
				// A later load may have replaced this one while it ran.
				if (url.equals(AsyncImageView.this.url))
					onBitmapLoaded(bitmap);
			}
		}.start(url);
	}

	/** Called on the main thread with the bitmap, or null when it could not be had. */
	protected void onBitmapLoaded(Bitmap bitmap) {
		if (bitmap != null)
			setImageBitmap(bitmap);
	}

	/** Decodes a local path, or the cached download of a URL, fetching it first if needed. */
	static Bitmap loadBitmap(String url) {
		String path = url;
		if (url.startsWith("http")) {
			path = FileCache.getInstance().getExistingPath(url);
			if (path == null) {
				String temp = ActivityBase.tempDir + File.separator + "img" + System.nanoTime();
				HttpURLConnection conn = null;
				InputStream in = null;
				OutputStream out = null;
				try {
					conn = DownloadProgressDialog.openConnection2(url);
					in = conn.getInputStream();
					out = new FileOutputStream(temp);
					byte[] buffer = new byte[4096];
					int n;
					while ((n = in.read(buffer)) > 0)
						out.write(buffer, 0, n);
					out.close();
					in.close();
				} catch (IOException e) {
					FileUtils.closeQuietly(out);
					FileUtils.deleteFile(temp);
					return null;
				} finally {
					FileUtils.closeQuietly(out);
					FileUtils.closeQuietly(in);
					if (conn != null)
						conn.disconnect();
				}
				FileCache.getInstance().cacheFileOp(url, temp, true);
				path = FileCache.getInstance().getExistingPath(url);
				if (path == null)
					return null;
			}
		}
		return BitmapUtil.decodeBitmapFile(path);
	}

	/** Runs loadBitmap in the background; subclasses take the result in onPostExecute. */
	static abstract class Loader extends AsyncTask<String, Void, Bitmap> {
		@Override
		protected Bitmap doInBackground(String... urls) {
			return loadBitmap(urls[0]);
		}

		void start(String url) {
			executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, url);
		}
	}
}
