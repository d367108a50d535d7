/*
 * Builds a white horizontal row: a ClearableEditText takes all spare width, and a "typed/max"
 * counter sits at the right. The field gets a length limit of maxLength. A CounterTextWatcher,
 * added after the field's own clear-button watcher, rewrites the counter on every change.
 */
package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

public class CounterEditTextView extends LinearLayout {

    ClearableEditText inputView;
    public EditText editText;
    public TextView counterView;

    public CounterEditTextView(Context aty, int maxLength, int inputMargin, int counterMargin) {
        super(aty);

        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(0xFFFFFFFF);

        inputView = new ClearableEditText(aty, inputMargin);
        LinearLayout.LayoutParams inputParams = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT);
        inputParams.weight = 1;
        addView(inputView, inputParams);
        // Exposes the inner field directly so callers can read or watch it.
        editText = inputView.editText;

        // Starts at zero because the field is empty when built.
        counterView = TextStyles.createTextView(aty, 8, "0/" + maxLength);
        LinearLayout.LayoutParams counterParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        counterParams.rightMargin = DisplayUtil.dpToPx(counterMargin);
        addView(counterView, counterParams);

        inputView.setMaxLength(maxLength);

        inputView.editText.addTextChangedListener(new CounterTextWatcher(this, maxLength));
    }
}
