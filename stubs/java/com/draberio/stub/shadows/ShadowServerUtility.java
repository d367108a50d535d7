// Stands in for ServerUtility's native in libframework: keeps the tag for the next request.
package com.draberio.stub.shadows;

import com.draberio.jianai360.Module.ServerUtility;
import com.draberio.stub.server.Net;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(value = ServerUtility.class, isInAndroidSdk = false)
public class ShadowServerUtility {
	@Implementation
	protected static void SetAPITag(Object tag) {
		Net.setTag(tag);
	}
}
