// Stands in for UploadManager's natives in libframework and the server's file store.
package com.draberio.stub.shadows;

import com.draberio.jianai360.Event.ServerRequestResult;
import com.draberio.jianai360.Event.UploadResultEvent;
import com.draberio.jianai360.Module.UploadManager;
import com.draberio.stub.server.Net;
import com.draberio.stub.server.Server;

import java.io.File;

import org.robolectric.annotation.Implementation;

import org.robolectric.annotation.Implements;

@Implements(value = UploadManager.class, isInAndroidSdk = false)
public class ShadowUploadManager {
	/** Stores the file the phone sends (type: 1/2 album, 7 report, 8 feedback, 10 chat...); 208 when there is no such file. */
	@Implementation
	protected static void UploadCommon(int type, String path) {
		if (Server.me == null) {
			Net.reply(new UploadResultEvent(ServerRequestResult.NOT_LOGINED, type, path, 0, ""));
			return;
		}
		boolean ok = path != null && new File(path).isFile();
		int id = ok ? Server.storeFile(path) : 0;
		Net.reply(new UploadResultEvent(ok ? 0 : ServerRequestResult.FILE_UPLOAD_FAIL, type, path, id, ok ? Server.files.get(id) : ""));
	}

	/** Stores a verification proof (1/2 ID card front/back, 3 car licence, 4 video cover) for the user's next verification request. */
	@Implementation
	protected static void UploadIdentify(int type, String path) {
		boolean ok = Server.me != null && path != null && new File(path).isFile();
		int id = ok ? Server.storeFile(path) : 0;
		if (ok)
			Server.me.proofs.put(type, id);
		Net.reply(new UploadResultEvent(Server.me == null ? ServerRequestResult.NOT_LOGINED : ok ? 0 : ServerRequestResult.FILE_UPLOAD_FAIL, type, path, id, ok ? Server.files.get(id) : ""));
	}

	/** Stores the verification video (proof 0). */
	@Implementation
	protected static void UploadIdentifyVideo(String path) {
		boolean ok = Server.me != null && path != null && new File(path).isFile();
		int id = ok ? Server.storeFile(path) : 0;
		if (ok)
			Server.me.proofs.put(0, id);
		Net.reply(new UploadResultEvent(Server.me == null ? ServerRequestResult.NOT_LOGINED : ok ? 0 : ServerRequestResult.FILE_UPLOAD_FAIL, 0, path, id, ok ? Server.files.get(id) : ""));
	}

	/** Stores the cropped avatar and makes it the logged-in user's avatar; 208 when there is no such file. */
	@Implementation
	protected static void UploadAvatar(String path) {
		if (Server.me == null) {
			Net.reply(new UploadResultEvent(ServerRequestResult.NOT_LOGINED, 0, path, 0, ""));
			return;
		}
		boolean ok = path != null && new File(path).isFile();
		int id = ok ? Server.storeFile(path) : 0;
		if (ok)
			Server.me.avatar = Server.files.get(id);
		Net.reply(new UploadResultEvent(ok ? 0 : ServerRequestResult.FILE_UPLOAD_FAIL, 0, path, id, ok ? Server.files.get(id) : ""));
	}
}
