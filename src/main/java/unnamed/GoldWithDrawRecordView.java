/*
 * Builds one row of a withdrawal history list. It uses the same icon-plus-two-lines layout as the
 * recharge row, plus a trailing 7x13dp circle_go image. The top line shows the amount withdrawn
 * and the coupons deducted. The bottom line shows the time and a review state. bind only sets the
 * icon background and texts, so a row can be rebound to another record.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draberio.jianai360.Entity.MoneyWithDrawRecordItem;
import com.draberio.jianai360.R;
import com.draberio.jianai360.activity.ActivityBase;
import android.view.Gravity;

public class GoldWithDrawRecordView extends LinearLayout
{

  View iconView;

  TextView titleText;
  TextView timeText;
  TextView stateText;
  TextView quanText;

  public GoldWithDrawRecordView(ActivityBase activity)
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
    addView(infoLayout, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0F));

    LinearLayout infoLayout1 = new LinearLayout(activity);
    infoLayout1.setGravity(Gravity.CENTER_VERTICAL);
    infoLayout.addView(infoLayout1, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

    LinearLayout infoLayout2 = new LinearLayout(activity);
    infoLayout2.setGravity(Gravity.CENTER_VERTICAL);
    LinearLayout.LayoutParams params4 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    params4.topMargin = DisplayUtil.dpToPx(6);
    infoLayout.addView(infoLayout2, params4);

    titleText = TextStyles.createTextView(activity, 4, "");
    timeText = TextStyles.createTextView(activity, 8, "");
    quanText = TextStyles.createTextView(activity, 15, "");
    stateText = TextStyles.createTextView(activity, 33, "");

    // Weight 1 on the left text keeps quanText, and stateText on the second line, pinned to the
    // right.
    infoLayout1.addView(titleText, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1.0F));
    infoLayout1.addView(quanText, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

    infoLayout2.addView(timeText, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1.0F));
    infoLayout2.addView(stateText, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

    // This is added after the text block, so it sits at the far right with a 7dp gap from the
    // weighted text.
    View goView = new View(activity);
    goView.setBackgroundResource(R.drawable.circle_go);
    LinearLayout.LayoutParams params5 = new LinearLayout.LayoutParams(ActivityBase.dpToPx(7), ActivityBase.dpToPx(13));
    params5.leftMargin = DisplayUtil.dpToPx(7);
    addView(goView, params5);
  }

  public void bind(MoneyWithDrawRecordItem item) {

    // The icon background comes from the record's channel resource id.
    iconView.setBackgroundResource(item.GetChannelResourceId());
    // money is concatenated as-is. Only quan goes through formatOneDecimal.
    titleText.setText("提现" + item.money + "元");
    // The coupon line always carries a minus sign and is never hidden, so a 0 amount still shows.
    quanText.setText("-" + DisplayUtil.formatOneDecimal(item.quan) + "点券");

    timeText.setText(DateUtils.formatDateTime(item.addTime));

    // The state mapping is 1 for 失败, 2 for 成功 and 3 for 已撤销. State 0 and any other value keep the
    // default 审核中. For example, state 5 shows 审核中.
    String text = "审核中";
    if (item.state==1)
      text = "失败";
    else if(item.state==2)
      text = "成功";
    else if(item.state==3)
      text = "已撤销";
    stateText.setText(text);

  }

}
