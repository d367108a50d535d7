package unnamed;

import android.view.View;

import com.draberio.jianai360.activity.hongbao.AskHongBaoDetailActivity;

/**
 * Tap on the selected apply image of the verify overlay.
 */
public class ApplyClickListener implements View.OnClickListener {
    final AskHongBaoDetailActivity activity;

    public ApplyClickListener(AskHongBaoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.applyHongBao();
    }
}
