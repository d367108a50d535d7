/*
 * Native uploads of a file given by its path name: identify files by type, an identify video, an
 * avatar, and common files by type.
 */
package com.draberio.jianai360.Module;

public class UploadManager {
	public native static void UploadIdentify(int type, String pathName);

	public native static void UploadIdentifyVideo(String pathName);

	public native static void UploadAvatar(String pathName);

	public native static void UploadCommon(int type, String pathName);
}
