/*
 * Builds one row of a gold and coupon income/expense list. The left column shows the remark with
 * the time below it. The fixed 90dp right column shows the gold and coupon amounts. setIsOut must
 * be called before bind, because bind reads that flag to pick the sign. The view keeps no other
 * state besides its text views.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draberio.jianai360.Entity.GoldInOutRecordItem;
import com.draberio.jianai360.activity.ActivityBase;
import android.view.Gravity;

public class GoldInOutRecordView extends LinearLayout
{

  /**
   * When true, bind prefixes both amounts with "-", otherwise with "+". It defaults to false, so a
   * row never given setIsOut shows income.
   */
  boolean out;
  TextView remarkText;
  TextView timeText;
  TextView goldText;
  TextView quanText;

  public GoldInOutRecordView(ActivityBase activity)
  {

    super(activity);
    // The columns stay vertically centred against each other.
    setGravity(Gravity.CENTER_VERTICAL);
    setPadding(DisplayUtil.dpToPx(12), 0, DisplayUtil.dpToPx(12), 0);

    LinearLayout infoLayout = new LinearLayout(activity);
    infoLayout.setPadding(DisplayUtil.dpToPx(0), DisplayUtil.dpToPx(13), 0, DisplayUtil.dpToPx(12));
    // Width 0 with weight 1 lets the info column take all the width left over after the 90dp money
    // column.
    addView(infoLayout, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1.0F));

    LinearLayout moneyLayout = new LinearLayout(activity);
    moneyLayout.setOrientation(LinearLayout.VERTICAL);
    // The amounts line up on the right edge.
    moneyLayout.setGravity(Gravity.RIGHT);
    addView(moneyLayout, new LinearLayout.LayoutParams(DisplayUtil.dpToPx(90), LayoutParams.WRAP_CONTENT));

    remarkText = TextStyles.createTextView(activity, 28, "");
    timeText = TextStyles.createTextView(activity, 8, "");
    goldText = TextStyles.createTextView(activity, 15, "");
    quanText = TextStyles.createTextView(activity, 15, "");

    infoLayout.setOrientation(LinearLayout.VERTICAL);
    infoLayout.setGravity(Gravity.CENTER_VERTICAL);
    infoLayout.addView(remarkText, new ForegroundBaseLayout.SizedLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    params.topMargin = DisplayUtil.dpToPx(6);
    infoLayout.addView(timeText, params);

    LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    // Both amount views use this one params object, so each gets 4dp above and below.
    params2.topMargin = params2.bottomMargin = DisplayUtil.dpToPx(4);
    moneyLayout.addView(goldText, params2);
    moneyLayout.addView(quanText, params2);

  }

  /**
   * Only sets the sign flag. Rows already bound do not change until bind is called again.
   */
  public void setIsOut(boolean in) {
    out = in;
  }

  /**
   * An amount of exactly 0 hides its line. For example, out=true with gold 12.5 and quan 0 shows
   * "-", then 12.5 as formatted by formatOneDecimal, then 金币, and hides the coupon line.
   */
  public void bind(GoldInOutRecordItem item) {
    remarkText.setText(item.remark);
    String flag = (out) ? "-" : "+";
    goldText.setText(flag + DisplayUtil.formatOneDecimal(item.gold) + "金币");
    goldText.setVisibility(item.gold==0D?View.GONE:View.VISIBLE);
    quanText.setText(flag + DisplayUtil.formatOneDecimal(item.quan) + "点券");
    quanText.setVisibility(item.quan==0D?View.GONE:View.VISIBLE);
    timeText.setText(DateUtils.formatDateTime(item.addtime));
  }

}
