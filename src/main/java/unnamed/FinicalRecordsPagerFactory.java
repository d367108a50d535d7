/*
 * Creates tab pages for FinicalRecordsActivity on demand. Positions 0 to 3 each build a new
 * adapter, store it in the matching activity field and return it as the page view. Any other
 * position returns null. Each call replaces the stored field, so the activity keeps only the
 * newest adapter per tab.
 */
package unnamed;

import android.view.View;

import com.draberio.jianai360.activity.finical.FinicalRecordsActivity;

public class FinicalRecordsPagerFactory extends TabPagerLayout.PageFactory {
    final FinicalRecordsActivity activity;

    public FinicalRecordsPagerFactory(FinicalRecordsActivity activity) {
        this.activity = activity;
    }

    @Override
    public View createPage(int position) {
        PagedListView adapter = null;
        if (position == 0) {
            // The qualified new is needed because the adapters are inner classes of the activity
            // instance.
            this.activity.expendAdapter = this.activity.new ExpendRecordAdapter();
            adapter = this.activity.expendAdapter;
        } else if (position == 1) {
            this.activity.incomeAdapter = this.activity.new IncomeRecordAdapter();
            adapter = this.activity.incomeAdapter;
        } else if (position == 2) {
            this.activity.rechargeAdapter = this.activity.new RechargeRecordAdapter();
            adapter = this.activity.rechargeAdapter;
        } else if (position == 3) {
            this.activity.withdrawAdapter = this.activity.new WithdrawRecordAdapter();
            adapter = this.activity.withdrawAdapter;
        }
        return adapter;
    }
}
