/*
 * Opens a CityPickerPanel on click, seeded with the activity's static city and the flag true, and
 * attaches a CityDoneListener that reads the chosen city back from this same panel.
 */
package unnamed;

import android.view.View;

import com.draberio.jianai360.activity.FindFateSearchConfigActivity;

public class CityClickListener implements View.OnClickListener {
    final FindFateSearchConfigActivity activity;

    public CityClickListener(FindFateSearchConfigActivity a) {
        this.activity = a;
    }

    @Override
    public void onClick(View v) {
        final CityPickerPanel cityPicker = new CityPickerPanel(activity, FindFateSearchConfigActivity.city, true);
        cityPicker.setDoneListener(new CityDoneListener(this, cityPicker));
        activity.pushPage(cityPicker);
    }
}
