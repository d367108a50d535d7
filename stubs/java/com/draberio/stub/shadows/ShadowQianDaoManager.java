// Stands in for QianDaoManager's natives in libframework (daily sign-in).
package com.draberio.stub.shadows;

import com.draberio.jianai360.Event.QianDaoInfoResultEvent;
import com.draberio.jianai360.Event.QianDaoTodayResultEvent;
import com.draberio.jianai360.Event.ServerRequestResult;
import com.draberio.jianai360.Module.QianDaoManager;
import com.draberio.stub.server.Entities;
import com.draberio.stub.server.Net;
import com.draberio.stub.server.Server;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(value = QianDaoManager.class, isInAndroidSdk = false)
public class ShadowQianDaoManager {
	@Implementation
	protected static void QianDaoGetInfo() {
		Net.reply(Server.me == null ? Net.ev(QianDaoInfoResultEvent.class, ServerRequestResult.NOT_LOGINED)
				: Net.ev(QianDaoInfoResultEvent.class, 0, Entities.qianDao(Server.me)));
	}

	/** 271 when today is already signed; a run of days that reaches a reward tier puts its gifts in the stock. */
	@Implementation
	protected static void QianDaoToday() {
		int code = Server.me == null ? ServerRequestResult.NOT_LOGINED
				: !Server.me.signDays.add(Server.today()) ? ServerRequestResult.QIANDAO_ALREADY_TODAY : 0;
		int run = code == 0 ? Entities.qianDao(Server.me).sign_days : 0;
		for (int[] r : Entities.SIGN_REWARDS)
			if (r[0] == run)
				Server.me.giftStock.merge(r[1], r[2], Integer::sum);
		Net.reply(Net.ev(QianDaoTodayResultEvent.class, code));
	}
}
