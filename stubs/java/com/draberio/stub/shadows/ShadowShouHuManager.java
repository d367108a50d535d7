// Stands in for ShouHuManager's natives in libframework; its requests are not answered yet (see ShadowUserMgr for the pattern).
package com.draberio.stub.shadows;

import com.draberio.jianai360.Module.ShouHuManager;

import org.robolectric.annotation.Implements;

@Implements(value = ShouHuManager.class, isInAndroidSdk = false)
public class ShadowShouHuManager {
}
