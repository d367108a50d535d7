/*
 * Builds the photo step of the request: a title row with a three-photo hint, a PhotoGridLayout for
 * picking pictures, and a note about who may view them. Completeness means exactly three photo
 * paths, as read from the grid in isPlaying. Changes are pushed by PhotoCountListener, which reads
 * listener from this form directly and calls it on each count change without tracking the last
 * value.
 */
package unnamed;

import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draberio.jianai360.activity.hongbao.AskHongBaoActivity;

public class PhotoUploadForm extends LinearLayout implements PlaybackControl {
    AskHongBaoActivity activity;
    PhotoGridLayout pictureGrid;
    /**
     * Package-private so that PhotoCountListener can reach it; it may be null until setListener is
     * called.
     */
    StateListener listener;

    public PhotoUploadForm(AskHongBaoActivity activity) {
        super(activity);
        this.activity = activity;

        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);

        LinearLayout titleLayout = new LinearLayout(activity);
        titleLayout.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        addView(titleLayout, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, DisplayUtil.dpToPx(48.0f)));

        TextView uploadTitle = TextStyles.createTextView(activity, 4, "上传近期生活照");
        LinearLayout.LayoutParams titleLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        titleLp.leftMargin = DisplayUtil.dpToPx(15.0f);
        titleLayout.addView(uploadTitle, titleLp);

        TextView countHint = TextStyles.createTextView(activity, 6, "（3张）");
        LinearLayout.LayoutParams countLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        countLp.leftMargin = DisplayUtil.dpToPx(2.0f);
        titleLayout.addView(countHint, countLp);

        activity.addSimpleDivider(this, Color.parseColor("#cccccc"), 0.5f);

        LinearLayout.LayoutParams groupLp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        pictureGrid = new PhotoGridLayout(activity, 3, 10, 0);
        addView(pictureGrid, groupLp);
        // The grid reports counts through this listener rather than through this form's isPlaying.
        pictureGrid.setListener(new PhotoCountListener(this));

        TextView noteTv = TextStyles.createTextView(activity, 33, "*打赏50金币的用户才能查看照片*");
        noteTv.setPadding(DisplayUtil.dpToPx(12.0f), DisplayUtil.dpToPx(11.0f), DisplayUtil.dpToPx(12.0f), DisplayUtil.dpToPx(18.0f));
        addView(noteTv, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    @Override
    public boolean isPlaying() {
        // Exactly three paths are required; two are not enough, and the test is for equality, not
        // at least three.
        return selectedItems().length == 3;
    }

    @Override
    public void setListener(StateListener listener) {
        this.listener = listener;
    }

    @Override
    public void togglePlayback() {

    }

    public String[] selectedItems() {
        // Returns whatever paths the grid currently holds, in the grid's order.
        return pictureGrid.getPhotoPaths();
    }
}
