// Stands in for TrackManager's natives in libframework; its requests are not answered yet (see ShadowUserMgr for the pattern).
package com.draberio.stub.shadows;

import com.draberio.jianai360.Module.TrackManager;

import org.robolectric.annotation.Implements;

@Implements(value = TrackManager.class, isInAndroidSdk = false)
public class ShadowTrackManager {
}
