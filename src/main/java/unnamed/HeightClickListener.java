/*
 * Opens a height range picker on click, bounded 150 to 220 with the unit "cm" and seeded from the
 * activity's static minHeight and maxHeight. A HeightDoneListener reads the picked values back
 * from this same panel.
 */
package unnamed;

import android.view.View;

import com.draberio.jianai360.activity.FindFateSearchConfigActivity;

public class HeightClickListener implements View.OnClickListener {
    final FindFateSearchConfigActivity activity;

    public HeightClickListener(FindFateSearchConfigActivity a) {
        this.activity = a;
    }

    @Override
    public void onClick(View v) {
        final RangePickerPanel heightDialog = new RangePickerPanel(activity, "身高", 150, 220, FindFateSearchConfigActivity.minHeight, FindFateSearchConfigActivity.maxHeight, "cm");
        heightDialog.setDoneListener(new HeightDoneListener(this, heightDialog));
        activity.pushPage(heightDialog);
    }
}
