// Stands in for one date record of the app's server: an invitation (yueType 1) or a marriage pledge (yueType 2).
package com.draberio.stub.server;

import com.draberio.jianai360.Entity.DateStatus;
import com.draberio.jianai360.Entity.ServerUserInfo;
import com.draberio.jianai360.Entity.YaoYueCondition;
import com.draberio.jianai360.Entity.YaoYueDetailItem;
import com.draberio.jianai360.Entity.YueHuiItem;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Dating {
	public int id, yueType, owner, addTime, endTime, state = DateStatus.Normal;
	public int dateType, dateTime, costType, costMoney, slots;
	public String title = "", content = "";
	public YaoYueCondition condition;
	public String[] photos = new String[0];
	/** A pledge's letter: the chosen options of each question. */
	public String[] contents = new String[0];
	/** Applicants in the order they applied -> when. */
	public final Map<Integer, Integer> applies = new LinkedHashMap<Integer, Integer>();
	/** The partner who signed a pledge, 0 while none. */
	public int sign;

	public boolean open() {
		return state == DateStatus.Normal && (yueType == 1 ? endTime > Server.now() : sign == 0);
	}

	public boolean full() {
		return yueType == 1 && applies.size() >= slots;
	}

	/** Whether the user is the one the invitation looks for (sex, province, age, wealth). */
	public boolean fits(User u) {
		YaoYueCondition c = condition;
		int age = Entities.age(u.birth);
		return (c.sex == 0 || c.sex == u.sex) && (c.city == null || c.city.province == 0 || c.city.province == u.province)
				&& (c.age == null || (age >= c.age.min && (c.age.max == 0 || age <= c.age.max)))
				&& Entities.user(u).caiFuZhi >= c.caiFuZhi;
	}

	/** The state as the viewer sees it (DateStatus). */
	public int stateFor(User v) {
		if (yueType == 2) {
			if (v.uid == owner)
				return sign != 0 ? DateStatus.Signed : state;
			if (sign == v.uid)
				return DateStatus.SignedMe;
			if (sign != 0)
				return DateStatus.Signed;
			if (signedPledge(v) != null)
				return DateStatus.SignedOther;
			if (applies.containsKey(v.uid))
				return DateStatus.Applying;
			return v.sex == Server.users.get(owner).sex ? DateStatus.SexError : state;
		}
		if (v.uid == owner || applies.containsKey(v.uid) || !open())
			return open() ? state : DateStatus.Finished;
		return !fits(v) ? (condition.sex != 0 && condition.sex != v.sex ? DateStatus.SexError : DateStatus.NotFit)
				: full() ? DateStatus.Full : state;
	}

	/** The pledge the user signed, as owner or partner, or null. */
	public static Dating signedPledge(User u) {
		for (Dating d : Server.dates.values())
			if (d.yueType == 2 && d.sign != 0 && (d.owner == u.uid || d.sign == u.uid))
				return d;
		return null;
	}

	ServerUserInfo[] appliers() {
		List<ServerUserInfo> l = new ArrayList<ServerUserInfo>();
		for (Map.Entry<Integer, Integer> a : applies.entrySet()) {
			ServerUserInfo s = Entities.user(Server.users.get(a.getKey()));
			s.addTime = a.getValue();
			l.add(s);
		}
		return l.toArray(new ServerUserInfo[0]);
	}

	/** The list entry the viewer sees. */
	public YueHuiItem item(User v) {
		YueHuiItem i = new YueHuiItem(id, yueType, Entities.user(Server.users.get(owner)), applies.size(), stateFor(v), endTime);
		hidden(i, "InitMore", sign != 0 ? Entities.user(Server.users.get(sign)) : null, title, content, condition);
		hidden(i, "InitMore2", dateType, dateTime, costType, costMoney, photos.length, photos.length > 0 ? photos[0] : "");
		return i;
	}

	/** The detail the viewer sees. */
	public YaoYueDetailItem detail(User v) {
		YaoYueDetailItem d = new YaoYueDetailItem(id, v.uid == owner ? 1 : 0, Entities.user(Server.users.get(owner)), addTime,
				stateFor(v), endTime, applies.containsKey(v.uid) ? 1 : 0);
		hidden(d, "InitMore", appliers(), title, content, condition);
		hidden(d, "InitMore2", dateType, dateTime, costType, costMoney, photos, photos);
		hidden(d, "InitMore3", contents, sign != 0 ? Entities.user(Server.users.get(sign)) : null);
		return d;
	}

	/** Calls an entity's package-private initialiser. */
	static void hidden(Object o, String name, Object... args) {
		try {
			for (Method m : o.getClass().getDeclaredMethods())
				if (m.getName().equals(name) && Net.fits(m.getParameterTypes(), args)) {
					m.setAccessible(true);
					m.invoke(o, args);
					return;
				}
			throw new NoSuchMethodException(name);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}
}
