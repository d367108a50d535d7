/*
 * Shows the current phone verification status from the shared IdentifyManager.telInfo. On each
 * resume, a cached record marked valid is drawn at once; otherwise a fetch is started for the
 * current user, and the GetIdentifyTelInfoResultEvent result replaces the shared record and
 * triggers a redraw. refreshStatus maps tel_state to the icon and the message: 1 shows the
 * pending-review text, 2 shows the approval time and a notice about logging in with the number,
 * and 3 shows the rejection reason and the retry button. An 11-character number is masked in the
 * middle.
 */
package com.draberio.jianai360.activity.Identifications;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draberio.jianai360.Entity.IdentifyInfo;
import com.draberio.jianai360.Event.GetIdentifyTelInfoResultEvent;
import com.draberio.jianai360.Module.IdentifyManager;
import com.draberio.jianai360.Module.UserMgr;
import com.draberio.jianai360.activity.ActivityCommon;

import java.util.Date;

import unnamed.DividerTitleView;
import unnamed.IdentifyResultView;
import unnamed.LabeledValueRow;
import unnamed.TelStatusClick;
import unnamed.LayoutHelper;
import unnamed.TextStyles;
import unnamed.DisplayUtil;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class TelStatusActivity extends ActivityCommon {
    /**
     * Built in onSetupContent and written only by refreshStatus, so the layout must exist before
     * any status is drawn.
     */
    IdentifyResultView statusIcon;
    TextView statusText;
    LabeledValueRow phoneRow;
    TextView retryButton;
    TextView noticeText;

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
        // The status block has a fixed height of 188 dp, shorter than the real-name page because
        // it has a single info row.
        LinearLayout.LayoutParams statusParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtil.dpToPx(188.0F));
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

        phoneRow = new LabeledValueRow(this, "手机号码：");
        LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        rowParams.topMargin = DisplayUtil.dpToPx(16.0F);
        statusLayout.addView(phoneRow, rowParams);

        retryButton = addButton(contentLayout, "重新认证", 20, 12);
        retryButton.setOnClickListener(new TelStatusClick(this));
        // INVISIBLE keeps the button's space until refreshStatus sets it to VISIBLE or GONE.
        retryButton.setVisibility(View.INVISIBLE);

        noticeText = TextStyles.createStyledTextView(this, 5, "*可直接使用该手机号登录网站,如需修改,请联系客服*", 1);
        LinearLayout.LayoutParams noticeParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        noticeParams.topMargin = DisplayUtil.dpToPx(10.0F);
        contentLayout.addView(noticeText, noticeParams);
        // Hidden until refreshStatus sees state 2.
        noticeText.setVisibility(View.GONE);
    }

    @Subscribe
    public void onEventMainThread(GetIdentifyTelInfoResultEvent event) {
        if (event.isSuccess()) {
            // On success, the whole shared record is replaced, so TelIdentifyActivity and other
            // readers of IdentifyManager.telInfo see the fetched data.
            IdentifyManager.telInfo = event.item;
            refreshStatus();
        } else {
            showTip(event.GetMsg());
        }
    }

    void refreshStatus() {
        IdentifyInfo telInfo = IdentifyManager.telInfo;
        int state = telInfo.tel_state;
        statusIcon.setStatus(state);
        // Any state other than 1, 2 or 3 leaves the status text unchanged, while the icon still
        // receives that state.
        switch (state) {
            case 1:{
                statusText.setText("我们将在1-2个工作日内完成审核");
            }
            break;
            case 2: {
                // sh_time holds seconds, either from the server or set locally at submission;
                // 1000L keeps the multiplication in long. The Date getters use the device time
                // zone and %d does not pad, so 14:07 is shown as 14:7.
                Date date = new Date(telInfo.sh_time * 1000L);
                statusText.setText(String.format("您于%d/%d/%d %d:%d时通过了手机认证", date.getYear() + 1900, date.getMonth() + 1, date.getDate(), date.getHours(), date.getMinutes()));
            }
            break;
            case 3: {
                statusText.setText("原因：" + telInfo.nopass_reason);
            }
            break;
        }
        String tel = telInfo.tel;
        // An 11-character number keeps its first 3 and last 4 characters, so ABCDEFGHIJK becomes
        // ABC****HIJK; any other length is shown unmasked.
        if (tel.length() == 11) {
            tel = tel.substring(0, 3) + "****" + tel.substring(7);
        }
        phoneRow.setValue(tel);

        // Exactly one of the retry button and the notice can be visible: the retry button for
        // state 3 and the notice for state 2, with both removed for any other state.
        retryButton.setVisibility(state == 3 ? View.VISIBLE : View.GONE);
        noticeText.setVisibility(state == 2 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // When the cached record is not valid, the screen stays blank until the fetch result
        // arrives through the subscriber above.
        if (IdentifyManager.telInfo.valid) {
            refreshStatus();
        } else {
            IdentifyManager.GetTelInfo(UserMgr.currentUser.uid);
        }
    }

    @Override
    protected void onSetupTitleBar() {
        LayoutHelper.showMessage(this, titleBar, "手机认证");
    }
}
