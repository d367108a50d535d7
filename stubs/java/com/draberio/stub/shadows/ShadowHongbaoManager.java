// Stands in for HongbaoManager's natives in libframework; its requests are not answered yet (see ShadowUserMgr for the pattern).
package com.draberio.stub.shadows;

import com.draberio.jianai360.Module.HongbaoManager;

import org.robolectric.annotation.Implements;

@Implements(value = HongbaoManager.class, isInAndroidSdk = false)
public class ShadowHongbaoManager {
}
