/*
 * Closes the owning activity when its view is tapped, by calling finish on it directly.
 */
package unnamed;

import android.view.View;

import com.draberio.jianai360.activity.FaYaoYue.FaYaoYueActivity;

public class FinishClickListener implements View.OnClickListener {
    final FaYaoYueActivity activity;

    public FinishClickListener(FaYaoYueActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        // No state is saved here; the activity's own finish handling decides what happens next.
        this.activity.finish();
    }
}
