/*
 * Loads a two-level province and city lookup once from the cities.js asset into the static root
 * china, then turns province and city ids into display names. Each top-level key is a numeric
 * province id; its p value is the province name, and its c object maps numeric city ids to names.
 * SubCity.LoadSubs fills that second level. A City instance stores only a province id, a city id
 * and an editable flag, and its instance getters delegate to the static lookups.
 */
package com.draberio.jianai360.Entity;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONObject;

import unnamed.DisplayUtil;

public class City {
	private final static String citiesJs = "cities.js";
	public static SubCity china;
	public int province;
	public int city;
	public boolean editable;

	static {
		// china and its map are created before parsing, so if the JSON fails to parse, lookups
		// find an empty map and return the fallback text instead of throwing; subIds and subNames
		// then stay null.
		china = new SubCity();
		china.subCities = new HashMap<Integer, City.SubCity>();
		String json_Str = DisplayUtil.getActivity().readAssetText(citiesJs);
		try {
			JSONObject all_provinces = new JSONObject(json_Str);
			china.subIds = new int[all_provinces.length()];
			china.subNames = new String[all_provinces.length()];
			Iterator<String> ita = all_provinces.keys();
			String tempKey = null;
			int index = 0;
			while (ita.hasNext()) {
				// one province
				tempKey = ita.next();
				JSONObject one_province = all_provinces.getJSONObject(tempKey);
				String p = one_province.getString("p");
				SubCity one_city = new SubCity();
				// A non-numeric province key throws here, and the empty catch below ends loading,
				// so that province and all later ones are left out.
				one_city.cId = Integer.parseInt(tempKey);
				one_city.cName = p;

				JSONObject all_cities = one_province.getJSONObject("c");
				one_city.LoadSubs(all_cities);

				china.subCities.put(one_city.cId, one_city);
				china.subIds[index] = one_city.cId;
				china.subNames[index] = one_city.cName;
				index++;
			}
		} catch (Exception e) {
		}
	}

	public City(int province, int city) {
		// The two-argument form passes 1, so the city is editable by default.
		this(province, city, 1);
	}
	
	public City(int province, int city, int ed) {
		this.province = province;
		this.city = city;
		// Any positive ed marks the city editable; zero or a negative value does not.
		this.editable = ed > 0;
	}

	public String GetProvinceName() {
		return GetProvinceName(province);
	}

	public String GetCityName() {
		return GetCityName(province, city);
	}

	public String GetFullCityName() {
		return GetFullCityName(province, city);
	}

	public String GetFullCityName2() {
		return GetFullCityName2(province, city);
	}

	public static String GetProvinceName(int province) {
		// Province 0 returns 全国, and an id missing from the map returns 未知.
		String rc = "未知";
		if (province == 0) {
			rc = "全国";
		} else {
			SubCity sp = china.subCities.get(province);
			if (sp != null) {
				rc = sp.cName;
			}
		}
		return rc;
	}

	public static String GetCityName(int province, int city) {
		// Unlike the other lookups, province 0 gets no special case here and is looked up as an
		// ordinary id; city 0 gives 未知 unless the data has a city keyed 0.
		String rc = "未知";
		SubCity sp = china.subCities.get(province);
		if (sp != null) {
			SubCity sc = sp.subCities.get(city);
			if (sc != null) {
				rc = sc.cName;
			}
		}
		return rc;
	}

	public static String GetFullCityName(int province, int city) {
		// Joins the province name and city name. City 0 appends 不限 to the province name, and an
		// unknown city id falls back to the province name alone; an unknown province gives 未知.
		String rc = "未知";
		if (province == 0) {
			rc = "全国";
		} else {
			SubCity sp = china.subCities.get(province);
			if (sp != null) {
				if (city == 0) {
					rc = sp.cName + "不限";
				} else {
					SubCity sc = sp.subCities.get(city);
					if (sc != null) {
						rc = sp.cName + sc.cName;
					} else {
						rc = sp.cName;
					}
				}
			}
		}
		return rc;
	}

	public static String GetFullCityName2(int province, int city) {
		// Same as GetFullCityName, except that city 0 returns the bare province name without the
		// 不限 suffix.
		String rc = "未知";
		if (province == 0) {
			rc = "全国";
		} else {
			SubCity sp = china.subCities.get(province);
			if (sp != null) {
				if (city == 0) {
					rc = sp.cName;
				} else {
					SubCity sc = sp.subCities.get(city);
					if (sc != null) {
						rc = sp.cName + sc.cName;
					} else {
						rc = sp.cName;
					}
				}
			}
		}
		return rc;
	}

	/**
	 * One node of the tree: cId and cName identify the node, subCities maps child ids to nodes,
	 * and subIds and subNames list the children in JSON key order, index for index. City-level
	 * leaves never call LoadSubs, so all three child fields stay null.
	 */
	public static class SubCity {
		public int cId;
		public String cName;
		public HashMap<Integer, SubCity> subCities;
		public int[] subIds;
		public String[] subNames;

		public void LoadSubs(JSONObject all_cities) {
			// Replaces any earlier children. The arrays are sized before the loop, so if a key
			// fails to parse, later slots keep id 0 and a null name.
			subCities = new HashMap<Integer, City.SubCity>();
			subIds = new int[all_cities.length()];
			subNames = new String[all_cities.length()];
			try {
				Iterator<String> ita = all_cities.keys();
				String tempKey = null;
				int index = 0;
				while (ita.hasNext()) {
					// one city
					tempKey = ita.next();
					String d = all_cities.getString(tempKey);
					SubCity one_sub_city = new SubCity();
					one_sub_city.cId = Integer.parseInt(tempKey);
					one_sub_city.cName = d;
					subCities.put(one_sub_city.cId, one_sub_city);
					subIds[index] = one_sub_city.cId;
					subNames[index] = one_sub_city.cName;
					index++;
				}
			} catch (Exception e) {
			}
		}
	}
}
