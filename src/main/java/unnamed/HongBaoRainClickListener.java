/*
 * Click handler for the centre image of VipBannerLayout that opens ChargeGoldHongBaoRainActivity
 * through the base activity's openActivity; the banner is stored alongside the activity.
 */
package unnamed;

import android.view.View;

import com.draberio.jianai360.activity.ActivityBase;
import com.draberio.jianai360.activity.myAccount.ChargeGoldHongBaoRainActivity;

class HongBaoRainClickListener implements View.OnClickListener {

    final VipBannerLayout layout;
    final ActivityBase activity;

    HongBaoRainClickListener(VipBannerLayout layout, final ActivityBase activity) {

        this.layout = layout;
        this.activity = activity;
    }

    public void onClick(View v){
        activity.openActivity(ChargeGoldHongBaoRainActivity.class);
    }

}
