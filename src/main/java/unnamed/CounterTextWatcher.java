/*
 * After each edit, rewrites the owner's counter as "length/max", counting UTF-16 chars just as the
 * length filter does; two characters with a limit of 20 show "2/20".
 */
package unnamed;

import android.text.Editable;

class CounterTextWatcher extends SimpleTextWatcher {
    final CounterEditTextView owner;
    final int maxLength;

    CounterTextWatcher(CounterEditTextView owner, int maxLength) {
        this.owner = owner;
        this.maxLength = maxLength;
    }

    @Override
    public void afterTextChanged(Editable s) {
        String text = s.toString();
        int count = text.length();
        owner.counterView.setText(count + "/" + maxLength);
    }
}
