/*
 * Click handler that starts the WeChat authorization request through WXEntryActivity, passing its
 * stored activity. The clicked view is not used.
 */
package unnamed;

import android.view.View;

import android.app.Activity;
import com.draberio.jianai360.wxapi.WXEntryActivity;

public class WeChatLoginListener implements View.OnClickListener
        {
            final Activity activity;

            public WeChatLoginListener(Activity lAct)
            {
                this.activity = lAct;
            }

            @Override
            public void onClick(android.view.View view)
            {
                WXEntryActivity.sendAuthRequest(activity);
            }
        }
