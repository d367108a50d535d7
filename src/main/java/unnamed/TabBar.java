/*
 * Builds a bottom tab bar: a thin divider above a 49dp horizontal strip, where each TabInfo
 * becomes an equal-width TabItem. A click goes through TabClickListener, which calls setSelected
 * to restyle every tab and then passes the tab index to the OnTabSelectedListener. Each TabItem
 * also has a hidden red dot and a hidden count badge that callers toggle themselves.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.draberio.jianai360.activity.ActivityBase;

public class TabBar extends LinearLayout {

    OnTabSelectedListener listener;
    /**
     * Holds one TabItem per TabInfo in the same order, so an array index equals the index passed
     * to the listener.
     */
    public TabItem[] tabs;

    public TabBar(Context context, TabInfo[] tabInfos, OnTabSelectedListener listener) {
        super(context);
        this.listener = listener;

        setOrientation(VERTICAL);
        setBackgroundColor(Color.parseColor("#f9f9f9"));
        View divider = new View(context);
        divider.setBackgroundColor(Color.parseColor("#b2b2b2"));
        addView(divider, new LayoutParams(LayoutParams.MATCH_PARENT, DisplayUtil.dpToPx(0.5f)));
        LinearLayout tl = new LinearLayout(context);
        tl.setOrientation(HORIZONTAL);
        addView(tl, new LayoutParams(LayoutParams.MATCH_PARENT, DisplayUtil.dpToPx(49)));

        tabs = new TabItem[tabInfos.length];
        // All tabs share this one LayoutParams object. Zero width with weight 1 splits the strip
        // equally, so four tabs each get a quarter.
        LayoutParams lp = new LayoutParams(0, LayoutParams.MATCH_PARENT);
        lp.weight = 1;
        for (int i = 0; i < tabInfos.length; i++) {
            tabs[i] = new TabItem(context, tabInfos[i]);
            tl.addView(tabs[i], lp);
            // selected is declared below, but field initializers run before this constructor body,
            // so it is already 0 here and the first tab starts active.
            tabs[i].setActive(i == selected);
            tabs[i].setOnClickListener(new TabClickListener(this, i));
        }
    }

    int selected = 0;

    public int getSelected() {
        return selected;
    }

    /**
     * Only restyles the tabs and does not call the listener. With an index outside the tab range
     * no tab matches, so every tab shows as inactive.
     */
    public void setSelected(int idx) {
        selected = idx;
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setActive(i == selected);
        }
    }

    public interface OnTabSelectedListener {
        void onTabSelected(int i);
    }

    public static class TabItem extends RelativeLayout {

        View icon, redDot;
        TextView label;
        BadgeView badge;
        TabInfo info;

        public TabItem(Context context, final TabInfo info) {
            super(context);

            this.info = info;

            icon = new View(context);
            icon.setBackgroundResource(info.normalIcon);
            LayoutParams lp = new LayoutParams(DisplayUtil.dpToPx(21), DisplayUtil.dpToPx(21));
            lp.topMargin = DisplayUtil.dpToPx(7);
            lp.bottomMargin = DisplayUtil.dpToPx(5);
            lp.addRule(CENTER_HORIZONTAL, TRUE);
            // The fixed id lets the label, red dot and badge position themselves against the icon
            // with BELOW and RIGHT_OF rules.
            icon.setId(1);
            addView(icon, lp);

            label = new TextView(context);
            label.setText(info.label);
            label.setTextSize(10);
            label.setTextColor(NORMAL_COLOR);
            LayoutParams llp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            llp.addRule(CENTER_HORIZONTAL, TRUE);
            llp.addRule(BELOW, icon.getId());
            addView(label, llp);

            redDot = new View(context);
            redDot.setBackground(((ActivityBase) context).createRoundedDrawable(0xFFFF0000, 3));
            LayoutParams lp1 = new LayoutParams(DisplayUtil.dpToPx(6), DisplayUtil.dpToPx(6));
            // The negative left margins on the dot and the badge pull them slightly over the
            // icon's right edge.
            lp1.leftMargin = DisplayUtil.dpToPx(-1);
            lp1.addRule(RIGHT_OF, icon.getId());
            lp1.topMargin = DisplayUtil.dpToPx(3);
            addView(redDot, lp1);
            redDot.setVisibility(View.GONE);


            badge = new BadgeView(context);

            LayoutParams lp2 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            lp2.topMargin = DisplayUtil.dpToPx(4);
            lp2.addRule(RIGHT_OF, icon.getId());
            lp2.leftMargin = 0 - DisplayUtil.dpToPx(5);
            addView(badge, lp2);
            badge.setVisibility(View.GONE);
            badge.setCount(12);
        }

        public final static int SELECTED_COLOR = Color.parseColor("#10caa5");
        public final static int NORMAL_COLOR = Color.parseColor("#666666");

        public void setActive(boolean active) {
            // Swaps the icon drawable and the label color together, so both always show the same
            // state.
            icon.setBackgroundResource(active ? info.selectedIcon : info.normalIcon);
            label.setTextColor(active ? SELECTED_COLOR : NORMAL_COLOR);
        }

        public void setRedDotVisible(boolean visible) {
            redDot.setVisibility(visible ? View.VISIBLE : View.GONE);
        }

        public void setRedCount(int count) {
            // A count of zero or less only hides the badge, and the last count shown stays set.
            badge.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
            if (count > 0) {
                badge.setCount(count);
            }
        }
    }

    public static class TabInfo {
        public int normalIcon, selectedIcon;
        public String label;

        public TabInfo(int normalIcon, int selectedIcon, String label) {
            this.normalIcon = normalIcon;
            this.selectedIcon = selectedIcon;
            this.label = label;
        }
    }
}
