/*
 * Toggles one body-part tile in HongBaoPreferenceForm and then lets the form re-enforce the
 * three-tile cap and recheck validity.
 */
package unnamed;

import android.view.View;

class TagChipClick implements View.OnClickListener {
    final HongBaoPreferenceForm form;
    final int index;

    TagChipClick(HongBaoPreferenceForm form, int index) {
        this.form = form;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        // Disabled tiles (unmarked ones when the cap is reached) presumably never fire this, so a
        // fourth mark cannot be added this way.
        form.tagChips[index].setMarkVisible(!form.tagChips[index].isMarked());
        form.updateTagStates();
    }
}
