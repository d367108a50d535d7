// Stands in for MessageMgr's natives in libframework (private ones included when they come).
package com.draberio.stub.shadows;

import com.draberio.jianai360.Event.ServerRequestResult;
import com.draberio.jianai360.Event.UnReadCountResultEvent;
import com.draberio.jianai360.Module.MessageMgr;
import com.draberio.stub.server.Entities;
import com.draberio.stub.server.Net;
import com.draberio.stub.server.Server;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(value = MessageMgr.class, isInAndroidSdk = false)
public class ShadowMessageMgr {
	@Implementation
	protected static void UnReadCount() {
		Net.reply(Server.me == null ? Net.ev(UnReadCountResultEvent.class, ServerRequestResult.NOT_LOGINED)
				: Net.ev(UnReadCountResultEvent.class, 0, Entities.unread(Server.me)));
	}
}
