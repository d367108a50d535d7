package unnamed;

import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.draberio.jianai360.activity.ActivityBase;
import android.view.Gravity;

public class AnonymousSwitchView extends LinearLayout {
    public Switch switchView;

    public AnonymousSwitchView(ActivityBase base) {
        this(base, "匿名发布", 12, 12);
    }

    /**
     * hintSize is used as the left padding in dp, not as a text size. The text style comes from
     * the fixed id 40.
     */
    public AnonymousSwitchView(ActivityBase base, String hint, int hintSize, int paddingRight) {
        super(base);
        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setPadding(ActivityBase.dpToPx((float) hintSize), 0, ActivityBase.dpToPx((float) paddingRight), 0);
        TextView hintView = TextStyles.createTextView(base, 40, hint);
        LinearLayout.LayoutParams hintParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
        // The weighted hint takes all spare width, which pushes the switch to the right edge.
        hintParams.weight = 1.0f;
        addView(hintView, hintParams);
        switchView = new Switch(base);
        LinearLayout.LayoutParams switchParams = new LinearLayout.LayoutParams(DisplayUtil.dpToPx(49), DisplayUtil.dpToPx(30));
        addView(switchView, switchParams);
        // The switch starts unchecked, so posting is not anonymous unless the user turns it on.
        switchView.setChecked(false);
        setLayoutParams(defaultLayoutParams());
    }

    /**
     * Returns a new instance on each call, so callers may change it freely.
     */
    public static LinearLayout.LayoutParams defaultLayoutParams() {
        return new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtil.dpToPx(44));
    }
}
