/*
 * Creates the two pages of MyHongBaosActivity on demand: position 0 builds a HintManAdapter and
 * position 1 a MineAdapter, each stored on the activity before being returned, while any other
 * position yields null.
 */
package unnamed;

import android.view.View;

import com.draberio.jianai360.activity.hongbao.MyHongBaosActivity;

public class MyHongBaosPagerAdapter extends TabPagerLayout.PageFactory {
    final MyHongBaosActivity activity;

    public MyHongBaosPagerAdapter(MyHongBaosActivity act)
    {
        super();
        activity = act;
    }

    @Override
    public View createPage(int pos)
    {
        if(pos == 0)
        {
            activity.hintAdapter = activity.new HintManAdapter();
            return activity.hintAdapter;
        }
        else
        if(pos == 1)
        {
            activity.mineAdapter = activity.new MineAdapter();
            return activity.mineAdapter;
        } else
        {
            return null;
        }
    }
}
