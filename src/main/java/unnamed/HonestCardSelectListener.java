/*
 * Passes each ChoiceGroup selection change, an array of chosen indices, unchanged to
 * HonestCardActivity.onSelectionChanged; it holds no state of its own.
 */
package unnamed;

import com.draberio.jianai360.activity.HonestDate.HonestCardActivity;

public class HonestCardSelectListener implements ChoiceGroup.SelectionListener {
    final HonestCardActivity activity;

    public HonestCardSelectListener(HonestCardActivity a) {
        this.activity = a;
    }

    @Override
    public void onSelectionChanged(int[] selectedIndices) {
        activity.onSelectionChanged(selectedIndices);
    }
}
