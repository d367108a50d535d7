/*
 * Holds a user's VIP status and, on construction, parses the vip_money JSON string into price
 * lists for levels 1 to 3. priceOfLevel returns the list for one level. setVip1s supplies the
 * province entries that GetProvinces and HasProvince read; both of these dereference vip1s, so
 * setVip1s has to run first.
 */
package com.draberio.jianai360.Entity;

import org.json.JSONArray;
import org.json.JSONObject;

public class VIPStatusInfo {
	public int vip;
	public int vip_endtime;
	public int vip_type;
	public int vipmo;
	public String vip_money;
	public VIPPriceInfo[] vip1Prices;
	public VIPPriceInfo[] vip2Prices;
	public VIPPriceInfo[] vip3Prices;

	/**
	 * Returns null for any level outside 1 to 3, and also when the constructor left that level's
	 * array unset.
	 */
	public VIPPriceInfo[] priceOfLevel(int level) {
		VIPPriceInfo[] prices = null;
		if (level == 1) {
			prices = vip1Prices;
		} else if (level == 2) {
			prices = vip2Prices;
		} else if (level == 3) {
			prices = vip3Prices;
		}
		return prices;
	}

	/**
	 * Reads the array by position as money, gift_day and info. If an element is missing or has the
	 * wrong type, that field and the ones after it keep their defaults, and the partly filled
	 * object is still returned.
	 */
	VIPPriceInfo fillVipInfo(JSONArray j) {
		VIPPriceInfo vipPrice = new VIPPriceInfo();
		try {
			vipPrice.money = j.getInt(0);
			vipPrice.gift_day = j.getInt(1);
			vipPrice.info = j.getString(2);
		} catch (Exception e) {}
		return vipPrice;
	}

	public VIPStatusInfo(int vip, int vip_endtime, int vip_type, int vipmo, String vip_money) {
		this.vip = vip;
		this.vip_endtime = vip_endtime;
		this.vip_type = vip_type;
		this.vipmo = vipmo;
		this.vip_money = vip_money;
		// With a null or empty string, all three price arrays stay null.
		if (vip_money != null && vip_money.length() > 0) {
			vip1Prices = new VIPPriceInfo[3];
			vip2Prices = new VIPPriceInfo[3];
			vip3Prices = new VIPPriceInfo[3];
			// Slots 0, 1 and 2 hold the entries under keys "1", "3" and "12". Any parse error
			// leaves every slot not yet filled as null. For v3 only key "12" is read, so
			// vip3Prices[0] and vip3Prices[1] stay null.
			try {
				JSONObject j = new JSONObject(vip_money);
				JSONObject j1 = j.getJSONObject("v1");
				JSONObject j2 = j.getJSONObject("v2");
				JSONObject j3 = j.getJSONObject("v3");

				vip1Prices[0] = fillVipInfo(j1.getJSONArray("1"));
				vip1Prices[1] = fillVipInfo(j1.getJSONArray("3"));
				vip1Prices[2] = fillVipInfo(j1.getJSONArray("12"));

				vip2Prices[0] = fillVipInfo(j2.getJSONArray("1"));
				vip2Prices[1] = fillVipInfo(j2.getJSONArray("3"));
				vip2Prices[2] = fillVipInfo(j2.getJSONArray("12"));

				vip3Prices[2] = fillVipInfo(j3.getJSONArray("12"));
			} catch (Exception e) {}
		}
	}

	public VIP1StatusProvinceInfo[] vip1s;

	public void setVip1s(VIP1StatusProvinceInfo[] _vip1s) {
		vip1s = _vip1s;
	}

	/**
	 * Joins the province names and puts the second separator only before the last name: three
	 * entries give A、B和C, two give A和B, and one gives just A. An empty array throws on vip1s[0].
	 */
	public String GetProvinces() {
		String provinces = City.GetProvinceName(vip1s[0].province);
		if (vip1s.length > 1) {
			for ( int i=1; i<vip1s.length; i++) {
				provinces += (i > vip1s.length - 2 ? "和" : "、")
						+ City.GetProvinceName(vip1s[i].province);
			}
		}
		return provinces;
	}

	/**
	 * Stops at the first entry with a matching province code and returns false if none matches.
	 */
	public boolean HasProvince(int _province) {
		boolean has = false;
		for (VIP1StatusProvinceInfo v : vip1s) {
			if (v.province == _province) {
				has = true;
				break;
			}
		}
		return has;
	}
}
