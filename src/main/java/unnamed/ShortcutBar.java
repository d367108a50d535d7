/*
 * Builds a horizontal bar of four equal-width shortcut tabs, each an icon over a label, from a
 * static table of five entries. Entries 0 to 2 are always added; the fourth tab is entry 3 when
 * UserMgr.getSex() returns 2 and entry 4 otherwise. Each tab gets a ShortcutClickListener that
 * holds its table index, and that index decides what opens on tap.
 */
package unnamed;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draberio.jianai360.Module.UserMgr;
import com.draberio.jianai360.activity.ActivityBase;
import com.draberio.jianai360.activity.FaYaoYue.FaYaoYueActivity;
import com.draberio.jianai360.activity.LaunchModeActivity;
import com.draberio.jianai360.activity.hongbao.AskHongBaoAgreementActivity;
import com.draberio.jianai360.activity.hongbao.SecretHongBaoActivity;
import com.draberio.jianai360.activity.userProfile.UploadPhotoActivity;

public class ShortcutBar extends LinearLayout {

    /**
     * Shared by every bar and read by ShortcutClickListener, so the indices here are the ones the
     * listeners carry.
     */
    static NavEntry[] tabs = new NavEntry[5];

    static {
        tabs[0] = new NavEntry("传照片", 2130837866, UploadPhotoActivity.class);
        tabs[1] = new NavEntry("发心情", 2130837867, LaunchModeActivity.class);
        tabs[2] = new NavEntry("发约会", 2130837870, FaYaoYueActivity.class);
        tabs[3] = new NavEntry("索红包", 2130837869, AskHongBaoAgreementActivity.class);
        tabs[4] = new NavEntry("密码红包", 2130837868, SecretHongBaoActivity.class);
    }

    LinearLayout.LayoutParams itemParams;
    LinearLayout[] tabViews;

    public ShortcutBar(ActivityBase aty) {
        super(aty);

        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);

        int sex = UserMgr.getSex();
        // One params object serves all tabs: zero width with weight 1 gives each tab an equal
        // share.
        itemParams = new LinearLayout.LayoutParams(0,
                LayoutParams.MATCH_PARENT, 1);
        // Sized to the whole table so each tab can be stored at its table index.
        tabViews = new LinearLayout[tabs.length];

        addTab(0);
        addTab(1);
        addTab(2);

        if (sex == 2) {
            addTab(3);
        } else {
            addTab(4);
        }
    }

    void addTab(int index) {
        // Stored by table index, not screen position: with sex 2 the fourth tab is tabViews[3] and
        // tabViews[4] stays null.
        tabViews[index] = new LinearLayout(getContext());

        LinearLayout tab = tabViews[index];
        tab.setGravity(Gravity.CENTER_HORIZONTAL);
        tab.setOrientation(LinearLayout.VERTICAL);
        tab.setBackground(DisplayUtil.createColorStateDrawable(0xFFFFFFFF, Color.parseColor("#cccccc")));
        addView(tab, itemParams);

        View icon = new View(getContext());
        icon.setBackgroundResource(tabs[index].code);
        LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(DisplayUtil.dpToPx(26), DisplayUtil.dpToPx(26));
        iconParams.topMargin = DisplayUtil.dpToPx(12);
        iconParams.bottomMargin = DisplayUtil.dpToPx(3);
        tab.addView(icon, iconParams);

        TextView label = TextStyles.createTextView(getContext(), 12, tabs[index].name);
        LinearLayout.LayoutParams labelParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        labelParams.bottomMargin = DisplayUtil.dpToPx(9);
        tab.addView(label, labelParams);

        // Passes the table index, not the on-screen position.
        tab.setOnClickListener(new ShortcutClickListener(this, index));
    }

}
