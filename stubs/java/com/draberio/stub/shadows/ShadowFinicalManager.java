// Stands in for FinicalManager's natives in libframework; its requests are not answered yet (see ShadowUserMgr for the pattern).
package com.draberio.stub.shadows;

import com.draberio.jianai360.Module.FinicalManager;

import org.robolectric.annotation.Implements;

@Implements(value = FinicalManager.class, isInAndroidSdk = false)
public class ShadowFinicalManager {
}
