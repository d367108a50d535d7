/*
 * Composes and publishes a post of up to 200 characters of text plus photos chosen in a grid
 * picker. The publish button is enabled only while there is text or at least one selected photo.
 * Results come back over EventBus: each successful photo upload is collected until there is one
 * per entry in paths. The ids are then ordered to match paths and sent with the text through
 * UserMgr.AddMode. The add result either closes the screen or shows its error.
 */
package com.draberio.jianai360.activity;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.graphics.Color;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draberio.jianai360.Event.AddModeResultEvent;
import com.draberio.jianai360.Event.UploadResultEvent;
import com.draberio.jianai360.Module.UserMgr;

import unnamed.DisplayUtil;
import org.greenrobot.eventbus.EventBus;
import unnamed.LaunchModeSubmitClickListener;
import unnamed.LaunchModeTextWatcher;
import unnamed.LaunchModeValueListener;
import unnamed.PhotoGridLayout;
import org.greenrobot.eventbus.Subscribe;
import unnamed.TextStyles;

public class LaunchModeActivity extends ActivityCommon {
    TextView publishButton;
    public EditText contentEdit;
    public PhotoGridLayout imagePicker;
    public TextView counterView;
    /**
     * Must be allocated with at least paths.length slots before the first successful upload event
     * arrives; this class never creates it.
     */
    public UploadResultEvent[] uploadResults;
    /**
     * Read by updatePublishState; any count above zero enables publishing even when the text is
     * empty.
     */
    public int selectedCount = 0;
    public String[] paths;
    /**
     * Counts successful uploads only and is the next free index in uploadResults.
     */
    public int uploadedCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so upload and add results are only
        // delivered while the activity exists.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEventMainThread(UploadResultEvent item) {
        if (item.isSuccess()) {
            // Results are stored in arrival order, which can differ from the order of paths.
            uploadResults[uploadedCount] = item;
            ++uploadedCount;
            // The post is sent only once every path has a successful result; with an empty paths
            // array this never fires from an event.
            if (uploadedCount == paths.length) {
                // order the uploaded ids like the selected paths
                int [] ids = new int[uploadedCount];
                for (int i = 0; i < ids.length; ++i) {
                    // Matches by path. Example: paths [a, b] with uploads finishing b then a gives
                    // uploadResults [b, a], so ids[0] comes from j = 1. A path with no match
                    // leaves its id at 0.
                    for (int j = 0; j < uploadedCount; ++j) {
                        if (uploadResults[j].path.equals(paths[i])) {
                            ids[i] = uploadResults[j].id;
                            break;
                        }
                    }
                }
                UserMgr.AddMode(contentEdit.getText().toString(), ids);
            }
        } else {
            // On a failure the counter is not reset, so successes that arrive later are still
            // counted toward paths.length.
            hideLoadingDialog();
            showTip(item.GetMsg());
        }
    }

    @Subscribe
    public void onEventMainThread(AddModeResultEvent item) {
        // The loading dialog is dismissed for both outcomes; only success closes the activity.
        hideLoadingDialog();
        if (item.isSuccess()) {
            finish();
        } else {
            showTip(item.GetMsg());
        }
    }

    @Override
    protected void onSetupContent() {
        contentEdit = new EditText(this);
        TextStyles.applyStyleWithHint(contentEdit, 18, 17);
        contentEdit.setBackgroundColor(Color.WHITE);
        contentEdit.setGravity(Gravity.TOP | Gravity.LEFT);
        contentEdit.setHint("在您离开的这段时间，有发生哪些事情，发个心情和大家分享吧");
        contentEdit.setPadding(
                DisplayUtil.dpToPx(12),
                DisplayUtil.dpToPx(14),
                DisplayUtil.dpToPx(12),
                DisplayUtil.dpToPx(0));
        // Caps the text at 200 characters, the same limit shown in the counter's initial text.
        contentEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(200)});
        contentLayout.addView(contentEdit, new LinearLayout.LayoutParams(MATCH_PARENT, DisplayUtil.dpToPx(190)));

        counterView = TextStyles.createStyledTextView(this, 8, "0/200", Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        counterView.setPadding(0, 0, DisplayUtil.dpToPx(12), 0);
        counterView.setBackgroundColor(Color.WHITE);
        contentLayout.addView(counterView, new LinearLayout.LayoutParams(MATCH_PARENT, DisplayUtil.dpToPx(30)));

        // publishButton is assigned in onSetupTitleBar, so that hook must run before this one or
        // this line throws.
        publishButton.setEnabled(false);

        // Text changes go to LaunchModeTextWatcher, which receives the activity and its public
        // fields.
        contentEdit.addTextChangedListener(new LaunchModeTextWatcher(this));

        addSimpleDivider(contentLayout, Color.parseColor("#cccccc"), 0.5f);

        LinearLayout.LayoutParams iparam = new LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT);
        imagePicker = new PhotoGridLayout(this, 5, 12, 15);
        contentLayout.addView(imagePicker, iparam);
        // Photo-grid changes go to LaunchModeValueListener.
        imagePicker.setListener(new LaunchModeValueListener(this));
    }

    public void updatePublishState() {
        // Example: no photos and an empty text disables the button; a single character or a single
        // photo enables it.
        boolean enabled = selectedCount > 0 || contentEdit.getText().toString().length() > 0;
        publishButton.setEnabled(enabled);
    }

    @Override
    protected void onSetupTitleBar() {
        publishButton = addDefaultTitleButton("发心情", "发布");
        publishButton.setOnClickListener(new LaunchModeSubmitClickListener(this));
    }
}
