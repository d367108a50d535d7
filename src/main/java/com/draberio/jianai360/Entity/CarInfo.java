/*
 * Loads a brand and style table once, in a static initializer, from the jaCar.js asset read
 * through DisplayUtil, and exposes it as static arrays. Each top-level JSON key becomes a
 * BrandInfo named by its pp_name. Each entry under that brand's car_xl object becomes a StyleInfo
 * built from car_name, money and gold. The parallel name arrays follow the same iteration order as
 * the objects they name.
 */
package com.draberio.jianai360.Entity;

import java.util.Iterator;

import org.json.JSONObject;

import unnamed.DisplayUtil;

public class CarInfo {
	private final static String carJs = "jaCar.js";
	public static BrandInfo[] allBrands;
	public static String[] allBrandNames;

	public static class StyleInfo {
		public String key;
		public String type;
		public String money;
		public int gold;

		public StyleInfo(String key, String type, String money, int gold) {
			this.key = key;
			this.type = type;
			this.money = money;
			this.gold = gold;
		}
	}

	public static class BrandInfo {
		public String key;
		public String brand;
		public StyleInfo[] styles;
		public String[] allStyleNames;

		public BrandInfo(String key, String brand) {
			this.key = key;
			this.brand = brand;
		}
	}

	static {
		// This read sits outside the try, so a failure here fails class initialization instead of
		// being caught below.
		String json_Str = DisplayUtil.getActivity().readAssetText(carJs);
		try {
			JSONObject all_brand = new JSONObject(json_Str);
			allBrands = new BrandInfo[all_brand.length()];
			// allBrandNames[i] always names allBrands[i], and allStyleNames[j] names styles[j];
			// fill each pair in the same step to keep them aligned.
			allBrandNames = new String[allBrands.length];
			Iterator<String> ita = all_brand.keys();
			String tempKey = null;
			int index = 0;
			while (ita.hasNext()) {
				// one brand
				tempKey = ita.next();
				JSONObject brand_obj = all_brand.getJSONObject(tempKey);
				String name = brand_obj.getString("pp_name");
				allBrands[index] = new BrandInfo(tempKey, name);
				allBrandNames[index] = name;
				brand_obj = brand_obj.getJSONObject("car_xl");
				allBrands[index].styles = new StyleInfo[brand_obj.length()];
				allBrands[index].allStyleNames = new String[brand_obj.length()];
				int index2 = 0;
				Iterator<String> ita2 = brand_obj.keys();
				while (ita2.hasNext()) {
					// one style.
					tempKey = ita2.next();
					JSONObject style_obj = brand_obj.getJSONObject(tempKey);
					String key = tempKey;
					String type = style_obj.getString("car_name");
					String money = style_obj.getString("money");
					int gold = style_obj.getInt("gold");
					allBrands[index].styles[index2] = new StyleInfo(key, type,
							money, gold);
					allBrands[index].allStyleNames[index2] = type;
					index2++;
				}
				index++;
			}
		} catch (Exception e) {
			// A parse error is only printed; slots for entries not yet reached stay null in the
			// arrays already allocated.
			e.printStackTrace();
		}
	}
}
