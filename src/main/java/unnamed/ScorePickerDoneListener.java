/*
 * Runs when the user confirms the score wheel: it converts the wheel position into a 1 to 10 score
 * and shows it in the score row.
 */
package unnamed;

class ScorePickerDoneListener implements WheelConfirmDialog.DoneListener {
    final ScoreRowClick parent;

    ScorePickerDoneListener(ScoreRowClick parent) {
        this.parent = parent;
    }

    @Override
    public void onDone() {
        // Index 0 to 9 becomes score 1 to 10; for example, index 5 gives "6分". Validity is not
        // rechecked because isPlaying ignores the score.
        parent.form.selfScore = parent.form.scorePicker.getCurrentIndex() + 1;
        parent.form.scoreRow.setValue(parent.form.selfScore + "分");
    }
}
