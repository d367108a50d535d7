// Stands in for VIPManager's native in libframework.
package com.draberio.stub.shadows;

import com.draberio.jianai360.Event.ServerRequestResult;
import com.draberio.jianai360.Event.VIPStatusInfoResultEvent;
import com.draberio.jianai360.Module.VIPManager;
import com.draberio.stub.server.Entities;
import com.draberio.stub.server.Net;
import com.draberio.stub.server.Server;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(value = VIPManager.class, isInAndroidSdk = false)
public class ShadowVIPManager {
	@Implementation
	protected static void VIPStatus() {
		Net.reply(Server.me == null ? Net.ev(VIPStatusInfoResultEvent.class, ServerRequestResult.NOT_LOGINED)
				: Net.ev(VIPStatusInfoResultEvent.class, 0, Entities.vip(Server.me)));
	}
}
