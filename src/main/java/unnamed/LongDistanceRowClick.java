/*
 * Opens a two-choice dialog for the long-distance question each time the row is tapped;
 * LongDistanceChoiceListener handles the answer.
 */
package unnamed;

import android.view.View;

import com.draberio.jianai360.activity.hongbao.AskHongBaoActivity;

class LongDistanceRowClick implements View.OnClickListener {
    final HongBaoPreferenceForm form;
    final AskHongBaoActivity activity;

    LongDistanceRowClick(HongBaoPreferenceForm form, AskHongBaoActivity activity) {
        this.form = form;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ConfirmDialog dialog = new ConfirmDialog(activity);
        dialog.setMessage("是否接受异地恋？");
        // Choice order must match the listener's i + 1 mapping, with "接受" second so that it maps
        // to 2.
        dialog.setChoices(new String[] { "不接受", "接受" }, new LongDistanceChoiceListener(this));
        activity.pushPage(dialog);
    }
}
