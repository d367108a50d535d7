/*
 * Two-wheel dialog that picks a province and a city and returns them as City.china ids rather than
 * wheel positions. With includeAll, each wheel gets a leading entry ("全国" for provinces, "不限" for
 * cities), so every position shifts by one and position 0 stands for id 0. With provinceOnly, only
 * the province wheel is laid out and the city wheel is never filled. ProvinceChangeListener passes
 * the new province id to updateCityWheel after scrolling. getProvince, getSubCity and getCity turn
 * wheel positions back into ids.
 */
package unnamed;

import com.draberio.jianai360.Entity.City;
import com.draberio.jianai360.activity.ActivityBase;

public class CityPickerPanel extends WheelConfirmDialog {
    ActivityBase activity4;
    WheelView provinceWheel;
    WheelView cityWheel;
    boolean includeAll;
    boolean provinceOnly;

    public CityPickerPanel(ActivityBase activity, City city) {
        this(activity, city, false);
    }

    public CityPickerPanel(ActivityBase activity, City city, boolean includeAll) {
        this(activity, city, includeAll, false);
    }

    public CityPickerPanel(ActivityBase activity, City city, boolean includeAll, boolean provinceOnly) {
        super(activity, "所在地");
        this.includeAll = includeAll;
        activity4 = activity;
        this.provinceOnly = provinceOnly;

        provinceWheel = new WheelView(activity);
        cityWheel = new WheelView(activity);

        ArrayWheelAdapter provinceAdapter;
        if (!includeAll)
            provinceAdapter = new ArrayWheelAdapter(activity, City.china.subNames);
        else {
            // The copy is one entry longer, which leaves slot 0 for "全国", so province name i goes
            // to slot i + 1.
            String[] provinceNames = new String[City.china.subNames.length + 1];
            provinceNames[0] = "全国";
            for (int i = 0; i < City.china.subNames.length; ++i)
                provinceNames[i + 1] = City.china.subNames[i];
            provinceAdapter = new ArrayWheelAdapter(activity, provinceNames);
        }

        provinceWheel.setViewAdapter(provinceAdapter);
        provinceWheel.setCyclic(false);
        provinceWheel.addScrollingListener(provinceListener);

        // Maps the province id to its wheel position. With includeAll, a match at subIds[3]
        // selects item 4. An unmatched id leaves the wheel where it was. Province 0 selects item
        // 0, which means "全国" with includeAll but the first real province without it.
        if (city.province != 0) {
            for (int i = 0; i < City.china.subIds.length; ++i)
                if (City.china.subIds[i] == city.province) {
                    provinceWheel.setCurrentItem(includeAll ? i + 1 : i);
                    break;
                }
        } else
            provinceWheel.setCurrentItem(0);
        // Passing getProvince() rather than city.province builds the city list for the province
        // the wheel actually shows.
        updateCityWheel(getProvince(), city.city);
        if (provinceOnly)
            layoutViews(new WheelView[]{provinceWheel});
        else
            layoutViews(new WheelView[]{provinceWheel, cityWheel});
    }

    ViewListener provinceListener = new ProvinceChangeListener(this);

    /**
     * province_h is a province id, not a wheel index. subcity_id is a city id, where 0 selects the
     * first entry.
     */
    void updateCityWheel(int province_h, int subcity_id) {
        if (provinceOnly)
            return;

        // Sub-cities are looked up by province id. The includeAll branch handles a null result by
        // offering only "不限".
        City.SubCity subcity = City.china.subCities.get(province_h);
        ArrayWheelAdapter cityAdapter;
        if (!includeAll)
            cityAdapter = new ArrayWheelAdapter(activity4, subcity.subNames);
        else {
            String[] cityNames = new String[subcity != null ? subcity.subNames.length + 1 : 1];
            cityNames[0] = "不限";
            if (subcity != null)
                for (int i = 0; i < subcity.subNames.length; ++i)
                    cityNames[i + 1] = subcity.subNames[i];
            cityAdapter = new ArrayWheelAdapter(activity4, cityNames);
        }

        cityWheel.setViewAdapter(cityAdapter);
        cityWheel.setCyclic(false);

        // Same id-to-position search as for provinces, shifted by one under includeAll. An
        // unmatched id leaves the position unchanged.
        if (subcity_id != 0) {
            for (int i = 0; i < subcity.subIds.length; ++i)
                if (subcity.subIds[i] == subcity_id) {
                    cityWheel.setCurrentItem(includeAll ? i + 1 : i);
                    break;
                }
        } else
            cityWheel.setCurrentItem(0);
    }

    public int getProvince() {
        int index = provinceWheel.getCurrentItem();
        // Undoes the includeAll shift: item 0 gives id 0 and item 4 gives subIds[3]. Without
        // includeAll, item i gives subIds[i].
        return !includeAll ? City.china.subIds[index] : (index != 0 ? City.china.subIds[index - 1] : 0);
    }

    public int getSubCity() {
        int provinceId = getProvince();
        if (provinceId == 0)
            return 0;
        int subCityIndex = cityWheel.getCurrentItem();
        // Province 0 returns 0 before the city wheel is read. With includeAll, item 0 ("不限") gives
        // 0 and item 2 gives that province's subIds[1].
        return (subCityIndex == 0 && includeAll) ? 0 : City.china.subCities.get(provinceId).subIds[includeAll ? subCityIndex - 1 : subCityIndex];
    }

    public City getCity() {
        return new City(getProvince(), getSubCity());
    }
}
