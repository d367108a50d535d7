package com.draberio.jianai360;

import com.draberio.host.Phone;
import com.draberio.jianai360.Entity.City;
import com.draberio.jianai360.Module.LoginMgr;
import com.draberio.jianai360.Module.SignUpMgr;
import com.draberio.jianai360.activity.LoginSignup.SignUpUserInfo;

/** Test setup: users made through the server's own requests, as the sign-up screens make them. */
public class Users {

    /** Signs up an account by user name (sex 1 man, 2 woman) and leaves it logged out. */
    public static void signUp(Phone phone, String account, String password, String nickname, int sex) {
        SignUpUserInfo.instance();
        SignUpUserInfo.setAccountMode(account, password);
        SignUpUserInfo.SetInfo(nickname, sex, new City(1, 3), 2, 631152000L, "");
        SignUpMgr.SignUp(SignUpUserInfo.instance());
        LoginMgr.Logout();
        phone.run(200);
    }

    /** Logs in from the log-in screen, as a person would, and waits for the main screen. */
    public static void logIn(Phone phone, String account, String password) {
        LoginMgr.Logout();
        phone.run(200);
        phone.app.startActivity(new android.content.Intent(phone.app,
                com.draberio.jianai360.activity.LoginSignup.LoginActivity.class)
                .addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK));
        phone.run(300);
        phone.type(0, account);
        phone.type(1, password);
        phone.click("登录");
        phone.run(3000);
    }
}
