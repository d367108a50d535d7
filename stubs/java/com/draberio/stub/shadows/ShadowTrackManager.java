// Stands in for TrackManager's natives in libframework: the timeline (动态) that Server.addTrack fills.
package com.draberio.stub.shadows;

import com.draberio.jianai360.Entity.TopTrackAndCountInfo;
import com.draberio.jianai360.Entity.TrackItem;
import com.draberio.jianai360.Entity.UserIDAndNickName;
import com.draberio.jianai360.Event.RewardListResultEvent;
import com.draberio.jianai360.Event.ServerRequestResult;
import com.draberio.jianai360.Event.TopTrackAndCountResultEvent;
import com.draberio.jianai360.Event.TrackDeleteResultEvent;
import com.draberio.jianai360.Event.TrackListResultEvent;
import com.draberio.jianai360.Event.TrackRewardResultEvent;
import com.draberio.jianai360.Module.TrackManager;
import com.draberio.stub.server.Net;
import com.draberio.stub.server.Server;
import com.draberio.stub.server.User;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;

@Implements(value = TrackManager.class, isInAndroidSdk = false)
public class ShadowTrackManager {
	/** The user's posts, newest first, as the viewer sees them (reward count, whether the viewer rewarded). */
	static List<TrackItem> posts(User u) {
		List<TrackItem> list = new ArrayList<TrackItem>();
		for (Server.Track t : Server.tracks)
			if (t.uid == u.uid) {
				t.item.ds_num = t.rewardedBy.size();
				t.item.hasReward = Server.me != null && t.rewardedBy.contains(Server.me.uid);
				list.add(0, t.item);
			}
		return list;
	}

	static Server.Track find(int dtType, int dsId) {
		for (Server.Track t : Server.tracks)
			if (t.item.dt_type == dtType && t.item.ds_id == dsId)
				return t;
		return null;
	}

	@Implementation
	protected static void TopTrackAndCount(int userId) {
		User u = ShadowUserMgr.user(userId);
		int code = ShadowUserMgr.check(u);
		if (code != 0) {
			Net.reply(Net.ev(TopTrackAndCountResultEvent.class, code));
			return;
		}
		List<TrackItem> list = posts(u);
		Net.reply(Net.ev(TopTrackAndCountResultEvent.class, 0, new TopTrackAndCountInfo(list.size(), list.isEmpty() ? null : list.get(0))));
	}

	/** Callers pass (user id, cursor, page size). */
	@Implementation
	protected static void TrackList(int userId, int cursor, int pageSize) {
		User u = ShadowUserMgr.user(userId);
		int code = ShadowUserMgr.check(u);
		if (code != 0) {
			Net.reply(Net.ev(TrackListResultEvent.class, code));
			return;
		}
		Net.reply(Net.page(new TrackListResultEvent(), 0, TrackItem.class, posts(u), cursor));
	}

	/** Callers pass (author, dt_type, ds_id). 10 gold (209 when short); 235 for one's own post; the author earns half in coupons. */
	@Implementation
	protected static void TrackReward(int userId, int dtType, int dsId) {
		User author = Server.users.get(userId);
		Server.Track t = find(dtType, dsId);
		int code = ShadowUserMgr.check(author);
		if (code == 0)
			code = t == null || t.uid != author.uid ? ServerRequestResult.ERROR
					: author == Server.me ? ServerRequestResult.CAN_NOT_REWARD_YOURSELF
					: !Server.spend(Server.me, 10, "打赏动态") ? ServerRequestResult.GOLD_NOT_ENOUGH : 0;
		if (code == 0) {
			t.rewardedBy.add(Server.me.uid);
			author.quan += 5;
			Server.record(author, false, 0, 5, "动态被打赏");
			Server.Act a = Server.act(Server.REWARD, Server.me, author);
			a.type = dtType;
			a.gold = 10;
		}
		Net.reply(Net.ev(TrackRewardResultEvent.class, code));
	}

	/** Callers pass (dt_type, ds_id): who rewarded the post. */
	@Implementation
	protected static void RewardList(int dtType, int dsId) {
		Server.Track t = find(dtType, dsId);
		if (Server.me == null || t == null) {
			Net.reply(Net.ev(RewardListResultEvent.class, Server.me == null ? ServerRequestResult.NOT_LOGINED : ServerRequestResult.ERROR));
			return;
		}
		List<UserIDAndNickName> users = new ArrayList<UserIDAndNickName>();
		for (int uid : t.rewardedBy)
			users.add(new UserIDAndNickName(uid, Server.users.get(uid).nickname));
		Net.reply(Net.ev(RewardListResultEvent.class, 0, (Object) users.toArray(new UserIDAndNickName[0])));
	}

	/** Only the author may delete a post. */
	@Implementation
	protected static void TrackDelete(int trackId) {
		Server.Track own = null;
		for (Server.Track t : Server.tracks)
			if (t.item.dt_id == trackId && Server.me != null && t.uid == Server.me.uid)
				own = t;
		if (own != null)
			Server.tracks.remove(own);
		Net.reply(Net.ev(TrackDeleteResultEvent.class, Server.me == null ? ServerRequestResult.NOT_LOGINED : own == null ? ServerRequestResult.ERROR : 0));
	}
}
