// Stands in for CheatManager's natives in libframework; its requests are not answered yet (see ShadowUserMgr for the pattern).
package com.draberio.stub.shadows;

import com.draberio.jianai360.Module.CheatManager;

import org.robolectric.annotation.Implements;

@Implements(value = CheatManager.class, isInAndroidSdk = false)
public class ShadowCheatManager {
}
