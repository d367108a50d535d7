/*
 * Passes each ChoiceGroup selection change, an array of chosen indices, unchanged to
 * ExpectedSpouseActivity.setSelected; it keeps no state itself.
 */
package unnamed;

import com.draberio.jianai360.activity.HonestDate.ExpectedSpouseActivity;

public class ExpectedSpouseSelectListener implements ChoiceGroup.SelectionListener {
    final ExpectedSpouseActivity activity;

    public ExpectedSpouseSelectListener(ExpectedSpouseActivity a) {
        this.activity = a;
    }

    @Override
    public void onSelectionChanged(int[] selections) {
        activity.setSelected(selections);
    }
}
