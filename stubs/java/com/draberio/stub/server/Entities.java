// Stands in for the server's JSON-to-entity step of the native library: builds the app's entities from server records.
package com.draberio.stub.server;

import com.draberio.jianai360.Entity.City;
import com.draberio.jianai360.Entity.HuiZhangItem;
import com.draberio.jianai360.Entity.Identification;
import com.draberio.jianai360.Entity.IdentifyInfo;
import com.draberio.jianai360.Entity.ProfileInfo;
import com.draberio.jianai360.Entity.QianDaoInfo;
import com.draberio.jianai360.Entity.ServerUserInfo;
import com.draberio.jianai360.Entity.UnReadCountData;
import com.draberio.jianai360.Entity.VIPStatusInfo;

import org.json.JSONObject;

import java.time.LocalDate;
import java.time.Period;

public final class Entities {
	private Entities() {
	}

	public static City city(User u) {
		return new City(u.province, u.city);
	}

	public static int age(long birthSeconds) {
		if (birthSeconds == 0)
			return 0;
		return Period.between(LocalDate.ofEpochDay(birthSeconds / 86400), LocalDate.now()).getYears();
	}

	public static boolean signedToday(User u) {
		return u.signDays.contains(Server.today());
	}

	public static ServerUserInfo user(User u) {
		JSONObject p = u.profile;
		ServerUserInfo s = new ServerUserInfo(u.uid, u.sex, age(u.birth), u.vip, u.vipYear, u.nickname,
				new Identification(u.carState, u.realState, u.videoState, u.telState), city(u));
		s.InitMore(0, u.lastLogin, u.avatar, u.heart, p.optString("expect"));
		s.InitMore2(0, 0, 0, 0, "", u.regTime);
		s.InitMore3(0, 0, 0, 0, 0, u.gold, u.quan, 0, 0, 0, u.spend);
		s.InitMore4(0, 0, 0, 0, 0, u.lastLogin, u.regTime, p.optInt("height"), p.optInt("weight"), p.optInt("edu"),
				p.optString("zhiye"), p.optInt("marriage"), p.optString("con"), "", city(u), 0, 0,
				u.password != null ? 1 : 0, new HuiZhangItem[0], signedToday(u) ? 1 : 0, 0);
		return s;
	}

	public static ProfileInfo profile(User u) {
		JSONObject p = u.profile;
		ProfileInfo i = new ProfileInfo(u.sex, u.spend, city(u), p.optInt("height"), (int) u.birth, true, age(u.birth));
		i.initMore(p.optInt("weight"), p.optInt("edu"), p.optInt("marriage"), p.optInt("xue"), p.optInt("sexual"));
		i.initMore2(p.optString("con"), p.optString("zhiye"), p.optString("hangye"), p.optString("status"), p.optString("expect"));
		i.initMore3(p.optString("sc"), p.optString("want"), p.optString("td_x"), p.optString("td_q"));
		return i;
	}

	public static IdentifyInfo identify(User u) {
		IdentifyInfo i = new IdentifyInfo(u.telState, u.carState, u.videoState, u.realState, 0);
		i.initMore("", "", "", u.telState == 2 ? u.phone : "", "", "");
		i.initMore2(0, "", "", "", "");
		return i;
	}

	public static VIPStatusInfo vip(User u) {
		return new VIPStatusInfo(u.vip, u.vipEnd, u.vipType, u.vipYear, "");
	}

	public static UnReadCountData unread(User u) {
		int[] n = u.unread;
		int total = 0;
		for (int c : n)
			total += c;
		return new UnReadCountData(n[0], n[1], n[2], n[3], n[4], n[5], n[6], n[7], n[8], n[9], n[10], total);
	}

	/** Sign-in state: total days, the current run of consecutive days, and whether today is signed. */
	public static QianDaoInfo qianDao(User u) {
		int run = 0;
		long day = signedToday(u) ? Server.today() : Server.today() - 1;
		while (u.signDays.contains(day - run))
			run++;
		QianDaoInfo q = new QianDaoInfo(u.signDays.size(), run, signedToday(u) ? 1 : 0, 0, "", 0);
		q.initMore(0, "", 0, 0, "", 0, 0, "", 0);
		return q;
	}
}
