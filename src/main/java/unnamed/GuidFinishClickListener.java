/*
 * Ends the guide when clicked: it records through AppPrefs that the guide was shown, then finishes
 * the activity held by the adapter.
 */
package unnamed;

import android.view.View;

class GuidFinishClickListener implements View.OnClickListener {

    final GuidPagerAdapter guidAdapter;

    GuidFinishClickListener(GuidPagerAdapter guidPagerAdapter) {
        guidAdapter = guidPagerAdapter;
    }

    @Override
    public void onClick(View v) {
        AppPrefs.getInstance().markGuideShown();
        guidAdapter.activity.finish();
    }
}
