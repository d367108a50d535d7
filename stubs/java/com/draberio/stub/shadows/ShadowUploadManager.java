// Stands in for UploadManager's natives in libframework; its requests are not answered yet (see ShadowUserMgr for the pattern).
package com.draberio.stub.shadows;

import com.draberio.jianai360.Module.UploadManager;

import org.robolectric.annotation.Implements;

@Implements(value = UploadManager.class, isInAndroidSdk = false)
public class ShadowUploadManager {
}
