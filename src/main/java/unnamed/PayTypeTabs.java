/*
 * Option list with two pay-type labels. Its tab fields alias itemViews in label order: alipayTab
 * is item 0 and wechatTab is item 1.
 */
package unnamed;

import android.widget.TextView;

import com.draberio.jianai360.activity.ActivityBase;

public class PayTypeTabs extends OptionListPanel {
    public TextView alipayTab;
    public TextView wechatTab;

    public PayTypeTabs(ActivityBase activity) {
        super(activity, new String[] { "支付宝", "微信支付" });
        alipayTab = itemViews[0];
        wechatTab = itemViews[1];
    }
}
