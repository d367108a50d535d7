/*
 * Click handler that opens ChargeGoldActivity from MyHongBaosActivity. It keeps the adapter and
 * the activity passed to its constructor, but onClick uses only the activity, to launch the charge
 * screen.
 */
package unnamed;

import android.view.View;

import com.draberio.jianai360.activity.hongbao.MyHongBaosActivity;
import com.draberio.jianai360.activity.myAccount.ChargeGoldActivity;

public class ChargeGoldClickListener implements View.OnClickListener {

    final MyHongBaosActivity.MineAdapter pageView;
    final MyHongBaosActivity  activity;


    public ChargeGoldClickListener(MyHongBaosActivity.MineAdapter pageView, MyHongBaosActivity activity) {
        this.pageView = pageView;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openActivity(ChargeGoldActivity.class);
    }
}
