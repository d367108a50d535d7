// Stands in for GiftManager's natives in libframework; its requests are not answered yet (see ShadowUserMgr for the pattern).
package com.draberio.stub.shadows;

import com.draberio.jianai360.Module.GiftManager;

import org.robolectric.annotation.Implements;

@Implements(value = GiftManager.class, isInAndroidSdk = false)
public class ShadowGiftManager {
}
