// Stands in for HonestDateManager's natives in libframework; its requests are not answered yet (see ShadowUserMgr for the pattern).
package com.draberio.stub.shadows;

import com.draberio.jianai360.Module.HonestDateManager;

import org.robolectric.annotation.Implements;

@Implements(value = HonestDateManager.class, isInAndroidSdk = false)
public class ShadowHonestDateManager {
}
