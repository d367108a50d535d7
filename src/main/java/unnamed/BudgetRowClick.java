/*
 * Opens the monthly-budget wheel picker for HongBaoPreferenceForm, creating it on the first click
 * and reusing it on later clicks.
 */
package unnamed;

import android.view.View;

import com.draberio.jianai360.activity.hongbao.AskHongBaoActivity;

class BudgetRowClick implements View.OnClickListener {
    final HongBaoPreferenceForm form;
    final AskHongBaoActivity activity;

    BudgetRowClick(HongBaoPreferenceForm form, AskHongBaoActivity activity) {
        this.form = form;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The picker is cached on the form, so its done listener is attached only once.
        if (form.budgetPicker == null) {
            form.budgetPicker = new WheelPickerDialog(activity, "您的每月花费", HongBaoPreferenceForm.budgetOptions,
                    form.budgetIndex < 0 ? 0 : form.budgetIndex);
            form.budgetPicker.setDoneListener(new BudgetPickerDoneListener(this));
        }
        activity.pushPage(form.budgetPicker);
        // Re-syncs the wheel on every open, using 0 while budgetIndex is still -1 (unanswered), so
        // a cancelled scroll does not carry over.
        form.budgetPicker.setCurrentIndex(form.budgetIndex >= 0 ? form.budgetIndex : 0);
    }
}
