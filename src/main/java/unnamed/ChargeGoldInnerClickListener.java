/*
 * Click handler built for a first-package hint that asks the gold-charge activity to pop its
 * current page through popPageIfIdle, which decides whether anything is popped.
 */
package unnamed;

import android.view.View;

import com.draberio.jianai360.activity.myAccount.ChargeGoldActivity;

public class ChargeGoldInnerClickListener implements View.OnClickListener {

    final ChargeGoldActivity.FirstPackageHint parent;
    final ChargeGoldActivity activity;

    public ChargeGoldInnerClickListener(ChargeGoldActivity.FirstPackageHint parent, ChargeGoldActivity activity)
    {
        this.parent = parent;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.popPageIfIdle();
    }
}
