/*
 * Report-button handler for one applicant row. On click it opens HongBaoReportActivity with the
 * nickname and apply id stored by the row's latest bind.
 */
package unnamed;

import android.view.View;

import com.draberio.jianai360.activity.hongbao.HongBaoReportActivity;

class HongBaoReportClickListener implements View.OnClickListener {

    final HongBaoApplyItemView itemView;

    HongBaoReportClickListener(HongBaoApplyItemView itemView) {
        this.itemView = itemView;
    }

    @Override
    public void onClick(View v) {
        // The fields are read at click time, so a reused row reports whichever applicant it
        // currently shows.
        HongBaoReportActivity.start(itemView.getContext(), itemView.nickName, 1, this.itemView.applyId);
    }
}
