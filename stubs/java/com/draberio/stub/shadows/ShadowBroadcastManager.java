// Stands in for BroadcastManager's natives in libframework.
package com.draberio.stub.shadows;

import com.draberio.jianai360.Entity.BroadcastGiftItem;
import com.draberio.jianai360.Event.BroadcastGiftListResultEvent;
import com.draberio.jianai360.Module.BroadcastManager;
import com.draberio.stub.server.Net;
import com.draberio.stub.server.Server;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(value = BroadcastManager.class, isInAndroidSdk = false)
public class ShadowBroadcastManager {
	/** The gifts announced so far (none until gifts are sent). */
	@Implementation
	protected static void BroadcastGiftList() {
		Net.reply(Net.ev(BroadcastGiftListResultEvent.class, 0, (Object) Server.giftBroadcasts.toArray(new BroadcastGiftItem[0])));
	}
}
