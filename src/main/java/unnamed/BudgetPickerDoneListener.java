/*
 * Runs when the user confirms the budget wheel: it stores the chosen index, shows the matching
 * option text in the budget row and rechecks form validity.
 */
package unnamed;

class BudgetPickerDoneListener implements WheelConfirmDialog.DoneListener {
    final BudgetRowClick parent;

    BudgetPickerDoneListener(BudgetRowClick parent) {
        this.parent = parent;
    }

    @Override
    public void onDone() {
        // The picker index maps straight into budgetOptions; for example, index 1 shows
        // "2000-5000元".
        parent.form.budgetIndex = parent.form.budgetPicker.getCurrentIndex();
        parent.form.budgetRow.setValue(HongBaoPreferenceForm.budgetOptions[parent.form.budgetIndex]);
        parent.form.notifyValidityChanged();
    }
}
