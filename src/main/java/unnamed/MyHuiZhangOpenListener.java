/*
 * Opens MyHuiZhangActivity when the badge grid is tapped in showAll mode; the grid's context must
 * be an ActivityBase or the cast fails.
 */
package unnamed;

import android.view.View;

import com.draberio.jianai360.activity.ActivityBase;
import com.draberio.jianai360.activity.Main.user.MyHuiZhangActivity;

class MyHuiZhangOpenListener implements View.OnClickListener {
    final HuiZhangGridLayout huiZhangView;

    MyHuiZhangOpenListener(HuiZhangGridLayout huiZhangGridLayout) {
        huiZhangView = huiZhangGridLayout;
    }

    @Override
    public void onClick(View view) {
        ((ActivityBase) huiZhangView.getContext()).openActivity(MyHuiZhangActivity.class);
    }
}
