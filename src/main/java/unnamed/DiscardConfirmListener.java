/*
 * Handles the discard confirmation pushed by RecordBackClickListener. Every button calls
 * popPageIfIdle, and the confirm button also finishes the recording screen.
 */
package unnamed;

class DiscardConfirmListener implements ConfirmDialog.ConfirmDialogListener {
    final RecordBackClickListener clickListener;

    DiscardConfirmListener(RecordBackClickListener recordbackclicklistener) {
        this.clickListener = recordbackclicklistener;
    }

    @Override
    public void onButtonClick(int button) {
        clickListener.activity.popPageIfIdle();
        // Button 1 matches the second label, "确定" (confirm).
        if(button == 1) {
            clickListener.activity.finish();
        }
    }
}
