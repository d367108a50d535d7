/*
 * Shows a horizontal error line, both parts centred vertically: a fixed-size error icon, then a
 * prompt text 15 dp to its right.
 */
package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draberio.jianai360.R;

public class ErrorView extends LinearLayout {

    public ErrorView(Context context) {
        super(context);
        buildView("加载失败");
    }

    /**
     * Only the constructor calls this; each call appends another icon and text rather than
     * replacing them.
     */
    void buildView(String prompt) {
        setGravity(Gravity.CENTER_VERTICAL);
        View icon = new View(getContext());
        icon.setBackgroundResource(R.drawable.error_icon);
        LayoutParams iconParam = new LayoutParams(DisplayUtil.dpToPx(32.0f), DisplayUtil.dpToPx(28.0f));
        addView(icon, iconParam);
        TextView errorMsg = TextStyles.createTextView(getContext(), 16, prompt);
        LayoutParams textParam = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        textParam.leftMargin = DisplayUtil.dpToPx(15.0f);
        addView(errorMsg, textParam);
    }

}
