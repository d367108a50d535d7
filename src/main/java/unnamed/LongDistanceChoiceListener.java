/*
 * Records the answer to the long-distance question and shows it in its row, then rechecks form
 * validity.
 */
package unnamed;

class LongDistanceChoiceListener implements ConfirmDialog.ConfirmDialogListener {
    final LongDistanceRowClick parent;

    LongDistanceChoiceListener(LongDistanceRowClick parent) {
        this.parent = parent;
    }

    @Override
    public void onButtonClick(int i) {
        parent.activity.popPageIfIdle();
        // Button 0 is "不接受" and button 1 is "接受", stored as 1 and 2, which keeps 0 free to mean
        // unanswered.
        parent.form.longDistanceAnswer = i + 1;
        parent.form.longDistanceRow.setValue(parent.form.longDistanceAnswer == 2 ? "接受" : "不接受");
        parent.form.notifyValidityChanged();
    }
}
