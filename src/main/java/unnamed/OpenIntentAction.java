/*
 * Starts the stored intent when a notice bar is dismissed, using whichever activity is in front at
 * that moment.
 */
package unnamed;

import android.content.Intent;

final class OpenIntentAction implements NoticeBar.DismissListener {
    final Intent intent;

    OpenIntentAction(Intent intent) {
        this.intent = intent;
    }

    @Override
    public void onDismiss() {
        DisplayUtil.getActivity().startActivity(intent);
    }

}
