/*
 * Opens a two-choice dialog for the city-life question each time the row is tapped;
 * CityLifeChoiceListener handles the answer.
 */
package unnamed;

import android.view.View;

import com.draberio.jianai360.activity.hongbao.AskHongBaoActivity;

class CityLifeRowClick implements View.OnClickListener {
    final HongBaoPreferenceForm form;
    final AskHongBaoActivity activity;

    CityLifeRowClick(HongBaoPreferenceForm form, AskHongBaoActivity activity) {
        this.form = form;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ConfirmDialog dialog = new ConfirmDialog(activity);
        dialog.setMessage("是否愿意去对方的城市生活？");
        // Choice order matters: the listener turns button index i into answer i + 1, so "愿意" must
        // stay second.
        dialog.setChoices(new String[] { "不愿意", "愿意" }, new CityLifeChoiceListener(this));
        activity.pushPage(dialog);
    }
}
