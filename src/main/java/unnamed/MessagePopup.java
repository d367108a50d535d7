/*
 * Short-lived popup: a rounded box 60 dp high, centred in its parent, that shows one line of
 * message text. show pushes it onto the activity's page stack and posts PopupDismissTask to remove
 * it after 2700 ms. showMessage reuses a MessagePopup that is already on top by replacing its
 * text. Otherwise it creates a new popup that the back key or a touch outside can also close.
 */
package unnamed;

import android.graphics.Color;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.draberio.jianai360.activity.ActivityBase;

public class MessagePopup extends AnimatedPopupView {
    ActivityBase activity;
    TextView messageView;

    public MessagePopup(ActivityBase activity, String message) {
        super(activity);

        this.activity = activity;
        setBackground(ActivityBase.createRoundedDrawable(Color.parseColor("#cc000000"), 5.0f));

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, DisplayUtil.dpToPx(60.0f));
        // Width wraps the text and height is fixed at 60 dp.
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, 1);
        setLayoutParams(layoutParams);

        messageView = TextStyles.createStyledTextView(activity, 7, message, 17);
        // 20 dp of horizontal padding keeps the text away from the rounded edges.
        messageView.setPadding(DisplayUtil.dpToPx(20.0f), 0, DisplayUtil.dpToPx(20.0f), 0);
        addView(messageView, new ForegroundBaseLayout.SizedLayoutParams(-2, -1));
    }

    public void show() {
        activity.pushPage(this);
        // The delay counts from this call. If the popup has been removed before then, the task
        // finds no parent and does nothing.
        postDelayed(new PopupDismissTask(this), 2700L);
    }

    @Override
    public int getBgColor() {
        return 0;
    }

    public static void showMessage(String message) {
        AnimatedPopupView top = DisplayUtil.getActivity().getTopPage();
        // If the top page is already a MessagePopup, its text is replaced in place. No new dismiss
        // task is posted, so the popup still closes on its original 2.7 second timer.
        if (top != null && (top instanceof MessagePopup)) {
            ((MessagePopup) top).messageView.setText(message);
        } else {
            MessagePopup popup = new MessagePopup(DisplayUtil.getActivity(), message);
            popup.setCancelOnBackKey(true);
            popup.setCancelOnOutArea(true);
            popup.show();
        }
    }
}
