// Stands in for IdentifyManager's natives in libframework.
package com.draberio.stub.shadows;

import com.draberio.jianai360.Event.GetIdentifyAllStatusResultEvent;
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
}
