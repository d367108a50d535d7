/*
 * Back-button handler for MyHongBaosActivity. It passes the activity to HongBaoGate.startHongBao
 * instead of simply finishing the activity.
 */
package unnamed;

import android.view.View;

import com.draberio.jianai360.activity.hongbao.MyHongBaosActivity;

public class MyHongBaosBackListener implements View.OnClickListener {

    final MyHongBaosActivity activity;

    public MyHongBaosBackListener(MyHongBaosActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        HongBaoGate.startHongBao(this.activity);
    }
}
