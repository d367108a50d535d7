/*
 * A dialog listener that only closes the current page when any button is pressed, ignoring which
 * button it was.
 */
package unnamed;

import com.draberio.jianai360.activity.hongbao.AskHongBaoDetailActivity;

public class DetailChoiceListener implements ConfirmDialog.ConfirmDialogListener {
    final AskHongBaoDetailActivity activity;

    public DetailChoiceListener(AskHongBaoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onButtonClick(int i) {
        activity.popPageIfIdle();
    }
}
