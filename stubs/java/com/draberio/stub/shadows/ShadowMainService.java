// Stands in for MainService's natives in the missing native library libframework.
package com.draberio.stub.shadows;

import com.draberio.jianai360.Entity.LoginStatus;
import com.draberio.jianai360.app.MainService;
import com.draberio.stub.server.Server;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowService;

/** Extends ShadowService because Robolectric gives a MainService one shadow object for all its classes. */
@Implements(value = MainService.class, isInAndroidSdk = false)
public class ShadowMainService extends ShadowService {
	@Implementation
	protected static boolean isReleaseVersion() {
		return Server.flag("stub.releaseVersion", false);
	}

	@Implementation
	protected static boolean isNoSignUpByName() {
		return Server.flag("stub.noSignUpByName", false);
	}

	@Implementation
	protected static boolean isNoGame() {
		return Server.flag("stub.noGame", true);
	}

	@Implementation
	protected static String GetSecretValue() {
		return Server.token;
	}

	@Implementation
	protected static String GetServerUrl() {
		return Server.setting("stub.server", "localhost");
	}

	@Implementation
	protected static void setDeviceId(String deviceId) {
		Server.deviceId = deviceId;
	}

	/** The stand-in's connection is always up: requests work even after stopNetwork. */
	@Implementation
	protected static boolean networkAvailable() {
		return true;
	}

	@Implementation
	protected static void retryNetwork() {
	}

	@Implementation
	protected static void stopNetwork() {
	}

	/** A session saved by an earlier start becomes Offline; LoginMgr.Status then logs it in again. */
	@Implementation
	protected void startMainApp(String key, String appBundlePath, String appDataPath, String appVersion, String deviceBrand, String deviceVersion, String deviceChannel, String deviceId) {
		Server.deviceId = deviceId;
		if (Server.status == LoginStatus.Online)
			Server.status = LoginStatus.Offline;
	}

	/** The pump has nothing to flush: answers are already posted to the main looper by Net.reply. */
	@Implementation
	protected void updateMainApp() {
	}
}
