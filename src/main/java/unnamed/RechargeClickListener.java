/*
 * Opens ChargeGoldActivity's cost dialog on the view's activity, passing a fixed message and the
 * balance stored on the InsufficientBalanceView at the moment of the click.
 */
package unnamed;

import android.view.View;

import com.draberio.jianai360.activity.myAccount.ChargeGoldActivity;

class RechargeClickListener implements View.OnClickListener {
    final InsufficientBalanceView insufficientView;

    RechargeClickListener(InsufficientBalanceView owner) {
        insufficientView = owner;
    }

    @Override
    public void onClick(View v) {
        ChargeGoldActivity.showCostDialog(insufficientView.activity, insufficientView.balance, "余额不足, 请充值");
    }
}
