// Stands in for RequestVerifyCode's native in libframework and the server's SMS sender (codes land in Server.lastCode(phone)).
package com.draberio.stub.shadows;

import com.draberio.jianai360.Common.RequestVerifyCode;
import com.draberio.jianai360.Event.RequestVerifyCodeResultEvent;
import com.draberio.jianai360.Event.ServerRequestResult;
import com.draberio.stub.server.Net;
import com.draberio.stub.server.Server;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(value = RequestVerifyCode.class, isInAndroidSdk = false)
public class ShadowRequestVerifyCode {
	/** ids "/L/findwd_verify" sends to the phone behind a reset token; "/L/verify" and "/R/verify" to the number itself. */
	@Implementation
	protected static void RequestFor(String ids, String mobile) {
		String phone = "/L/findwd_verify".equals(ids) ? Server.resetTokens.get(mobile) : mobile;
		if (phone != null)
			Server.sendCode(phone);
		Net.reply(new RequestVerifyCodeResultEvent(phone != null ? 0 : ServerRequestResult.ERROR, ids));
	}
}
