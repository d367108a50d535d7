package com.draberio.jianai360;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.draberio.host.Phone;
import com.draberio.jianai360.Common.RequestVerifyCode;
import com.draberio.jianai360.Entity.City;
import com.draberio.jianai360.Module.LoginMgr;
import com.draberio.jianai360.activity.LoginSignup.LoginActivity;
import com.draberio.jianai360.activity.LoginSignup.SignUpUserInfo;
import com.draberio.jianai360.activity.LoginSignup.VerifyPhoneActivity;
import com.draberio.jianai360.activity.Main.user.BindSettingsActivity;
import com.draberio.jianai360.activity.MainActivity;
import com.draberio.stub.server.Server;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 93: bind and unbind WeChat and QQ in 账户和绑定设置. */
@RunWith(RobolectricTestRunner.class)
public class BindTest {

    @After
    public void settingsBack() {
        System.clearProperty("wechat.user");
    }

    /** Bind WeChat; that WeChat then logs in to this account. */
    @Test
    public void bindWeChat() {
        Phone phone = bindScreen("alice01");
        System.setProperty("wechat.user", "alice-wx");
        toggle(phone, 0);
        assertTrue(phone.texts().toString(), phone.shows("ID: wx-alice-wx") && phone.shows("已绑定"));
        assertFalse(phone.top(BindSettingsActivity.class).isLoadingShowing());
        weChatLogIn(phone);
        assertEquals(MainActivity.class, phone.top().getClass());
        openBindScreen(phone);
        assertTrue(phone.texts().toString(), phone.shows("alice01") && phone.shows("ID: wx-alice-wx"));
    }

    /** Bind QQ; the screen shows it again when reopened. */
    @Test
    public void bindQQ() {
        Phone phone = bindScreen("bob0001");
        toggle(phone, 1);
        phone.step("back");
        phone.click("账户和绑定设置");
        phone.run(500);
        assertTrue(phone.texts().toString(), phone.shows("ID: qq-qq-user") && phone.shows("已绑定"));
    }

    /** Unbind WeChat; that WeChat no longer logs in to the account. */
    @Test
    public void unbindWeChat() {
        Phone phone = bindScreen("carol01");
        toggle(phone, 0);
        toggle(phone, 0);
        phone.click("确定");
        phone.run(500);
        assertFalse(phone.texts().toString(), phone.shows("已绑定"));
        weChatLogIn(phone);
        assertEquals(VerifyPhoneActivity.class, phone.top().getClass());
    }

    /** A WeChat bound to another account shows whose it is and stays there. */
    @Test
    public void weChatBoundElsewhere() {
        Phone phone = bindScreen("dave001");
        toggle(phone, 0);
        Users.signUp(phone, "erin001", "secret123", "艾琳", 2);
        Users.logIn(phone, "erin001", "secret123");
        openBindScreen(phone);
        toggle(phone, 0);
        assertTrue(phone.texts().toString(), phone.shows("【dave001】"));
        phone.click("我知道了");
        assertFalse(phone.shows("已绑定"));
    }

    /** An account made by WeChat log-in (no password) cannot unbind its only log-in method. */
    @Test
    public void unbindingLastMethodRefused() {
        Phone phone = Phone.boot();
        weChatLogIn(phone);
        RequestVerifyCode.RequestFor("/L/verify", "13800000021");
        phone.run(200);
        SignUpUserInfo.instance();
        SignUpUserInfo.setPhoneMode("13800000021", null, Server.lastCode("13800000021"));
        SignUpUserInfo.SetInfo("微信人", 1, new City(1, 3), 2, 631152000000L, "");
        LoginMgr.LoginCompleteProfile(SignUpUserInfo.instance());
        phone.run(200);
        weChatLogIn(phone);
        openBindScreen(phone);
        toggle(phone, 0);
        phone.click("确定");
        phone.run(500);
        assertTrue(phone.texts().toString(), phone.shows("解绑失败，第三方注册的没有设置密码最少得留一个"));
        assertTrue(phone.shows("已绑定"));
    }

    /** A bind after the session has ended (the screen started from outside, then a log-out) answers 201: the log-in page opens. */
    @Test
    public void bindAfterLogOutGoesToLogIn() {
        Phone phone = Phone.boot();
        Users.signUp(phone, "fred001", "secret123", "fred001", 1);
        Users.logIn(phone, "fred001", "secret123");
        phone.start(".activity.Main.user.BindSettingsActivity");
        LoginMgr.Logout();
        phone.run(200);
        toggle(phone, 1);
        assertEquals(phone.texts().toString(), LoginActivity.class, phone.top().getClass());
    }

    /** Signs up and logs in the account, then opens 我的 → 设置 → 账户和绑定设置. */
    static Phone bindScreen(String account) {
        Phone phone = Phone.boot();
        Users.signUp(phone, account, "secret123", account, 1);
        Users.logIn(phone, account, "secret123");
        openBindScreen(phone);
        return phone;
    }

    static void openBindScreen(Phone phone) {
        phone.click("我的");
        phone.click("设置");
        phone.click("账户和绑定设置");
        phone.run(500);
        assertEquals(BindSettingsActivity.class, phone.top().getClass());
    }

    /** Taps the bind toggle of row 0 (WeChat) or 1 (QQ). */
    static void toggle(Phone phone, int row) {
        phone.all(BindSettingsActivity.BindToggleView.class).get(row).performClick();
        phone.run(1000);
    }

    /** Logs out and logs in again with WeChat from the log-in screen. */
    static void weChatLogIn(Phone phone) {
        phone.install("com.tencent.mm");
        Users.logInScreen(phone);
        phone.click("微信登录");
        phone.run(2000);
    }
}
