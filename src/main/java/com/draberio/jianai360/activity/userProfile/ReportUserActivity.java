/*
 * Lets the user report another user, building on a shared report screen. It supplies a fixed list
 * of reasons, reads the reported user's id from the launch extras and sends the report through
 * CheatManager. The screen closes on success.
 */
package com.draberio.jianai360.activity.userProfile;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.draberio.jianai360.Event.ReportUserResultEvent;
import com.draberio.jianai360.Module.CheatManager;
import com.draberio.jianai360.activity.ReportUserActivityBase;

import unnamed.IntValueHolder;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ReportUserActivity extends ReportUserActivityBase {
    protected int targetUserId;

    public static void start(Context context, int uid, String nickName) {
        Intent intent = new Intent();
        intent.setClass(context, ReportUserActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("id", uid);
        bundle.putString("nickName", nickName);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected void loadNickName() {
        super.loadNickName();
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // Read after the base handling; without extras the id stays 0.
            targetUserId = extras.getInt("id");
        }
    }

    @Override
    public String[] getOptions() {
        String options[] = {
                "色情交易",
                "头像虚假或假冒",
                "酒托、婚托、饭托",
                "骚扰广告",
                "诈骗钱财、虚假中奖信息",
                "其他原因"
        };
        return options;
    }

    @Override
    public void submitReport(String options, String text, int[] userIds) {
        // The report targets the targetUserId read in loadNickName.
        CheatManager.ReportUser(targetUserId, options, text, userIds);
    }

    @Subscribe
    public void onEventMainThread(ReportUserResultEvent e) {
        hideLoadingDialog();
        if (e.isSuccess()) {
            EventBus.getDefault().post(new IntValueHolder(targetUserId));
            finish();
        } else {
            showTip(e.GetMsg());
        }
    }
}
