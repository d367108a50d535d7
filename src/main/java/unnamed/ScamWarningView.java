/*
 * Shows a red rounded banner with one randomly chosen anti-scam tip, taken from the male or female
 * list by the current user's sex. show pushes a new instance onto the activity's page stack.
 * Tapping outside or pressing back dismisses the banner, and createLayoutParams spreads it across
 * the width below the top.
 */
package unnamed;

import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.draberio.jianai360.Module.UserMgr;
import com.draberio.jianai360.activity.ActivityBase;

public class ScamWarningView extends AnimatedPopupView {
    public static final String[]tipsMale = {
            "添加对方QQ或微信，若涉及钱物，请提高警惕，防止受骗",
            "聊天时请留意对方真诚度，涉及钱物，需谨慎",
            "给TA礼物能增加好感，单次礼物价值超过5000金币，对方若存在欺诈行为，48小时内举报可退回",
            "文明交友，请勿发布色情、欺诈等违规信息，情节严重将永久封禁"
    };
    public static final String[]tipsFemale = {
            "聊天时请留意对方的交友实力（财富等级、VIP会员等），防止受骗",
            "聊天时，可向对方索要礼物，看对方是否真有诚意",
            "收到的礼物可以提现，若恶意欺诈，将永久封禁",
            "文明交友，请勿发布色情、欺诈等违规信息，情节严重将永久封禁"
    };

    public static void show(ActivityBase activity){
        activity.pushPage(new ScamWarningView(activity));
    }

    public ScamWarningView(ActivityBase activity) {
        super(activity);
        setGravity(Gravity.CENTER);

        setBackground(ActivityBase.createRoundedDrawable(Color.parseColor("#ed7b7b"), 5));
        setPadding(
                DisplayUtil.dpToPx(10),
                DisplayUtil.dpToPx(8),
                DisplayUtil.dpToPx(10),
                DisplayUtil.dpToPx(8)
        );

        TextView tv = TextStyles.createTextView(activity, 46);
        addView(tv, new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT
        ));
        // Math.random()*100 truncates to 0..99, and % 4 maps that to 0..3 to index the four tips;
        // for example 0.57 gives 57, then 1.
        int i =(int)(Math.random()*100);
        i = i%4;
        // Only sex value 1 selects the male tips; any other value uses the female list.
        if(UserMgr.currentUser.sex == 1){
            tv.setText(tipsMale[i]);
        }else{
            tv.setText(tipsFemale[i]);
        }

        setCancelOnOutArea(true);
        setCancelOnBackKey(true);
    }

    @Override
    public RelativeLayout.LayoutParams createLayoutParams() {
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT
        );

        lp.addRule(RelativeLayout.CENTER_HORIZONTAL, 1);
        // Full width minus 12 dp on each side, placed 87 dp down from the top.
        lp.leftMargin = lp.rightMargin = DisplayUtil.dpToPx(12);
        lp.topMargin = DisplayUtil.dpToPx(87);

        return lp;
    }


    @Override
    public int getVerticalOffset() {
        return 0;
    }
}
