/*
 * Opens the photo viewer on the detail activity's big photo list at this listener's position. The
 * list is read at click time, so it reflects whatever detail the activity holds then.
 */
package unnamed;

import android.view.View;

import com.draberio.jianai360.activity.FaYaoYue.YaoYueDetailActivity;
import com.draberio.jianai360.activity.PhotoViewActivity;

public class YaoYuePhotoClickListener implements View.OnClickListener {
    final YaoYueDetailActivity activity;

    final int position;

    public YaoYuePhotoClickListener(YaoYueDetailActivity activity, int position) {
        this.activity = activity;

        this.position = position;
    }

    @Override
    public void onClick(View v) {
        PhotoViewActivity.start(this.activity, this.activity.detailItem.bigPhotos, this.position);
    }
}
