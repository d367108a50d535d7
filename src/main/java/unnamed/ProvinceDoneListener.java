/*
 * Runs when the province picker is confirmed: it stores the picked province on the VIP activity
 * and shows that province's name in the activity's province field.
 */
package unnamed;

import com.draberio.jianai360.Entity.City;

class ProvinceDoneListener implements WheelConfirmDialog.DoneListener {

    final VipProvinceClickListener outer;
    final ProvincePickerDialog dialog;

    ProvinceDoneListener(VipProvinceClickListener outer, ProvincePickerDialog dialog)
    {
        this.outer = outer;
        this.dialog = dialog;
    }

    @Override
    public void onDone() {

        // Stored first because the label on the next step reads its province from this field.
        outer.activity.provinceInfo = dialog.getSelectedProvince();

        outer.activity.provinceView.setValue(
                City.GetProvinceName(outer.activity.provinceInfo.province));
    }
}
