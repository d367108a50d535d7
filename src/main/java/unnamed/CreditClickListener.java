package unnamed;

import android.view.View;

import com.draberio.jianai360.activity.WomanZhiShuActivity;

/**
 * The 真诚度 badge of a woman's own panel opens her recommendation index (推荐指数, the same zcd).
 */
class CreditClickListener implements View.OnClickListener {
    final UserPanelView panel;

    CreditClickListener(UserPanelView panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View v) {
        panel.activity.openActivity(WomanZhiShuActivity.class);
    }
}
