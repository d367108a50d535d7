package unnamed;

import android.view.View;

import com.draberio.jianai360.activity.MyHonestyValueActivity;

/**
 * The 真诚度 badge of the own panel opens the honesty page.
 */
class CreditClickListener implements View.OnClickListener {
    final UserPanelView panel;

    CreditClickListener(UserPanelView panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View v) {
        panel.activity.openActivity(MyHonestyValueActivity.class);
    }
}
