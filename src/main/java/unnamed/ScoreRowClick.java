/*
 * Opens the self-rating wheel picker for HongBaoPreferenceForm, building it with options "1分" to
 * "10分" on the first click and reusing it after that.
 */
package unnamed;

import android.view.View;

import com.draberio.jianai360.activity.hongbao.AskHongBaoActivity;

class ScoreRowClick implements View.OnClickListener {
    final HongBaoPreferenceForm form;
    final AskHongBaoActivity activity;

    ScoreRowClick(HongBaoPreferenceForm form, AskHongBaoActivity activity) {
        this.form = form;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (form.scorePicker == null) {
            String[] scores = new String[10];
            for (int i = 0; i < scores.length; i++) {
                scores[i] = (i + 1) + "分";
            }
            // The starting index here is overwritten right after the page is pushed.
            form.scorePicker = new WheelPickerDialog(activity, "整体形象自我打分（满分10分）", scores, 0);
            form.scorePicker.setDoneListener(new ScorePickerDoneListener(this));
        }
        activity.pushPage(form.scorePicker);
        // Moves the wheel to the saved score on each opening; for example, the default score 6
        // selects index 5.
        form.scorePicker.setCurrentIndex(form.selfScore - 1);
    }
}
