/*
 * Two-option panel for getting a photo from the album or the camera; albumItem and cameraItem are
 * the first and second rows of itemViews.
 */
package unnamed;

import android.widget.TextView;

import com.draberio.jianai360.activity.ActivityBase;

public class PhotoSourcePanel extends OptionListPanel {
    public TextView albumItem;
    public TextView cameraItem;

    public PhotoSourcePanel(ActivityBase activity) {
        super(activity, new String[]{"从手机相册选取", "拍照"});
        albumItem = itemViews[0];
        cameraItem = itemViews[1];
    }
}
