// Stands in for MoneyManager's natives in libframework; its requests are not answered yet (see ShadowUserMgr for the pattern).
package com.draberio.stub.shadows;

import com.draberio.jianai360.Module.MoneyManager;

import org.robolectric.annotation.Implements;

@Implements(value = MoneyManager.class, isInAndroidSdk = false)
public class ShadowMoneyManager {
}
