/*
 * Opens an HTML page under a fixed title, loading "cheat/" + keys[index] + ".html". For example, a
 * key "abc" gives cheat/abc.html. An index outside keys throws ArrayIndexOutOfBoundsException on
 * tap.
 */
package unnamed;

import android.view.View;

import com.draberio.jianai360.activity.HtmlViewerActivity;
import com.draberio.jianai360.activity.cheat.CheatDefeatBasicActivity;

public class CheatDefeatHelpListener implements View.OnClickListener {
    final CheatDefeatBasicActivity activity;
    final int index;

    public CheatDefeatHelpListener(CheatDefeatBasicActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        HtmlViewerActivity.start(this.activity, "基本防骗", "cheat/" + CheatDefeatBasicActivity.keys[this.index] + ".html");
    }
}
