/*
 * A phone verification form built on IdentifyBaseActivity: a PhoneVerifyView collects the number,
 * TelEnableListener is attached as its callback, and TelSubmitClick handles the title-bar submit
 * button. The result arrives as IdentifyTelResultEvent and is written into
 * IdentifyManager.telInfo. When UserMgr.getSex() returns 1, the record is marked approved
 * immediately with the current time and 20 gold is added; for any other value it is marked
 * pending. The phone status screen is then opened and this activity closes.
 */
package com.draberio.jianai360.activity.Identifications;

import android.graphics.Color;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draberio.jianai360.Event.IdentifyTelResultEvent;
import com.draberio.jianai360.Module.IdentifyManager;
import com.draberio.jianai360.Module.UserMgr;
import com.draberio.jianai360.R;

import java.util.Date;

import unnamed.TelEnableListener;
import unnamed.TelSubmitClick;
import unnamed.PhoneVerifyView;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

 // 手机认证页
public class TelIdentifyActivity extends IdentifyBaseActivity {

    public PhoneVerifyView telInput;
    public TextView nextButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // The input view is released after unregistering, since it was created in buildContent and
        // is owned by this activity.
        telInput.release();
    }

    @Subscribe
    public void onEventMainThread(IdentifyTelResultEvent event) {
        // The loading dialog is hidden on both success and failure; on failure the form stays open
        // with the server message shown.
        hideLoadingDialog();
        if (event.isSuccess()) {
            // The stored number is the one the view recorded as sent, not whatever the field holds
            // now.
            IdentifyManager.telInfo.tel = telInput.phoneSent;
            if (UserMgr.getSex() == 1) {
                IdentifyManager.telInfo.tel_state = 2;
                // Stored in seconds, so TelStatusActivity's sh_time * 1000L conversion gives back
                // the same moment.
                IdentifyManager.telInfo.sh_time = (int)(new Date().getTime() / 1000L);
                UserMgr.addGold(20.0);
            } else {
                IdentifyManager.telInfo.tel_state = 1;
            }
            openActivity(TelStatusActivity.class);
            finish();
        } else {
            showTip(event.GetMsg());
        }
    }

    @Override
    protected String getDescription() {
        return "通过手机认证可获得以下奖励：\n1. 可直接通过手机号找回密码，账户更安全。\n2. 通过认证后，将点亮您“个人主页”顶端的图标，表示：已通过手机认证。";
    }

    @Override
    protected int getHeaderColor() {
        return Color.rgb(211, 195, 109);
    }

    @Override
    protected int getHeaderImageRes() {
        return R.drawable.tel_header;
    }

    @Override
    protected int getHeaderIconRes() {
        return R.drawable.small_tel;
    }

    @Override
    protected String getTipText() {
        return "手机认证后您可以使用手机号码直接登录";
    }

    @Override
    protected void buildContent() {
        telInput = new PhoneVerifyView(this);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        contentLayout.addView(telInput, layoutParams);

        telInput.setCallback(new TelEnableListener(this));
    }


    @Override
    protected void onSetupTitleBar() {
        // The submit button starts disabled.
        nextButton = addTitleButton("手机认证", "提交", 56);
        nextButton.setEnabled(false);
        nextButton.setOnClickListener(new TelSubmitClick(this));
    }


}
