/*
 * Copies both values from a confirmed height RangePickerPanel into the activity's static minHeight
 * and maxHeight, then rewrites the height row's text.
 */
package unnamed;

import com.draberio.jianai360.activity.FindFateSearchConfigActivity;

class HeightDoneListener implements WheelConfirmDialog.DoneListener {
    final HeightClickListener owner;

    final RangePickerPanel dialog;

    HeightDoneListener(HeightClickListener owner, RangePickerPanel dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onDone() {
        FindFateSearchConfigActivity.minHeight = dialog.getFirstValue();
        FindFateSearchConfigActivity.maxHeight = dialog.getSecondValue();
        // A maxHeight of 0 is shown as "不限": 160 and 0 gives "160cm-不限", while 160 and 180 gives
        // "160cm-180cm".
        owner.activity.heightRow.setValue(FindFateSearchConfigActivity.minHeight + "cm-" + (FindFateSearchConfigActivity.maxHeight == 0 ? "不限" : FindFateSearchConfigActivity.maxHeight + "cm"));
    }
}
