/*
 * Records the answer to the city-life question and shows it in its row, then rechecks form
 * validity.
 */
package unnamed;

class CityLifeChoiceListener implements ConfirmDialog.ConfirmDialogListener {
    final CityLifeRowClick parent;

    CityLifeChoiceListener(CityLifeRowClick parent) {
        this.parent = parent;
    }

    @Override
    public void onButtonClick(int i) {
        parent.activity.popPageIfIdle();
        // Button 0 is "不愿意" and button 1 is "愿意", giving stored values 1 (no) and 2 (yes); 0 is
        // kept for unanswered.
        parent.form.cityLifeAnswer = i + 1;
        parent.form.cityLifeRow.setValue(parent.form.cityLifeAnswer == 2 ? "愿意" : "不愿意");
        parent.form.notifyValidityChanged();
    }
}
