/*
 * Builds a white relative layout that pairs a single-line EditText with a 44dp clear button at its
 * right edge. initViews creates and wires both: ClearButtonWatcher shows the button only while
 * there is text, and ClearTextClickListener empties and refocuses the field. Each length setter
 * replaces the field's whole input filter list through InputFilters, so only the last one called
 * takes effect.
 */
package unnamed;

import android.content.Context;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

public class ClearableEditText extends RelativeLayout {

    public EditText editText;
    View clearButton;

    public ClearableEditText(Context aty) {
        super(aty);
        // With no margin or drawable given, the field starts flush left and the button uses a
        // default resource.
        initViews(aty, 0, 2130837809);
    }

    public ClearableEditText(Context aty, int leftMargin) {
        super(aty);
        initViews(aty, leftMargin, 2130837809);
    }

    public ClearableEditText(Context aty, int leftMargin, int drawableId) {
        super(aty);
        initViews(aty, leftMargin, drawableId);
    }

    void initViews(Context aty, int leftMargin, int drawableId) {
        setBackgroundColor(0xFFFFFFFF);

        clearButton = new View(aty);
        clearButton.setBackgroundResource(drawableId);
        LayoutParams clearButtonParams = new LayoutParams(DisplayUtil.dpToPx(44), DisplayUtil.dpToPx(44));
        clearButtonParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 1);
        clearButtonParams.addRule(RelativeLayout.CENTER_VERTICAL, 1);
        addView(clearButton, clearButtonParams);
        // The id must be set here, before the LEFT_OF rule below reads it through getId().
        clearButton.setId(101);
        clearButton.setVisibility(View.GONE);

        editText = new EditText(aty);
        // Drops the default EditText background, so only the white layout behind it shows.
        editText.setBackground(null);
        editText.setGravity(Gravity.CENTER_VERTICAL);
        editText.setSingleLine(true);
        editText.setPadding(0, 0, 0, 0);
        int inputType = editText.getInputType();
        // Clears the no-suggestions bit so the keyboard may offer suggestions.
        inputType = inputType & (~InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
        editText.setInputType(inputType);
        LayoutParams editTextParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // The field fills the space left of the button, so typed text never runs under it.
        editTextParams.addRule(RelativeLayout.LEFT_OF, clearButton.getId());
        // leftMargin arrives in dp and is converted to pixels here.
        editTextParams.leftMargin = DisplayUtil.dpToPx(leftMargin);
        addView(editText, editTextParams);

        clearButton.setOnClickListener(new ClearTextClickListener(this));
        editText.addTextChangedListener(new ClearButtonWatcher(this));
    }

    public void setMaxLength(int length) {
        InputFilters.setMaxLength(editText, length);
    }

    public void setMaxLengthAndFilter(int length, boolean chineseOnly) {
        InputFilters.setLengthAndChineseFilter(editText, length, chineseOnly);
    }

    public String getText() {
        return editText.getText().toString();
    }
}
