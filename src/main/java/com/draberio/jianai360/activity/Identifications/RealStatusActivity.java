/*
 * Shows the current real-name verification status from the shared IdentifyManager.realInfo. On
 * each resume, a cached record marked valid is drawn at once; otherwise a fetch is started for the
 * current user, and the resulting GetIdentifyRealInfoResultEvent replaces the shared record and
 * triggers a redraw. refreshStatus maps real_state to the icon and the message: 1 shows the
 * pending-review text, 2 shows the approval time from sh_time, and 3 shows the rejection reason
 * and reveals the retry button. The name is shown as stored, and an 18-character ID number is
 * partly masked.
 */
package com.draberio.jianai360.activity.Identifications;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draberio.jianai360.Entity.IdentifyInfo;
import com.draberio.jianai360.Event.GetIdentifyRealInfoResultEvent;
import com.draberio.jianai360.Module.IdentifyManager;
import com.draberio.jianai360.Module.UserMgr;
import com.draberio.jianai360.activity.ActivityCommon;

import java.util.Date;

import unnamed.DividerTitleView;
import unnamed.IdentifyResultView;
import unnamed.LabeledValueRow;
import unnamed.RealStatusClick;
import unnamed.LayoutHelper;
import unnamed.TextStyles;
import unnamed.DisplayUtil;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class RealStatusActivity extends ActivityCommon {
    /**
     * Built in onSetupContent and written only by refreshStatus, so the layout must exist before
     * any status is drawn.
     */
    IdentifyResultView statusIcon;
    TextView statusText;
    LabeledValueRow nameRow;
    LabeledValueRow idCardRow;
    TextView retryButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered for the lifetime of the activity so that a fetch started in onResume can
        // deliver its result here.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onSetupContent() {
        contentLayout.setBackgroundColor(Color.parseColor("#f0f0f0"));

        LinearLayout statusLayout = new LinearLayout(this);
        statusLayout.setPadding(DisplayUtil.dpToPx(12.0F), 0, DisplayUtil.dpToPx(12.0F), 0);
        statusLayout.setBackgroundColor(Color.WHITE);
        statusLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        statusLayout.setOrientation(LinearLayout.VERTICAL);
        // The status block has a fixed height of 215 dp rather than wrapping its content.
        LinearLayout.LayoutParams statusParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtil.dpToPx(215.0F));
        contentLayout.addView(statusLayout, statusParams);

        statusIcon = new IdentifyResultView(this);
        LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
        iconParams.topMargin = DisplayUtil.dpToPx(18.0F);
        statusLayout.addView(statusIcon, iconParams);

        statusText = TextStyles.createTextView(this, 22, "");
        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        textParams.topMargin = DisplayUtil.dpToPx(10.0F);
        statusLayout.addView(statusText, textParams);

        DividerTitleView divider = new DividerTitleView(this, "认证信息");
        LinearLayout.LayoutParams separatorParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        separatorParams.topMargin = DisplayUtil.dpToPx(50.0F);
        statusLayout.addView(divider, separatorParams);

        nameRow = new LabeledValueRow(this, "姓名：");
        LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        rowParams.topMargin = DisplayUtil.dpToPx(16.0F);
        statusLayout.addView(nameRow, rowParams);

        idCardRow = new LabeledValueRow(this, "身份证号：");
        LinearLayout.LayoutParams cardParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        cardParams.topMargin = DisplayUtil.dpToPx(8.0F);
        statusLayout.addView(idCardRow, cardParams);

        // INVISIBLE keeps the button's space until the first refreshStatus call sets it to VISIBLE
        // or GONE.
        retryButton = addButton(contentLayout, "重新认证", 20, 12);
        retryButton.setOnClickListener(new RealStatusClick(this));
        retryButton.setVisibility(View.INVISIBLE);
    }

    @Subscribe
    public void onEventMainThread(GetIdentifyRealInfoResultEvent event) {
        if (event.isSuccess()) {
            IdentifyManager.realInfo = event.item;
            refreshStatus();
        } else {
            showTip(event.GetMsg());
        }
    }

    void refreshStatus() {
        IdentifyInfo realInfo = IdentifyManager.realInfo;
        int state = realInfo.real_state;
        statusIcon.setStatus(state);
        // Any state other than 1, 2 or 3 leaves the status text unchanged, while the icon still
        // receives that state.
        switch (state) {
            case 1:{
                statusText.setText("我们将在1-2个工作日内完成审核");
            }
                break;
            case 2: {
                // sh_time holds seconds; multiplying by 1000L does the math in long, so an int
                // second count cannot overflow. The Date getters use the device time zone and %d
                // does not pad, so 9:05 is shown as 9:5.
                Date date = new Date(realInfo.sh_time * 1000L);
                statusText.setText(String.format("您于%d/%d/%d %d:%d时通过了实名认证", date.getYear() + 1900, date.getMonth() + 1, date.getDate(), date.getHours(), date.getMinutes()));
            }
                break;
            case 3: {
                statusText.setText("原因：" + realInfo.nopass_reason);
            }
                break;
        }
        nameRow.setValue(realInfo.realname);

        String idcardno = realInfo.idcardno;
        // An 18-character number keeps its first 10 and last 4 characters, so ABCDEFGHIJKLMNOPQR
        // becomes ABCDEFGHIJ****OPQR; any other length is shown unmasked.
        if (idcardno.length() == 18) {
            idcardno = idcardno.substring(0, 10) + "****" + idcardno.substring(14);
        }
        idCardRow.setValue(idcardno);

        // GONE, unlike the initial INVISIBLE, removes the button's space when the request has not
        // been rejected.
        retryButton.setVisibility(state == 3 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // A cached record is only drawn when it is marked valid; otherwise the screen stays blank
        // until the fetch result arrives.
        if (IdentifyManager.realInfo.valid) {
            refreshStatus();
        } else {
            IdentifyManager.GetRealInfo(UserMgr.currentUser.uid);
        }
    }

    @Override
    protected void onSetupTitleBar() {
        LayoutHelper.showMessage(this, titleBar, "实名认证");
    }
}
