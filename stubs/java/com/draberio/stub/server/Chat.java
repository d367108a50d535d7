// Stands in for one conversation record of the app's server: two users and their messages.
package com.draberio.stub.server;

import com.draberio.jianai360.Entity.HongBaoItem;
import com.draberio.jianai360.Entity.LocationEntity;
import com.draberio.jianai360.Entity.MsgHistoryItem;
import com.draberio.jianai360.Entity.PhotoItem;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class Chat {
	/** Every chat on the server, by id. */
	public static final Map<Integer, Chat> all = new LinkedHashMap<Integer, Chat>();

	public int id;
	public final int a, b;
	/** Messages, oldest first (ids grow with time). */
	public final List<Msg> msgs = new ArrayList<Msg>();
	/** Per user: the last message id that user cleared (history cleared or conversation deleted). */
	public final Map<Integer, Integer> clearedTo = new HashMap<Integer, Integer>();
	/** Users who unlocked (paid for) writing in this chat. */
	public final Set<Integer> unlocked = new HashSet<Integer>();
	/** The password hongbao this chat was opened to ask for (its applicant opens it here), 0 if none. */
	public int hongbao;
	/** Opening it: wrong passwords in a row, locked until (Unix seconds), told that it is over. */
	public int wrongTries, lockedUntil;
	public boolean hongbaoOver;

	/** One message: MsgHistoryItem's mail type and payload. */
	public static class Msg {
		public int id, from, type, time, giftId, giftNum;
		public boolean read;
		public String text = "", photo, giftHint = "";
		public LocationEntity loc;
		public HongBaoItem hongBao;
		/** A sign-up card (6): the date as it was when sent. */
		public com.draberio.jianai360.Entity.YueHuiItem yue;
	}

	Chat(int a, int b) {
		this.a = a;
		this.b = b;
	}

	public static Chat between(int u1, int u2) {
		for (Chat c : all.values())
			if (c.a == u1 && c.b == u2 || c.a == u2 && c.b == u1)
				return c;
		return null;
	}

	/** The chat of the two users, made when they have none. */
	public static Chat open(int u1, int u2) {
		Chat c = between(u1, u2);
		if (c == null) {
			c = new Chat(u1, u2);
			c.id = Server.newId();
			all.put(c.id, c);
		}
		return c;
	}

	public int peer(int uid) {
		return uid == a ? b : a;
	}

	/** Adds a message from one user (deliver it once its payload is set). */
	public Msg post(int from, int type) {
		Msg m = new Msg();
		m.id = Server.newId();
		m.from = from;
		m.type = type;
		m.time = Server.now();
		msgs.add(m);
		return m;
	}

	/** Counts a posted message unread for its receiver and pushes "mail" to them. */
	public void deliver(Msg m) {
		User to = Server.users.get(peer(m.from));
		to.unread[10]++;
		try {
			JSONObject data = new JSONObject().put("chat_id", id).put("noread_num", unread(to.uid)).put("mail_type", m.type)
					.put("msg_total_unread", Entities.unread(to).msgTotal).put("detail", new JSONObject().put("text", preview(m)));
			if (m.type == 10)
				data.getJSONObject("detail").put("liwuid", m.giftId).put("num", m.giftNum);
			Server.push(to, "mail", Server.users.get(m.from), data);
		} catch (JSONException x) {
			throw new IllegalStateException(x);
		}
	}

	/** The messages uid still sees, newest first. */
	public List<Msg> shown(int uid) {
		Integer cleared = clearedTo.get(uid);
		List<Msg> list = new ArrayList<Msg>();
		for (int i = msgs.size() - 1; i >= 0; i--)
			if (cleared == null || msgs.get(i).id > cleared)
				list.add(msgs.get(i));
		return list;
	}

	/** Messages to uid that uid has not read yet. */
	public int unread(int uid) {
		int n = 0;
		for (Msg m : shown(uid))
			n += m.from != uid && !m.read ? 1 : 0;
		return n;
	}

	/** uid reads the chat: the peer's messages are marked read and leave uid's unread count. */
	public void read(User u) {
		for (Msg m : msgs)
			if (m.from != u.uid && !m.read) {
				m.read = true;
				u.unread[10] = Math.max(0, u.unread[10] - 1);
			}
	}

	/** Hides everything so far from uid (clear history, delete the conversation). */
	public void clear(User u) {
		read(u);
		clearedTo.put(u.uid, msgs.isEmpty() ? 0 : msgs.get(msgs.size() - 1).id);
	}

	/** The message as the viewer's phone shows it; a greeting (20) reaches its receiver as text in the receiver's wording. */
	public MsgHistoryItem item(Msg m, User viewer) {
		boolean self = m.from == viewer.uid;
		int type = m.type == 20 && !self ? 0 : m.type;
		String text = type != m.type ? greeting(m) : m.text;
		Dating d = m.yue == null ? null : Server.dates.get(m.yue.id);
		type = m.yue != null && d == null ? 30 : type;
		MsgHistoryItem i = new MsgHistoryItem(m.id, type, m.time, m.read ? 1 : 0, self ? 1 : 0, 0);
		i.InitMore(text, m.photo == null ? null : new PhotoItem(m.photo), m.loc, m.hongBao, 0, 0, d != null ? d.item(viewer) : m.yue);
		i.InitMore2(m.hongBao == null ? 0 : m.hongBao.id, m.hongBao != null && m.hongBao.state == 3 ? 1 : 0, 0, "");
		i.InitMore3(m.giftId, m.giftNum, m.giftHint);
		return i;
	}

	/** A greeting's text (20 carries its index) in the wording the receiver's sex gets. */
	String greeting(Msg m) {
		User to = Server.users.get(peer(m.from));
		return unnamed.GreetingChooser.getGreeting(to == null ? 0 : to.sex, Integer.parseInt(m.text));
	}

	/** The one-line preview of a message in the conversation list. */
	public String preview(Msg m) {
		switch (m.type) {
			case 1: return "[图片]";
			case 2: return "[位置]" + (m.loc.name == null ? "" : m.loc.name);
			case 3: return "[密码红包]";
			case 10: return "[礼物]";
			case 20: return greeting(m);
			default: return m.text;
		}
	}
}
