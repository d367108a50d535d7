/*
 * Routes a tab click to its TabBar: it restyles the tabs through setSelected first, then reports
 * the clicked index to the bar's listener.
 */
package unnamed;

import android.view.View;

class TabClickListener implements View.OnClickListener
{

    final TabBar tabBar;
    final int index;

    TabClickListener (TabBar tabbar, int i)
    {
        tabBar = tabbar;
        index = i;
    }

    public void onClick(View view)
    {
        tabBar.setSelected(index);
        tabBar.listener.onTabSelected(index);
    }
}
