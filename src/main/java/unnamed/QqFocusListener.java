/*
 * When the QQ input loses focus, shows a tip if it holds text that isQqNumber rejects. An empty
 * input is allowed because one contact is enough.
 */
package unnamed;

import android.view.View;

class QqFocusListener implements View.OnFocusChangeListener {
    final ContactInfoView owner;

    QqFocusListener(ContactInfoView owner) {
        this.owner = owner;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) {
            String qq = owner.getQq();
            if (qq.length() > 0 && !DisplayUtil.isQqNumber(qq))
                owner.activity.showTip("请输入正确的QQ号码");
        }

    }
}
