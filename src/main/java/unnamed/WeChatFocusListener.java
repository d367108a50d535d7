/*
 * When the WeChat input loses focus, shows a tip if its non-empty text is not a username, a phone
 * number, a QQ number or an email.
 */
package unnamed;

import android.view.View;

class WeChatFocusListener implements View.OnFocusChangeListener {
    final ContactInfoView owner;

    WeChatFocusListener(ContactInfoView owner) {
        this.owner = owner;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) {
            String wechat = owner.getWechat();
            // These are the same four checks isPlaying accepts for WeChat, so the warning matches
            // what blocks completeness.
            if (wechat.length() > 0 &&
                    !DisplayUtil.isUsername(wechat) &&
                    !DisplayUtil.isPhoneNumber(wechat) &&
                    !DisplayUtil.isQqNumber(wechat) &&
                    !DisplayUtil.isEmail(wechat))
                owner.activity.showTip("请输入正确的微信账号");
        }

    }
}
