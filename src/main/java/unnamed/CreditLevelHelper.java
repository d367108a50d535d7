/*
 * Maps an integer credit level to a label, an icon resource and an icon width in dp.
 * createLevelView combines the icon and width into a row view. Cases exist for -1 and for 0
 * through 4; other values use each method's defaults. Level 1 has no case of its own for the icon,
 * gets the default label, and has its own width of 62.
 */
package unnamed;

import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.draberio.jianai360.activity.ActivityBase;

public class CreditLevelHelper {
    public static String levelLabel(int level) {
        String str = "暂无数据";
        // Level 1 and any unlisted value, for example 7, give the same label.
        switch (level) {
            default:
                str = "暂无数据";
                break;
            case -1:
                str = "vip专享";
                break;
            case 0:
                str = "极低";
                break;
            case 1:
                str = "暂无数据";
                break;
            case 2:
                str = "正常";
                break;
            case 3:
                str = "很高";
                break;
            case 4:
                str = "非常高";
                break;
        }
        return str;
    }

    public static int levelIcon(int level) {
        // The default covers level 1 and every level not listed below.
        int iconResId = 2130838053;
        switch (level) {
            default:
                break;
            case 0:
                iconResId = 2130838052;
                break;
            case 2:
                iconResId = 2130838050;
                break;
            case 3:
                iconResId = 2130838051;
                break;
            case 4:
                iconResId = 2130838055;
                break;
            // No break is needed because this is the last case in the switch.
            case -1:
                iconResId = 2130838054;
        }
        return iconResId;
    }

    public static LinearLayout createLevelView(ActivityBase ctx, int level) {
        LinearLayout ret = new LinearLayout(ctx);
        ret.setGravity(Gravity.CENTER_VERTICAL);
        View v = new View(ctx);
        v.setBackgroundResource(levelIcon(level));
        // Width depends on the level and height is fixed at 15dp. For example, level 4 gives 52 by
        // 15 dp.
        ret.addView(v, new LinearLayout.LayoutParams(
                DisplayUtil.dpToPx(levelSize(level)), DisplayUtil.dpToPx(15)));
        return ret;
    }

    // Width in dp of the level icon
    public static float levelSize(int level) {
        // 43dp covers levels 0, 2, 3 and unlisted values. Level 1 gets 62, level 4 gets 52 and
        // level -1 gets 36.
        float size = 43f;
        switch (level) {
            default:
                break;
            case 1:
                size = 62f;
                break;
            case -1:
                size = 36f;
                break;
            case 4:
                size = 52f;
                break;
        }
        return size;
    }
}
