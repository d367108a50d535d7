// Stands in for FinicalManager's natives in libframework: the financial records the gold-moving requests wrote (Server.record), orders and withdrawals.
package com.draberio.stub.shadows;

import com.draberio.jianai360.Entity.GoldInOutRecordItem;
import com.draberio.jianai360.Entity.GoldReChargeRecordItem;
import com.draberio.jianai360.Entity.MoneyWithDrawRecordItem;
import com.draberio.jianai360.Event.GetExpendRecordsResultEvent;
import com.draberio.jianai360.Event.GetInComeRecordsResultEvent;
import com.draberio.jianai360.Event.GetRechargeRecordsResultEvent;
import com.draberio.jianai360.Event.GetWithdrawRecordsResultEvent;
import com.draberio.jianai360.Module.FinicalManager;
import com.draberio.stub.server.Money;
import com.draberio.stub.server.Net;
import com.draberio.stub.server.Server;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;

/** Each list follows the cursor protocol (the first argument is the cursor); 201 when logged out. */
@Implements(value = FinicalManager.class, isInAndroidSdk = false)
public class ShadowFinicalManager {
	static int code() {
		return Server.me == null ? 201 : 0;
	}

	@Implementation
	protected static void GetExpendRecords(int cursor, int pageSize) {
		Net.reply(Net.page(new GetExpendRecordsResultEvent(), code(), GoldInOutRecordItem.class,
				Server.me == null ? new ArrayList<GoldInOutRecordItem>() : Server.me.expends, cursor));
	}

	@Implementation
	protected static void GetInComeRecords(int cursor, int pageSize) {
		if (Server.me != null)
			Server.creditGuards(Server.me);
		Net.reply(Net.page(new GetInComeRecordsResultEvent(), code(), GoldInOutRecordItem.class,
				Server.me == null ? new ArrayList<GoldInOutRecordItem>() : Server.me.incomes, cursor));
	}

	@Implementation
	protected static void GetRechargeRecords(int cursor, int pageSize) {
		Net.reply(Net.page(new GetRechargeRecordsResultEvent(), code(), GoldReChargeRecordItem.class,
				Server.me == null ? new ArrayList<GoldReChargeRecordItem>() : Money.recharges(Server.me), cursor));
	}

	@Implementation
	protected static void GetWithdrawRecords(int cursor, int pageSize) {
		Net.reply(Net.page(new GetWithdrawRecordsResultEvent(), code(), MoneyWithDrawRecordItem.class,
				Server.me == null ? new ArrayList<MoneyWithDrawRecordItem>() : Server.me.withdrawals, cursor));
	}
}
