/*
 * Click handler that launches the full-screen photo viewer with the URL array and start index
 * captured at construction.
 */
package unnamed;

import android.view.View;

import com.draberio.jianai360.activity.ActivityBase;
import com.draberio.jianai360.activity.PhotoViewActivity;

/**
 * Opens the photo viewer over the given URLs at the tapped index.
 */
public class PhotoArrayClickListener implements View.OnClickListener {
    final ActivityBase activity;
    /**
     * Held by reference, so changes made to the array's elements after construction are what the
     * next click opens.
     */
    final String[] urls;
    final int index;

    public PhotoArrayClickListener(ActivityBase activity, String[] urls, int index) {
        this.activity = activity;
        this.urls = urls;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        PhotoViewActivity.start(activity, urls, index);
    }
}
