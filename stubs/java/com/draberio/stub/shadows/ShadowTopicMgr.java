// Stands in for TopicMgr's natives in libframework; its requests are not answered yet (see ShadowUserMgr for the pattern).
package com.draberio.stub.shadows;

import com.draberio.jianai360.Module.TopicMgr;

import org.robolectric.annotation.Implements;

@Implements(value = TopicMgr.class, isInAndroidSdk = false)
public class ShadowTopicMgr {
}
