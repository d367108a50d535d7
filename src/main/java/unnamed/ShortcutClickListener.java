/*
 * Routes a shortcut tap by the target class in the tab's table entry. The appointment entry and
 * the two hongbao entries go through HongBaoGate, and any other entry starts its activity with a
 * plain Intent.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.draberio.jianai360.activity.ActivityBase;
import com.draberio.jianai360.activity.FaYaoYue.FaYaoYueActivity;
import com.draberio.jianai360.activity.hongbao.AskHongBaoAgreementActivity;
import com.draberio.jianai360.activity.hongbao.SecretHongBaoActivity;

class ShortcutClickListener implements View.OnClickListener {
    final ShortcutBar tabBar;
    final int tabIndex;

    ShortcutClickListener(ShortcutBar owner, int index) {
        tabBar = owner;
        tabIndex = index;
    }

    @Override
    public void onClick(View v) {
        if (ShortcutBar.tabs[tabIndex].targetClass == FaYaoYueActivity.class) {
            // The cast holds because ShortcutBar's only constructor takes an ActivityBase as its
            // context.
            HongBaoGate.startAppointment((ActivityBase) tabBar.getContext());
        } else if (ShortcutBar.tabs[tabIndex].targetClass == SecretHongBaoActivity.class || ShortcutBar.tabs[tabIndex].targetClass == AskHongBaoAgreementActivity.class) {
            HongBaoGate.startHongBao((ActivityBase) tabBar.getContext());
        } else {
            Intent intent = new Intent(tabBar.getContext(), ShortcutBar.tabs[tabIndex].targetClass);
            tabBar.getContext().startActivity(intent);
        }
    }
}
