/*
 * Click handler for one asset cell. On a tap it compares the cell title with four fixed labels and
 * opens the matching page through the held activity.
 */
package unnamed;

import android.view.View;

import com.draberio.jianai360.activity.ActivityBase;
import com.draberio.jianai360.activity.Main.user.MyDaoJuActivity;
import com.draberio.jianai360.activity.Main.user.MyGoldActivity;
import com.draberio.jianai360.activity.shouhu.MyShouHuActivity;

/**
 * The cell title picks the page: 点券 and 金币 share MyGoldActivity, 道具 and 守护 have their own.
 */
class AssetItemClickListener implements View.OnClickListener {
    final AssetBarView.AssetItemView item;
    final AssetBarView bar;
    final String title;
    final ActivityBase activity;

    AssetItemClickListener(AssetBarView.AssetItemView item, AssetBarView bar, String title, ActivityBase activity) {
        this.item = item;
        this.bar = bar;
        this.title = title;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // A title that matches none of the four labels makes the tap do nothing.
        if (title.equals("点券") || title.equals("金币")) {
            // The flag is true only for 金币, so 点券 opens the same page with false.
            MyGoldActivity.start(activity, title.equals("金币"));
        } else if (title.equals("道具")) {
            activity.openActivity(MyDaoJuActivity.class);
        } else if (title.equals("守护")) {
            activity.openActivity(MyShouHuActivity.class);
        }
    }
}
