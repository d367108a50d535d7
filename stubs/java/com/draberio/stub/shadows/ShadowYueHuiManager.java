// Stands in for YueHuiManager's natives in libframework; its requests are not answered yet (see ShadowUserMgr for the pattern).
package com.draberio.stub.shadows;

import com.draberio.jianai360.Module.YueHuiManager;

import org.robolectric.annotation.Implements;

@Implements(value = YueHuiManager.class, isInAndroidSdk = false)
public class ShadowYueHuiManager {
}
