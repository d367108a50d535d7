// Stands in for HonestDateManager's natives in libframework and the server's honest-member (诚信会员) applications.
package com.draberio.stub.shadows;

import com.draberio.jianai360.Entity.City;
import com.draberio.jianai360.Event.InviteLetterApplyResultEvent;
import com.draberio.jianai360.Event.ServerRequestResult;
import com.draberio.jianai360.Module.HonestDateManager;
import com.draberio.stub.server.Net;
import com.draberio.stub.server.Server;
import com.draberio.stub.server.User;

import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(value = HonestDateManager.class, isInAndroidSdk = false)
public class ShadowHonestDateManager {
	/**
	 * Callers pass (man, phone, SMS code, spend, birth, city, QQ, WeChat, income, card letter, spouse
	 * letters, car price min, max, occupation, photo ids). 225 while an application is under review or passed; an
	 * unverified phone needs its code (203, 227 when another account has it) and is then verified as by IdentifyTel; a woman sends her
	 * photo (208 without). The application then waits for review; spend, city, QQ and WeChat go to the profile.
	 */
	@Implementation
	protected static void InviteLetterApply(boolean man, String phone, String code, int spend, int birth, City city, String qq,
			String weChat, int income, String card, String spouse, int carMin, int carMax, String occupation, int[] photos) {
		User me = Server.me;
		boolean phoneNeeded = me != null && me.telState != 1 && me.telState != 2;
		int result = me == null ? ServerRequestResult.NOT_LOGINED
				: me.honestState == 1 || me.honestState == 2 ? ServerRequestResult.IDENTIFY_ALREAY_VERIFYING
				: phoneNeeded && !Server.codeMatches(phone, code) ? ServerRequestResult.CODE_INCORRECT
				: phoneNeeded && Server.find(phone) != null && Server.find(phone) != me ? ServerRequestResult.PHONE_NUMBER_ALREADY_IDENTIFIED
				: !man && (photos.length == 0 || !Server.files.containsKey(photos[0])) ? ServerRequestResult.FILE_UPLOAD_FAIL : 0;
		if (result == 0) {
			if (phoneNeeded) {
				me.phone = phone;
				me.telState = me.sex == 1 ? 2 : 1;
			}
			me.honestState = 1;
			me.spend = spend;
			me.province = city.province;
			me.city = city.city;
			try {
				me.contact.put("qq", qq).put("webchat", weChat);
				me.honest.put("time", Server.now()).put("income", income).put("card", card).put("spouse", spouse)
						.put("carMin", carMin).put("carMax", carMax).put("occupation", occupation).put("photo", man ? 0 : photos[0]);
			} catch (JSONException e) {
				throw new IllegalStateException(e);
			}
		}
		Net.reply(Net.ev(InviteLetterApplyResultEvent.class, result));
	}
}
