/*
 * Two-wheel dialog that picks a car brand and then one of that brand's styles from the CarInfo
 * tables. The brand wheel lists every brand name. updateStyleWheel rebuilds the style wheel, and
 * BrandChangeListener calls it with style 0 whenever the brand wheel settles. Both selections are
 * read back as wheel indices, not ids.
 */
package unnamed;

import com.draberio.jianai360.Entity.CarInfo;
import com.draberio.jianai360.activity.ActivityBase;

public class CarPickerPanel extends WheelConfirmDialog {
    ActivityBase activity3;
    WheelView brandWheel;
    WheelView styleWheel;

    public CarPickerPanel(ActivityBase activity, int brandIndex, int styleIndex) {
        super(activity, "车辆选择");
        activity3 = activity;

        brandWheel = new WheelView(activity);
        styleWheel = new WheelView(activity);

        ArrayWheelAdapter brandAdapter = new ArrayWheelAdapter(activity, CarInfo.allBrandNames);
        brandWheel.setViewAdapter(brandAdapter);
        brandWheel.setCyclic(false);
        // brandListener is declared below, but field initializers run right after super() returns
        // and before this body, so it is already set here.
        brandWheel.addScrollingListener(brandListener);

        brandWheel.setCurrentItem(brandIndex);
        updateStyleWheel(brandIndex, styleIndex);
        layoutViews(new WheelView[]{brandWheel, styleWheel});
    }

    ViewListener brandListener = new BrandChangeListener(this);

    /**
     * brand must be a valid index into CarInfo.allBrands and style a valid index into that brand's
     * style names. Each call replaces the old adapter with a new one.
     */
    void updateStyleWheel(int brand, int style) {
        ArrayWheelAdapter styleAdapter = new ArrayWheelAdapter(activity3, CarInfo.allBrands[brand].allStyleNames);
        styleWheel.setViewAdapter(styleAdapter);
        styleWheel.setCyclic(false);
        styleWheel.setCurrentItem(style);
    }

    public int getBrandIndex() {
        return brandWheel.getCurrentItem();
    }

    public int getStyleIndex() {
        return styleWheel.getCurrentItem();
    }
}
