// Stands in for BindManager's natives in libframework; its requests are not answered yet (see ShadowUserMgr for the pattern).
package com.draberio.stub.shadows;

import com.draberio.jianai360.Module.BindManager;

import org.robolectric.annotation.Implements;

@Implements(value = BindManager.class, isInAndroidSdk = false)
public class ShadowBindManager {
}
