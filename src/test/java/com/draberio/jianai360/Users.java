package com.draberio.jianai360;

import com.draberio.host.Phone;
import com.draberio.jianai360.Common.RequestVerifyCode;
import com.draberio.jianai360.Entity.City;
import com.draberio.jianai360.Module.LoginMgr;
import com.draberio.jianai360.Module.SignUpMgr;
import com.draberio.jianai360.activity.LoginSignup.SignUpUserInfo;
import com.draberio.stub.server.Server;

/** Test setup: users made through the server's own requests, as the sign-up screens make them. */
public class Users {

    /** Signs up an account by user name (sex 1 man, 2 woman) and leaves it logged out. */
    public static void signUp(Phone phone, String account, String password, String nickname, int sex) {
        signUp(phone, account, password, nickname, sex, new City(1, 3), 631152000000L);
    }

    /** The same, living in city (ids of cities.js) and born at birth (Unix milliseconds, as the sign-up screen passes it). */
    public static void signUp(Phone phone, String account, String password, String nickname, int sex, City city, long birth) {
        SignUpUserInfo.instance();
        SignUpUserInfo.setAccountMode(account, password);
        SignUpUserInfo.SetInfo(nickname, sex, city, 2, birth, "");
        SignUpMgr.SignUp(SignUpUserInfo.instance());
        LoginMgr.Logout();
        phone.run(200);
    }

    /** Signs up as above and, still signed in, makes the setup requests of the new user before logging out. */
    public static void signUp(Phone phone, String account, String password, String nickname, int sex, Runnable setup) {
        SignUpUserInfo.instance();
        SignUpUserInfo.setAccountMode(account, password);
        SignUpUserInfo.SetInfo(nickname, sex, new City(1, 3), 2, 631152000000L, "");
        SignUpMgr.SignUp(SignUpUserInfo.instance());
        phone.run(200);
        setup.run();
        LoginMgr.Logout();
        phone.run(200);
    }

    /** Signs up an account by phone with the SMS code the server sends it, and leaves it logged out. */
    public static void signUpByPhone(Phone phone, String mobile, String password, String nickname, int sex) {
        RequestVerifyCode.RequestFor("/L/verify", mobile);
        phone.run(200);
        SignUpUserInfo.instance();
        SignUpUserInfo.setPhoneMode(mobile, password, Server.lastCode(mobile));
        SignUpUserInfo.SetInfo(nickname, sex, new City(1, 3), 2, 631152000000L, "");
        SignUpMgr.SignUp(SignUpUserInfo.instance());
        LoginMgr.Logout();
        phone.run(200);
    }

    /**
     * Links the sign-in of an outside app ("微信登录" or "QQ登录", installed here) to an account,
     * through the log-in, phone verification and bind screens; ends on the main screen.
     */
    public static void bind(Phone phone, String button, String account, String password) {
        phone.install(button.equals("QQ登录") ? "com.tencent.mobileqq" : "com.tencent.mm");
        logInScreen(phone);
        phone.click(button);
        phone.run(1000);
        phone.click("立即绑定 >");
        phone.type(0, account);
        phone.type(1, password);
        phone.click("立即绑定");
        phone.run(3000);
    }

    /**
     * From tab 4 (我的): buys the gold package of this price (e.g. "￥6"), paid by Alipay as PaidAlipay
     * plays it (the test needs its @Config); during the promotion it also sends a hongbao rain, which
     * costs the buyer nothing.
     */
    public static void buyGold(Phone phone, String price) {
        phone.click("充值金币");
        phone.click(price);
        phone.click("支付宝");
        MoneyTest.waitFor(phone, () -> phone.top() instanceof com.draberio.jianai360.activity.MainActivity);
    }

    /** Logs in from the log-in screen, as a person would, and waits for the main screen. */
    public static void logIn(Phone phone, String account, String password) {
        logIn(phone, account, password, 3000);
    }

    /** The same, looking at the main screen wait ms after tapping 登录 (while notices that show briefly are up). */
    public static void logIn(Phone phone, String account, String password, long wait) {
        logInScreen(phone);
        phone.type(0, account);
        phone.type(1, password);
        phone.click("登录");
        phone.run(wait);
    }

    /** Logs out and opens the log-in screen, as after a log-out. */
    public static void logInScreen(Phone phone) {
        LoginMgr.Logout();
        phone.run(200);
        phone.app.startActivity(new android.content.Intent(phone.app,
                com.draberio.jianai360.activity.LoginSignup.LoginActivity.class)
                .addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK));
        phone.run(300);
    }
}
