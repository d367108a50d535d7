/*
 * Opens MyYueHuiActivity when tapped, using the page's own context both to build the intent and to
 * start it.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.draberio.jianai360.activity.Main.MyYueHuiActivity;

class MyYueClickListener implements View.OnClickListener {
    final YueHuiEntryPage page;
    MyYueClickListener(YueHuiEntryPage page) {
        this.page = page;
    }
    @Override
    public void onClick(View view) {
        Intent it = new Intent(page.getContext(), MyYueHuiActivity.class);
        page.getContext().startActivity(it);
    }
}
