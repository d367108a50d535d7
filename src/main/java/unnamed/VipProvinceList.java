/*
 * Static list of VIP provinces, built once from the keys of the vip1Price.js asset, plus a filter
 * that drops provinces the user already holds. The static block runs when the class is first used
 * and reads the asset through DisplayUtil.getActivity.
 */
package unnamed;

import com.draberio.jianai360.Entity.City;
import com.draberio.jianai360.Entity.VIPStatusInfo;
import com.draberio.jianai360.Module.VIPManager;

import java.util.Arrays;
import java.util.Iterator;

import org.json.JSONObject;

public class VipProvinceList {
    public static ProvinceEntry[] provinces;

    static {
        // Only the top-level keys are read, each parsed as an integer province code. Their values
        // are ignored, and every entry gets price 300.
        final String text = DisplayUtil.getActivity().readAssetText("vip1Price.js");
        try {
            JSONObject json = new JSONObject(text);
            // The array is sized by the key count and filled in the JSONObject's key iteration
            // order, which also sets the picker's order.
            provinces = new ProvinceEntry[json.length()];
            Iterator<String> provinceIndexs = json.keys();
            int index = 0;
            while (provinceIndexs.hasNext()) {
                String key = provinceIndexs.next();
                ProvinceEntry entry = new ProvinceEntry();
                entry.province = Integer.parseInt(key);
                entry.price = 300;
                provinces[index] = entry;
                index++;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Provinces the user does not already hold a VIP for
    public static ProvinceEntry[] getAvailableProvinces() {
        VIPStatusInfo vipStatus = VIPManager.vipStatus;
        // With no status, or a vip value other than 1, the shared static array itself is returned
        // rather than a copy, so callers must not write into it.
        if ((vipStatus == null) || (vipStatus.vip != 1))
            return provinces;
        // The array is trimmed to the provinces kept, so vip1s provinces not in the list or
        // listed twice leave no null slots.
        ProvinceEntry[] provinceEntrys = new ProvinceEntry[provinces.length];
        int count = 0;
        // For each province, k scans vip1s for the same code. If k stops below the length, the
        // province is already held and is skipped. For example, provinces 11, 12 and 13 with vip1s
        // holding 12 yield 11 and 13.
        for (int i = 0; i < provinces.length; i++) {
            int k = 0;
            while (true) {
                if (k >= vipStatus.vip1s.length)
                    break;
                if (provinces[i].province == vipStatus.vip1s[k].province)
                    break;
                k++;
            }
            if (k < vipStatus.vip1s.length)
                continue;
            provinceEntrys[count] = provinces[i];
            count++;
        }
        return Arrays.copyOf(provinceEntrys, count);
    }

    public static class ProvinceEntry {
        public int price;
        public int province;

        @Override
        public String toString() {
            // The display name comes from City.GetProvinceName for the stored code.
            return City.GetProvinceName(province);
        }
    }
}
