/*
 * Copies the two values from a confirmed age RangePickerPanel into the activity's static minAge
 * and maxAge, then rewrites the age row's text from those statics.
 */
package unnamed;

import com.draberio.jianai360.activity.FindFateSearchConfigActivity;

class AgeRangeDoneListener implements WheelConfirmDialog.DoneListener {
    final AgeRangeClickListener owner;

    final RangePickerPanel dialog;

    AgeRangeDoneListener(AgeRangeClickListener owner, RangePickerPanel dialog) {
        this.owner = owner;
        this.dialog = dialog;

    }

    @Override
    public void onDone() {
        FindFateSearchConfigActivity.minAge = dialog.getFirstValue();
        FindFateSearchConfigActivity.maxAge = dialog.getSecondValue();
        // A maxAge of 0 is shown as "不限": min 20 and max 0 gives "20岁-不限", while min 20 and max 30
        // gives "20岁-30岁".
        owner.activity.ageRow.setValue(FindFateSearchConfigActivity.minAge + "岁-" + (FindFateSearchConfigActivity.maxAge == 0 ? "不限" : FindFateSearchConfigActivity.maxAge + "岁"));
    }
}
