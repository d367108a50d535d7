// Stands in for VersionUtility's natives in libframework (getAppVersionName stays real).
package com.draberio.stub.shadows;

import com.draberio.jianai360.Event.GetShowFlagsResultEvent;
import com.draberio.jianai360.Event.GetVersionResultEvent;
import com.draberio.jianai360.Event.LogRegStepResultEvent;
import com.draberio.jianai360.Event.LogTGIDJhResultEvent;
import com.draberio.jianai360.Module.VersionUtility;
import com.draberio.stub.server.Net;
import com.draberio.stub.server.Server;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(value = VersionUtility.class, isInAndroidSdk = false)
public class ShadowVersionUtility {
	@Implementation
	protected static void GetVersion() {
		Net.reply(Net.ev(GetVersionResultEvent.class, 0, Server.latestVersion()));
	}

	/** Feature switches of the server, setting stub.showFlags. */
	@Implementation
	protected static void GetShowFlags() {
		Net.reply(Net.ev(GetShowFlagsResultEvent.class, 0, Server.setting("stub.showFlags", "{\"banner\":0,\"isradio\":1,\"isbank\":1,\"iswx\":1,\"iszfb\":1}")));
	}

	/** Records the device's activation. */
	@Implementation
	protected static void LogTGIDJh() {
		Server.activatedDevices.add(Server.deviceId);
		Net.reply(Net.ev(LogTGIDJhResultEvent.class, 0));
	}

	@Implementation
	protected static void LogRegStep(int regStep) {
		Server.regSteps.add(regStep);
		Net.reply(Net.ev(LogRegStepResultEvent.class, 0));
	}
}
