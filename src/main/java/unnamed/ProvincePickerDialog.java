/*
 * Wheel dialog for picking one province from those VipProvinceList still offers, opening on a
 * given province code.
 */
package unnamed;

import com.draberio.jianai360.activity.ActivityBase;

public class ProvincePickerDialog extends WheelConfirmDialog {
    ActivityBase context;
    VipProvinceList.ProvinceEntry[] provinces;
    String[] provinceNames;
    WheelView wheelView;

    public ProvincePickerDialog(ActivityBase activityBase, int province) {
        super(activityBase, "省份选择");
        context = activityBase;
        wheelView = new WheelView(context);
        // The list is fetched once here, and getSelectedProvince indexes this same array.
        provinces = VipProvinceList.getAvailableProvinces();
        provinceNames = new String[provinces.length];
        int provinceIdx = 0;
        for (int i = 0; i < provinces.length; i++) {
            // Matches on province code. With no match the wheel opens at index 0, and if a code
            // repeats the last match wins.
            if (provinces[i].province == province)
                provinceIdx = i;
            // Labels come from ProvinceEntry.toString, which returns the province name.
            provinceNames[i] = provinces[i].toString();
        }
        ArrayWheelAdapter adapter = new ArrayWheelAdapter(context,
                provinceNames);
        wheelView.setViewAdapter(adapter);
        wheelView.setCyclic(false);
        wheelView.setCurrentItem(provinceIdx);
        layoutViews(new WheelView[] { wheelView });
    }

    public VipProvinceList.ProvinceEntry getSelectedProvince() {
        return provinces[wheelView.getCurrentItem()];
    }
}
