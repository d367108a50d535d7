/*
 * Handles the buttons of the confirm dialog that AddPhotoClickListener shows for a private grid.
 * Every button pops the dialog page first.
 */
package unnamed;

import com.draberio.jianai360.activity.HtmlViewerActivity;

class TrustLevelDialogListener implements ConfirmDialog.ConfirmDialogListener {
    final AddPhotoClickListener parent;

    TrustLevelDialogListener(AddPhotoClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onButtonClick(int index) {
        parent.grid.activity.popPageIfIdle();
        // Index 1 is the second choice, so only that button opens the HTML page; index 0 just
        // closes the dialog.
        if (index == 1)
            HtmlViewerActivity.start(parent.grid.activity, "真诚度", "zhenchengdu.html");
    }
}
