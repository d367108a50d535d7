// Stands in for TopicMgr's natives in libframework: the topic forum kept in Server.topics.
package com.draberio.stub.shadows;

import com.draberio.jianai360.Entity.PhotoItem;
import com.draberio.jianai360.Entity.TopicInfoItem;
import com.draberio.jianai360.Entity.TopicRelatedItem;
import com.draberio.jianai360.Event.*;
import com.draberio.jianai360.Module.TopicMgr;
import com.draberio.stub.server.Entities;
import com.draberio.stub.server.Net;
import com.draberio.stub.server.Server;
import com.draberio.stub.server.User;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;

@Implements(value = TopicMgr.class, isInAndroidSdk = false)
public class ShadowTopicMgr {
	/** A topic as viewer sees it. Users' topics are of the experience type (TopicAddNew takes none). */
	public static TopicInfoItem item(Server.Topic t, User viewer) {
		String path = Server.files.get(t.photo);
		TopicInfoItem i = new TopicInfoItem(t.id, TopicInfoItem.TYPE_EXPERIENCE, t.state, t.text,
				path == null ? null : new PhotoItem(t.photo, true, path, path), Entities.user(Server.users.get(t.uid), viewer));
		i.InitMore(t.anonymous ? 1 : 0, 0, t.comments.size() >= 10 ? 1 : 0, 0, t.views, t.comments.size(), viewer != null && t.observers.contains(viewer.uid) ? 1 : 0);
		return i;
	}

	/** Topics the viewer may see (reviewed ones, and their own), newest first, of type (-1 any), hot ones only if hot. */
	static List<TopicInfoItem> list(int type, boolean hot) {
		List<TopicInfoItem> l = new ArrayList<TopicInfoItem>();
		for (Server.Topic t : Server.topics) {
			TopicInfoItem i = item(t, Server.me);
			boolean visible = t.state == TopicInfoItem.STATE_NORMAL || t.state == TopicInfoItem.STATE_REVIEWING && t.uid == Server.me.uid;
			if (visible && (type < 0 || i.type == type) && (!hot || i.isHot))
				l.add(0, i);
		}
		return l;
	}

	static <E extends ListResultEvent<TopicInfoItem>> void reply(E e, int type, boolean hot, int cursor) {
		if (Server.me == null)
			Net.reply(Net.page(e, ServerRequestResult.NOT_LOGINED, TopicInfoItem.class, new ArrayList<TopicInfoItem>(), 0));
		else
			Net.reply(Net.page(e, 0, TopicInfoItem.class, list(type, hot), cursor));
	}

	@Implementation protected static void TopicLatestList(int page, int pageSize) { reply(new TopicLatestListResultEvent(), -1, false, page); }
	@Implementation protected static void TopicHotList(int page, int pageSize) { reply(new TopicHotListResultEvent(), -1, true, page); }
	@Implementation protected static void TopicNoticeList(int page, int pageSize) { reply(new TopicNoticeListResultEvent(), TopicInfoItem.TYPE_NOTICE, false, page); }
	@Implementation protected static void TopicEmotionList(int page, int pageSize) { reply(new TopicEmotionListResultEvent(), TopicInfoItem.TYPE_EMOTION, false, page); }
	@Implementation protected static void TopicSexualList(int page, int pageSize) { reply(new TopicSexualListResultEvent(), TopicInfoItem.TYPE_SEX, false, page); }
	@Implementation protected static void TopicExperienceList(int page, int pageSize) { reply(new TopicExperienceListResultEvent(), TopicInfoItem.TYPE_EXPERIENCE, false, page); }

	static boolean verified(User u) {
		return u.telState == 2 || u.carState == 2 || u.videoState == 2 || u.realState == 2;
	}

	/** An unverified member's topics wait for review, three at most at a time (256). */
	@Implementation
	protected static void TopicAddNew(String text, int[] photoIds, boolean anonymous) {
		int code = ShadowUserMgr.check(Server.me), waiting = 0;
		for (Server.Topic t : Server.topics)
			waiting += code == 0 && t.uid == Server.me.uid && t.state == TopicInfoItem.STATE_REVIEWING ? 1 : 0;
		if (code == 0 && (text == null || text.trim().length() < 10 || photoIds != null && (photoIds.length > 1 || !Server.files.containsKey(photoIds[0]))))
			code = ServerRequestResult.ERROR;
		if (code == 0 && !verified(Server.me) && waiting >= 3)
			code = ServerRequestResult.THREE_LIMITED_FOR_REVIEWING_TOPIC;
		if (code == 0) {
			Server.Topic t = new Server.Topic();
			t.id = Server.newId();
			t.uid = Server.me.uid;
			t.text = text;
			t.photo = photoIds == null ? 0 : photoIds[0];
			t.anonymous = anonymous;
			t.time = Server.now();
			t.state = verified(Server.me) ? TopicInfoItem.STATE_NORMAL : TopicInfoItem.STATE_REVIEWING;
			Server.topics.add(t);
		}
		Net.reply(Net.ev(TopicAddNewResultEvent.class, code));
	}

	static Server.Topic find(int id) {
		for (Server.Topic t : Server.topics)
			if (t.id == id)
				return t;
		return null;
	}

	/** The topic if the signed-in user may see it, else null. */
	static Server.Topic seen(int id) {
		Server.Topic t = Server.me == null ? null : find(id);
		return t != null && (t.state == TopicInfoItem.STATE_NORMAL || t.uid == Server.me.uid) ? t : null;
	}

	static int code(Server.Topic t) {
		return Server.me == null ? ServerRequestResult.NOT_LOGINED : t == null ? ServerRequestResult.ERROR : 0;
	}

	/** Deletes my own topic. */
	@Implementation
	protected static void TopicDelete(int topicId) {
		Server.Topic t = seen(topicId);
		int code = code(t) == 0 && t.uid != Server.me.uid ? ServerRequestResult.ERROR : code(t);
		if (code == 0)
			Server.topics.remove(t);
		Net.reply(Net.ev(TopicDeleteResultEvent.class, code));
	}

	@Implementation
	protected static void TopicDetail(int topicId) {
		Server.Topic t = seen(topicId);
		int code = code(t);
		if (code == 0)
			t.views++;
		Net.reply(code == 0 ? Net.ev(TopicDetailResultEvent.class, 0, item(t, Server.me)) : Net.ev(TopicDetailResultEvent.class, code));
	}

	@Implementation
	protected static void TopicObserve(int topicId) {
		Server.Topic t = seen(topicId);
		int code = code(t);
		if (code == 0 && !t.observers.add(Server.me.uid))
			code = ServerRequestResult.ERROR;
		Net.reply(Net.ev(TopicObserveResultEvent.class, code));
	}

	@Implementation
	protected static void TopicUnObserve(int topicId) {
		Server.Topic t = seen(topicId);
		int code = code(t);
		if (code == 0 && !t.observers.remove(Server.me.uid))
			code = ServerRequestResult.ERROR;
		Net.reply(Net.ev(TopicUnObserveResultEvent.class, code));
	}

	@Implementation
	protected static void TopicAddComment(int topicId, String text, boolean anonymous) {
		Server.Topic t = seen(topicId);
		int code = code(t);
		if (code == 0 && (text == null || text.trim().isEmpty()))
			code = ServerRequestResult.ERROR;
		if (code == 0)
			t.comments.add(new Object[] { Server.newId(), Server.me.uid, anonymous, Server.now(), text });
		Net.reply(Net.ev(TopicAddCommentResultEvent.class, code));
	}

	static TopicRelatedItem comment(Server.Topic t, Object[] c) {
		return new TopicRelatedItem((Integer) c[0], (Integer) c[3], 0, (Boolean) c[2] ? 1 : 0, (String) c[4], item(t, Server.me),
				Entities.user(Server.users.get((Integer) c[1]), Server.me));
	}

	@Implementation
	protected static void TopicCommentList(int topicId, int page, int pageSize) {
		Server.Topic t = seen(topicId);
		List<TopicRelatedItem> l = new ArrayList<TopicRelatedItem>();
		if (t != null)
			for (Object[] c : t.comments)
				l.add(comment(t, c));
		Net.reply(Net.page(new TopicCommentListResultEvent(), code(t), TopicRelatedItem.class, l, page));
	}

	/** Deletes my own comment (the parameter is the comment's id). */
	@Implementation
	protected static void TopicCommentDelete(int commentId) {
		int code = ShadowUserMgr.check(Server.me);
		boolean done = false;
		for (Server.Topic t : Server.topics)
			for (Object[] c : new ArrayList<Object[]>(t.comments))
				if (code == 0 && (Integer) c[0] == commentId && (Integer) c[1] == Server.me.uid)
					done = t.comments.remove(c);
		Net.reply(Net.ev(TopicCommentDeleteResultEvent.class, code == 0 && !done ? ServerRequestResult.ERROR : code));
	}

	/** My topics (kind 0), topics I follow (1), comments by me (2) and comments on my topics by others (3). */
	static List<Object> mine(int kind) {
		List<Object> l = new ArrayList<Object>();
		for (Server.Topic t : Server.topics) {
			if (kind == 0 && t.uid == Server.me.uid)
				l.add(0, item(t, Server.me));
			if (kind == 1 && t.observers.contains(Server.me.uid))
				l.add(0, new TopicRelatedItem(0, t.time, 0, 0, "", item(t, Server.me), Entities.user(Server.users.get(t.uid), Server.me)));
			for (Object[] c : kind < 2 ? new ArrayList<Object[]>() : t.comments)
				if (kind == 2 ? (Integer) c[1] == Server.me.uid : t.uid == Server.me.uid && (Integer) c[1] != Server.me.uid)
					l.add(0, comment(t, c));
		}
		return l;
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	public static void mine(ListResultEvent e, int kind, int cursor) {
		List l = Server.me == null ? new ArrayList() : mine(kind);
		int code = Server.me == null ? ServerRequestResult.NOT_LOGINED : 0;
		Net.reply(kind == 0 ? Net.page((ListResultEvent<TopicInfoItem>) e, code, TopicInfoItem.class, (List<TopicInfoItem>) l, cursor)
				: Net.page((ListResultEvent<TopicRelatedItem>) e, code, TopicRelatedItem.class, (List<TopicRelatedItem>) l, cursor));
	}
}
