// Stands in for IdentifyManager's natives in libframework.
package com.draberio.stub.shadows;

import com.draberio.jianai360.Entity.CarInfo;
import com.draberio.jianai360.Entity.IdentifyInfo;
import com.draberio.jianai360.Event.GetIdentifyAllStatusResultEvent;
import com.draberio.jianai360.Event.GetIdentifyCarInfoResultEvent;
import com.draberio.jianai360.Event.GetIdentifyRealInfoResultEvent;
import com.draberio.jianai360.Event.GetIdentifyTelInfoResultEvent;
import com.draberio.jianai360.Event.GetIdentifyVideoInfoResultEvent;
import com.draberio.jianai360.Event.IdentifyCarResultEvent;
import com.draberio.jianai360.Event.IdentifyRealResultEvent;
import com.draberio.jianai360.Event.IdentifyTelResultEvent;
import com.draberio.jianai360.Event.IdentifyVideoResultEvent;
import com.draberio.jianai360.Event.ServerRequestResult;
import com.draberio.jianai360.Module.IdentifyManager;
import com.draberio.stub.server.Entities;
import com.draberio.stub.server.Net;
import com.draberio.stub.server.Server;
import com.draberio.stub.server.User;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(value = IdentifyManager.class, isInAndroidSdk = false)
public class ShadowIdentifyManager {
	@Implementation
	protected static void GetAllStatus(int userId) {
		User u = ShadowUserMgr.user(userId);
		int code = ShadowUserMgr.check(u);
		Net.reply(code != 0 ? Net.ev(GetIdentifyAllStatusResultEvent.class, code) : Net.ev(GetIdentifyAllStatusResultEvent.class, 0, Entities.identify(u)));
	}

	/** kind: 0 tel, 1 real name, 2 video, 3 car (sh_time is that one's time). */
	static IdentifyInfo info(int userId, int kind) {
		User u = ShadowUserMgr.user(userId);
		IdentifyInfo i = u == null ? null : Entities.identify(u);
		if (i != null)
			i.sh_time = u.shTimes[kind];
		return i;
	}

	@Implementation
	protected static void GetTelInfo(int userId) {
		IdentifyInfo i = info(userId, 0);
		Net.reply(i == null ? Net.ev(GetIdentifyTelInfoResultEvent.class, ShadowUserMgr.check(null)) : Net.ev(GetIdentifyTelInfoResultEvent.class, 0, i));
	}

	@Implementation
	protected static void GetRealInfo(int userId) {
		IdentifyInfo i = info(userId, 1);
		Net.reply(i == null ? Net.ev(GetIdentifyRealInfoResultEvent.class, ShadowUserMgr.check(null)) : Net.ev(GetIdentifyRealInfoResultEvent.class, 0, i));
	}

	@Implementation
	protected static void GetVideoInfo(int userId) {
		IdentifyInfo i = info(userId, 2);
		Net.reply(i == null ? Net.ev(GetIdentifyVideoInfoResultEvent.class, ShadowUserMgr.check(null)) : Net.ev(GetIdentifyVideoInfoResultEvent.class, 0, i));
	}

	@Implementation
	protected static void GetCarInfo(int userId) {
		IdentifyInfo i = info(userId, 3);
		Net.reply(i == null ? Net.ev(GetIdentifyCarInfoResultEvent.class, ShadowUserMgr.check(null)) : Net.ev(GetIdentifyCarInfoResultEvent.class, 0, i));
	}

	/** 201 logged out, 225 when a verification of this kind is under review or passed, else 0. */
	static int check(int state) {
		return Server.me == null ? ServerRequestResult.NOT_LOGINED : state == 1 || state == 2 ? ServerRequestResult.IDENTIFY_ALREAY_VERIFYING : 0;
	}

	/**
	 * Callers pass (phone, SMS code): 203 for a wrong code, 227 when another account has the number.
	 * A man's number passes at once with the 20 gold reward; a woman's waits for review. The number
	 * then logs in too.
	 */
	@Implementation
	protected static void IdentifyTel(String mobile, String code) {
		User me = Server.me;
		int result = check(me == null ? 0 : me.telState);
		User owner = Server.find(mobile);
		if (result == 0 && !Server.codeMatches(mobile, code))
			result = ServerRequestResult.CODE_INCORRECT;
		if (result == 0 && owner != null && owner != me)
			result = ServerRequestResult.PHONE_NUMBER_ALREADY_IDENTIFIED;
		if (result == 0) {
			me.phone = mobile;
			me.telState = me.sex == 1 ? 2 : 1;
			me.shTimes[0] = Server.now();
			if (me.sex == 1) {
				me.gold += 20;
				Server.record(me, false, 20, 0, "手机认证奖励");
				Server.addTrack(me, 6, "", null, "", 0);
			}
		}
		Net.reply(Net.ev(IdentifyTelResultEvent.class, result));
	}

	/** Callers pass (name, ID number); needs both ID card photos (UploadIdentify 1 and 2) and a well-formed number. Reviewed later. */
	@Implementation
	protected static void IdentifyReal(String realName, String idCardNo) {
		User me = Server.me;
		int result = check(me == null ? 0 : me.realState);
		if (result == 0 && (!me.proofs.containsKey(1) || !me.proofs.containsKey(2) || realName.trim().length() < 2
				|| !idCardNo.matches("\\d{15}|\\d{17}[\\dXx]")))
			result = ServerRequestResult.ERROR;
		if (result == 0) {
			me.realName = realName;
			me.idCardNo = idCardNo;
			me.realState = 1;
			me.shTimes[1] = Server.now();
		}
		Net.reply(Net.ev(IdentifyRealResultEvent.class, result));
	}

	/** Needs the uploaded video and its cover (UploadIdentifyVideo, UploadIdentify 4). Reviewed later. */
	@Implementation
	protected static void IdentifyVideo(String ext) {
		User me = Server.me;
		int result = check(me == null ? 0 : me.videoState);
		if (result == 0 && (!me.proofs.containsKey(0) || !me.proofs.containsKey(4)))
			result = ServerRequestResult.ERROR;
		if (result == 0) {
			me.videoState = 1;
			me.shTimes[2] = Server.now();
		}
		Net.reply(Net.ev(IdentifyVideoResultEvent.class, result));
	}

	/** Callers pass (brand key, style key) of jaCar.js; needs the licence photo (UploadIdentify 3); the style's fee in gold, 209 when short. Reviewed later. */
	@Implementation
	protected static void IdentifyCar(int brand, int style) {
		User me = Server.me;
		int result = check(me == null ? 0 : me.carState);
		int price = -1;
		for (CarInfo.BrandInfo b : CarInfo.allBrands)
			for (CarInfo.StyleInfo st : b.styles)
				if (b.key.equals("" + brand) && st.key.equals("" + style))
					price = st.gold;
		if (result == 0 && (price < 0 || !me.proofs.containsKey(3)))
			result = ServerRequestResult.ERROR;
		if (result == 0 && !Server.spend(me, price, "车辆认证"))
			result = ServerRequestResult.GOLD_NOT_ENOUGH;
		if (result == 0) {
			me.carBrand = brand;
			me.carStyle = style;
			me.carState = 1;
			me.shTimes[3] = Server.now();
		}
		Net.reply(Net.ev(IdentifyCarResultEvent.class, result));
	}
}
