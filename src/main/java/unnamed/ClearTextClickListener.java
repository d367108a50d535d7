/*
 * When the clear button is tapped, empties the owner's edit field and gives focus back to that
 * field.
 */
package unnamed;

import android.view.View;

class ClearTextClickListener implements View.OnClickListener {
    final ClearableEditText editor;

    ClearTextClickListener(ClearableEditText owner) {
        editor = owner;
    }

    @Override
    public void onClick(View v) {
        // Setting empty text fires ClearButtonWatcher, which then hides the button.
        editor.editText.setText("");
        editor.editText.requestFocus();
    }
}
