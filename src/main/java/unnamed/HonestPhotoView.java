/*
 * Builds the photo step of the invite letter form: a tip, a square photo tile bound to a fixed
 * file path, a privacy notice and a button that opens a sample photo. When the tile reports a
 * loaded photo, HonestPhotoChangeListener calls toggle. toggle compares the tile's loaded state
 * with the last reported one and tells the StateListener about a change. isPlaying, from
 * PlaybackControl, reports whether the tile holds a photo.
 */
package unnamed;

import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draberio.jianai360.activity.HonestDate.InviteLetter.InviteLetterActivity;

public class HonestPhotoView extends LinearLayout implements PlaybackControl {
    PhotoTile photoPicker;
    InviteLetterActivity activity;
    String photoPath;
    /**
     * The last state passed to the listener. It starts false to match an empty tile.
     */
    boolean selected;
    StateListener listener;

    public HonestPhotoView(InviteLetterActivity activity) {
        super(activity);
        this.activity = activity;
        selected = false;

        // Fixed file name under tempDir. SubmitClickListener uploads from this same photoPath, so
        // the two must agree.
        photoPath = InviteLetterActivity.tempDir + "/honest_photo.jpg";

        setBackgroundColor(Color.parseColor("#f0f0f0"));
        setOrientation(VERTICAL);
        // Right gravity on this outer layout places the example button, which is added directly
        // here, at the right edge. The full-width white block is not affected.
        setGravity(Gravity.RIGHT);

        // white block
        LinearLayout pickBlock = new LinearLayout(activity);
        pickBlock.setOrientation(VERTICAL);
        pickBlock.setBackgroundColor(Color.WHITE);
        addView(pickBlock, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        // notice text row
        TextView tipText = TextStyles.createTextView(activity, 28,
                "请上传一张您最漂亮的照片，作为在诚信用户区的形象照展示");
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params.rightMargin = params.leftMargin = DisplayUtil.dpToPx(15);
        params.bottomMargin = params.topMargin = DisplayUtil.dpToPx(14);
        pickBlock.addView(tipText, params);
        activity.addSimpleDivider(pickBlock,
                Color.parseColor("#cccccc"), 0.5f);

        // photo picker
        photoPicker = new PhotoTile(activity, photoPath, true);
        // The tile works on photoPath and reports through HonestPhotoChangeListener once its photo
        // is ready.
        photoPicker.setListener(new HonestPhotoChangeListener(this));
        // Width and height both come from PhotoTile.calcItemWidth, which makes the tile square.
        int pickerSize = PhotoTile.calcItemWidth(activity, 3);
        LayoutParams photoParams = new LayoutParams(pickerSize, pickerSize);
        photoParams.leftMargin = DisplayUtil.dpToPx(12);
        photoParams.topMargin = DisplayUtil.dpToPx(10);
        photoParams.bottomMargin = DisplayUtil.dpToPx(15);
        pickBlock.addView(photoPicker, photoParams);

        activity.addSimpleDivider(pickBlock,
                Color.parseColor("#cccccc"), 0.5f);

        // notice row 2
        TextView tipText2 = TextStyles.createTextView(
                activity,
                69,
                "*形象照需对方花费金币查看，阅后即焚，充分保护个人隐私。一旦设置成功，不能随意修改！*");
        LayoutParams params2 = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params2.rightMargin = params2.leftMargin = DisplayUtil.dpToPx(12);
        params2.bottomMargin = params2.topMargin = DisplayUtil.dpToPx(9);
        pickBlock.addView(tipText2, params2);

        // show example button
        TextView exampleButton = TextStyles.createStyledTextView(
                activity, 31, "查看形象照范例", Gravity.CENTER);
        // Two rounded drawables share the same green stroke, one with no fill and one with a
        // translucent dark fill. They are combined into one state drawable, so the button's fill
        // changes with its state.
        exampleButton.setBackground(DisplayUtil.createStateDrawable(
                InviteLetterActivity.createRoundedDrawableWithStroke(
                        0, 12.5f, Color.parseColor("#10caa5"), 1),
                InviteLetterActivity.createRoundedDrawableWithStroke(
                        Color.parseColor("#3f000000"), 12.5f,
                        Color.parseColor("#10caa5"), 1)));
        LayoutParams btnParams =
                new LayoutParams(DisplayUtil.dpToPx(121), DisplayUtil.dpToPx(25));
        int margin = DisplayUtil.dpToPx(12);
        btnParams.bottomMargin = margin;
        btnParams.topMargin = margin;
        btnParams.rightMargin = margin;
        // Added to this view rather than to pickBlock, so it sits below the white block on the
        // grey background.
        addView(exampleButton, btnParams);
        exampleButton.setOnClickListener(new SamplePhotoClickListener(this, activity));
    }

    /**
     * Acts only when the tile's state differs from selected and a listener is set. Without a
     * listener, selected stays as it is, so the change is reported on the first call after
     * setListener. For example, with a loaded tile, selected false and a listener set, selected
     * becomes true and the listener gets true.
     */
    void toggle() {
        if (selected != isPlaying()) {
            if (listener != null) {
                selected = !selected;
                listener.onStateChanged(selected);
            }
        }
    }

    @Override
    public boolean isPlaying() {
        // True once PhotoTile reports a loaded image.
        return photoPicker.isLoaded();
    }

    @Override
    public void setListener(StateListener listener) {
        this.listener = listener;
    }

    @Override
    public void togglePlayback() {
    }
}
