// Stands in for FindFateMgr's natives in libframework: the server's member lists and member search.
package com.draberio.stub.shadows;

import com.draberio.jianai360.Entity.ServerUserInfo;
import com.draberio.jianai360.Event.FindFateSearchAllResultEvent;
import com.draberio.jianai360.Event.FindFateSearchCustomResultEvent;
import com.draberio.jianai360.Event.ServerRequestResult;
import com.draberio.jianai360.Module.FindFateMgr;
import com.draberio.stub.server.Entities;
import com.draberio.stub.server.Net;
import com.draberio.stub.server.Server;
import com.draberio.stub.server.User;

import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;

@Implements(value = FindFateMgr.class, isInAndroidSdk = false)
public class ShadowFindFateMgr {
	/** Members of the other sex, recently active first; nearby (1) keeps those in my city. page is the cursor. */
	@Implementation
	protected static void SearchAll(int nearby, int page, int pageSize) {
		User me = Server.me;
		List<ServerUserInfo> found = new ArrayList<ServerUserInfo>();
		if (me != null)
			for (User u : Server.members())
				if (u != me && u.sex != me.sex && (nearby == 0 || u.province == me.province && u.city == me.city))
					found.add(Entities.user(u));
		if (me == null) {
			Net.reply(Net.ev(FindFateSearchAllResultEvent.class, ServerRequestResult.NOT_LOGINED));
			return;
		}
		FindFateSearchAllResultEvent e = Net.page(new FindFateSearchAllResultEvent(), 0, ServerUserInfo.class, found, page);
		// FateSearchAllList keeps its cursor on a newEnd of 0, so only an empty page ends the list.
		if (e.newEnd == 0 && e.items.length > 0)
			e.SetItems(0, Math.max(page, 0) + e.items.length, e.items);
		Net.reply(e);
	}

	/**
	 * condition is FindFateSearchConfigActivity's JSON for a first page; later pages send "" and go on
	 * with the last condition. The VIP-only conditions (idVerified, sortByRank: the most sincere, zcd, first)
	 * count for VIPs only.
	 */
	@Implementation
	protected static void SearchCustom(String condition, int page, int pageSize) {
		User me = Server.me;
		if (me == null) {
			Net.reply(Net.ev(FindFateSearchCustomResultEvent.class, ServerRequestResult.NOT_LOGINED));
			return;
		}
		if (condition != null && condition.length() > 0)
			Server.searchCondition = condition;
		JSONObject c;
		try {
			c = new JSONObject(Server.searchCondition.length() > 0 ? Server.searchCondition : "{}");
		} catch (JSONException e) {
			Net.reply(Net.ev(FindFateSearchCustomResultEvent.class, ServerRequestResult.ERROR));
			return;
		}
		List<ServerUserInfo> found = new ArrayList<ServerUserInfo>();
		for (User u : Server.members())
			if (u != me && matches(u, c, Server.vip(me) > 0))
				found.add(Entities.user(u));
		if (c.optInt("sortByRank") == 1 && Server.vip(me) > 0)
			found.sort((a, b) -> b.zcd - a.zcd);
		Net.reply(Net.page(new FindFateSearchCustomResultEvent(), 0, ServerUserInfo.class, found, page));
	}

	/** Height bounds at the picker's ends (150, 0 = no upper bound) set no condition, so unknown heights pass. */
	static boolean matches(User u, JSONObject c, boolean vip) {
		int age = Entities.age(u.birth), height = u.profile.optInt("height");
		int minAge = c.optInt("minAge"), maxAge = c.optInt("maxAge");
		int minHeight = c.optInt("minHeight", 150), maxHeight = c.optInt("maxHeight");
		int province = c.optInt("province"), city = c.optInt("city");
		return (c.optInt("sex") == 0 || u.sex == c.optInt("sex"))
				&& age >= minAge && (maxAge == 0 || age <= maxAge)
				&& (minHeight <= 150 && maxHeight == 0 || height >= minHeight && (maxHeight == 0 || height <= maxHeight))
				&& (province == 0 || u.province == province && (city == 0 || u.city == city))
				&& (c.optInt("withPhoto") == 0 || u.avatar.length() > 0 || !u.publicPhotos.isEmpty())
				&& (c.optInt("idVerified") == 0 || !vip || u.realState == 2);
	}
}
