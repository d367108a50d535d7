// Stands in for FindFateMgr's natives in libframework; its requests are not answered yet (see ShadowUserMgr for the pattern).
package com.draberio.stub.shadows;

import com.draberio.jianai360.Module.FindFateMgr;

import org.robolectric.annotation.Implements;

@Implements(value = FindFateMgr.class, isInAndroidSdk = false)
public class ShadowFindFateMgr {
}
