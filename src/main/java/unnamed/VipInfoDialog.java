/*
 * Information dialog with a single acknowledge button. It adds one line to the inherited
 * contentLayout for each entry of VIPManager.vipStatus.vip1s, giving the province name and the
 * VIP1 end date. An empty array leaves the list blank.
 */
package unnamed;

import android.widget.LinearLayout;

import com.draberio.jianai360.Entity.City;
import com.draberio.jianai360.Entity.VIP1StatusProvinceInfo;
import com.draberio.jianai360.Module.VIPManager;
import com.draberio.jianai360.activity.ActivityBase;

public class VipInfoDialog extends ConfirmDialog {
    public VipInfoDialog(ActivityBase activity) {
        super(activity);

        setButtons(new String[]{"我知道了"}, new VipDialogOkListener(this,activity));
        for(int i=0;i< VIPManager.vipStatus.vip1s.length;i++){
            VIP1StatusProvinceInfo vip=VIPManager.vipStatus.vip1s[i];

            // Each line is the province name, then VIP1 and the formatted end date in parentheses.
            String p= City.GetProvinceName(vip.province)+"VIP1 ("+ DateUtils.formatDate(vip.endtime)+"到期）";

            LinearLayout.LayoutParams lp=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
            lp.topMargin=lp.bottomMargin=DisplayUtil.dpToPx(2);
            contentLayout.addView(TextStyles.createTextView(activity,12,p),lp);
        }
    }
}
