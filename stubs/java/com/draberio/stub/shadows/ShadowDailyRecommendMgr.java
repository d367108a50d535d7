// Stands in for DailyRecommendMgr's natives in libframework; its requests are not answered yet (see ShadowUserMgr for the pattern).
package com.draberio.stub.shadows;

import com.draberio.jianai360.Module.DailyRecommendMgr;

import org.robolectric.annotation.Implements;

@Implements(value = DailyRecommendMgr.class, isInAndroidSdk = false)
public class ShadowDailyRecommendMgr {
}
