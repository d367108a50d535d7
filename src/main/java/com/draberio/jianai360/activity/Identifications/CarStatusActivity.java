/*
 * Shows the state of the user's car verification: a status icon and text, the brand, model and
 * reference value, and a retry button that appears only for a rejected request. onResume uses the
 * cached IdentifyManager.carInfo when its valid flag is set. Otherwise it calls GetCarInfo for the
 * current user, and the GetIdentifyCarInfoResultEvent handler replaces the cache and redraws.
 * refreshView reads only from that cache, so both paths render the same way.
 */
package com.draberio.jianai360.activity.Identifications;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draberio.jianai360.Entity.IdentifyInfo;
import com.draberio.jianai360.Event.GetIdentifyCarInfoResultEvent;
import com.draberio.jianai360.Module.IdentifyManager;
import com.draberio.jianai360.Module.UserMgr;
import com.draberio.jianai360.activity.ActivityCommon;

import java.util.Date;

import unnamed.CarStatusClick;
import unnamed.DividerTitleView;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import unnamed.IdentifyResultView;
import unnamed.LabeledValueRow;
import unnamed.LayoutHelper;
import unnamed.TextStyles;

import static unnamed.DisplayUtil.dpToPx;

public class CarStatusActivity extends ActivityCommon {
    IdentifyResultView statusIcon;
    TextView statusText;
    LabeledValueRow brandRow;
    LabeledValueRow carTypeRow;
    LabeledValueRow priceRow;
    TextView reauthButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registered for the whole lifetime of the screen so the fetched car info can arrive after
        // onResume has requested it.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onSetupContent() {
        this.contentLayout.setBackgroundColor(Color.parseColor("#f0f0f0"));
        this.contentLayout.setPadding(0, 0, 0, dpToPx(20.f));

        LinearLayout contentHolder = new LinearLayout(this);
        contentHolder.setPadding(dpToPx(12.f), 0, dpToPx(12.f), 0);
        contentHolder.setBackgroundColor(Color.WHITE);
        contentHolder.setGravity(Gravity.CENTER_HORIZONTAL);
        contentHolder.setOrientation(LinearLayout.VERTICAL);

        // White card of fixed 239dp height holding the icon, status text, section title and the
        // three rows.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dpToPx(239.f));
        this.contentLayout.addView(contentHolder, params);

        this.statusIcon = new IdentifyResultView(this);
        LinearLayout.LayoutParams params4 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params4.topMargin = dpToPx(18.f);
        contentHolder.addView(this.statusIcon, params4);

        this.statusText = TextStyles.createTextView(this, 22, "");

        LinearLayout.LayoutParams params3 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params3.topMargin = dpToPx(10.f);
        contentHolder.addView(this.statusText, params3);

        DividerTitleView dividerTitleView = new DividerTitleView(this, "认证信息");
        LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params2.topMargin = dpToPx(50.f);
        contentHolder.addView(dividerTitleView, params2);

        this.brandRow = new LabeledValueRow(this, "品牌：");
        LinearLayout.LayoutParams params5 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params5.topMargin = dpToPx(16.f);
        contentHolder.addView(this.brandRow, params5);

        this.carTypeRow = new LabeledValueRow(this, "车型：");

        LinearLayout.LayoutParams params6 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params6.topMargin = dpToPx(8.f);
        contentHolder.addView(this.carTypeRow, params6);

        this.priceRow = new LabeledValueRow(this, "参考价值：");
        // Reuses params6, so the price row gets the same 8dp top margin as the model row.
        contentHolder.addView(this.priceRow, params6);

        this.reauthButton = addButton(this.contentLayout, "重新认证", 20, 12);
        this.reauthButton.setOnClickListener(new CarStatusClick(this));
        // INVISIBLE keeps the button's space until refreshView runs. refreshView then shows it
        // only for state 3 and otherwise uses GONE, which also removes its space.
        reauthButton.setVisibility(View.INVISIBLE);
    }

    @Subscribe
    public void onEventMainThread(GetIdentifyCarInfoResultEvent event) {
        if (event.isSuccess()) {
            // The server result replaces the whole cached object. Later resumes can then render
            // without another request when its valid flag is set.
            IdentifyManager.carInfo = event.item;
            refreshView();
        } else {
            this.showTip(event.GetMsg());
        }
    }

    void refreshView() {
        IdentifyInfo identifyInfo = IdentifyManager.carInfo;
        int carState = identifyInfo.car_state;

        this.statusIcon.setStatus(carState);

        // State 1 means pending review, 2 means passed (shown with the review time) and 3 means
        // rejected (shown with the reason). Any other state leaves the text from the previous
        // render, which is empty at first.
        switch (carState) {
            case 1:
                this.statusText.setText("我们将在1-2个工作日内完成审核");
                break;
            case 2:
                // sh_time is in seconds. Multiplying by 1000L gives a long millisecond value
                // without int overflow; for example, 1000000000 seconds becomes 1000000000000 ms.
                Date date = new Date(identifyInfo.sh_time * 1000L);
                // Date counts years from 1900 and months from zero, hence +1900 and +1. All fields
                // are read in the device's default time zone.
                this.statusText.setText(String.format("您于%d/%d/%d %d:%d时通过了车辆认证",
                        date.getYear() + 1900,
                        date.getMonth() + 1,
                        date.getDate(),
                        date.getHours(),
                        date.getMinutes()));
                break;
            case 3:
                this.statusText.setText("原因：" + identifyInfo.nopass_reason);
                break;
        }

        this.brandRow.setValue(identifyInfo.pp_name);
        this.carTypeRow.setValue(identifyInfo.car_name);
        // The reference value is shown as the server sent it, with no formatting here.
        this.priceRow.setValue(identifyInfo.money);
        this.reauthButton.setVisibility(carState == 3 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Uses the cache when it is marked valid; otherwise the fetch result is rendered later by
        // the event handler.
        if (IdentifyManager.carInfo.valid) {
            refreshView();
        } else {
            IdentifyManager.GetCarInfo(UserMgr.currentUser.uid);
        }
    }

    @Override
    protected void onSetupTitleBar() {
        LayoutHelper.showMessage(this, this.titleBar, "车辆认证");
    }
}
