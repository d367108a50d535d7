/*
 * Applies a confirmed city choice: stores the picked City on the owner's activity and shows its
 * full name on the row with the arrow hidden. It then saves the province and city numbers to the
 * profile, posts an "address" change event and removes the row's click listener, so the city
 * cannot be picked again from that row.
 */
package unnamed;
import org.greenrobot.eventbus.EventBus;

import com.draberio.jianai360.Module.UserMgr;

class CityPickedCallback implements WheelConfirmDialog.DoneListener {
    final CityPickerPanel dialog;
    final CityPickerClickListener owner;

    CityPickedCallback(CityPickerClickListener cityPickerClickListener2, CityPickerPanel cityPickerDialog) {
        owner = cityPickerClickListener2;
        dialog = cityPickerDialog;
    }

    @Override
    public void onDone() {
        owner.activity.city = dialog.getCity();
        owner.row.setValue(owner.activity.city.GetFullCityName());
        owner.row.setArrowVisible(false);
        owner.row.setCustomContent(null);
        UserMgr.SaveProfile(String.format("\"address\":{\"province\":%d, \"city\":%d}", new Object[]{
                Integer.valueOf(owner.activity.city.province),
                Integer.valueOf(owner.activity.city.city)}));
        EventBus.getDefault().post(new ProfileChangeEvent("address", owner.activity.city));
        owner.row.setOnClickListener(null);
    }
}
