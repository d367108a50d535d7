/*
 * Builds one row of a recharge history list. A 39dp channel icon comes first, followed by two
 * lines of text. The top line shows the amount paid, with the gold credited on the right. The
 * bottom line shows the time, with the payment state on the right. The constructor builds the
 * layout once. bind only sets the icon background, texts and the gold line's visibility, so it can
 * be called again on the same row with another record.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draberio.jianai360.Entity.GoldReChargeRecordItem;
import com.draberio.jianai360.activity.ActivityBase;
import android.view.Gravity;

public class GoldRechargeRecordView extends LinearLayout
{

  View iconView;

  TextView amountText;
  TextView timeText;
  TextView stateText;
  TextView goldText;

  public GoldRechargeRecordView(ActivityBase activity)
  {

    super(activity);
    setPadding(DisplayUtil.dpToPx(12), 0, DisplayUtil.dpToPx(12), 0);
    setGravity(Gravity.CENTER_VERTICAL);

    iconView = new View(activity);
    LinearLayout.LayoutParams params3 = new LinearLayout.LayoutParams(DisplayUtil.dpToPx(39), DisplayUtil.dpToPx(39));
    params3.topMargin = params3.bottomMargin = DisplayUtil.dpToPx(12);
    params3.rightMargin = DisplayUtil.dpToPx(10);
    addView(iconView, params3);

    LinearLayout infoLayout = new LinearLayout(activity);
    infoLayout.setOrientation(LinearLayout.VERTICAL);
    infoLayout.setGravity(Gravity.CENTER_VERTICAL);
    // Width 0 with weight 1 gives the text block all the width after the icon. The MATCH_PARENT
    // height lets its centred gravity line both text lines up against the icon.
    addView(infoLayout, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0F));

    LinearLayout infoLayout1 = new LinearLayout(activity);
    infoLayout1.setGravity(Gravity.CENTER_VERTICAL);
    infoLayout.addView(infoLayout1, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

    LinearLayout infoLayout2 = new LinearLayout(activity);
    infoLayout2.setGravity(Gravity.CENTER_VERTICAL);
    LinearLayout.LayoutParams params4 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    params4.topMargin = DisplayUtil.dpToPx(6);
    infoLayout.addView(infoLayout2, params4);

    amountText = TextStyles.createTextView(activity, 4, "");
    timeText = TextStyles.createTextView(activity, 8, "");
    goldText = TextStyles.createTextView(activity, 15, "");
    stateText = TextStyles.createTextView(activity, 33, "");

    // The weighted left text pushes goldText to the right edge. The second line below does the
    // same for stateText.
    infoLayout1.addView(amountText, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1.0F));
    infoLayout1.addView(goldText, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

    infoLayout2.addView(timeText, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1.0F));
    infoLayout2.addView(stateText, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

  }

  public void bind(GoldReChargeRecordItem item) {

    // The icon background comes from the record's channel resource id.
    iconView.setBackgroundResource(item.GetChannelResourceId());
    // money is concatenated as-is. gold goes through formatOneDecimal.
    amountText.setText("充值" + item.money + "元");

    goldText.setText("+" + DisplayUtil.formatOneDecimal(item.gold) + "金币");

    timeText.setText(DateUtils.formatDateTime(item.addTime));
    // State 0 shows 未付款 and hides the gold line. Any other state shows 成功 and shows the gold line.
    // For example, state 1 displays 成功 next to the credited gold.
    stateText.setText((item.state==0)?"未付款":"成功");
    goldText.setVisibility((item.state==0)?View.GONE:View.VISIBLE);

  }

}
