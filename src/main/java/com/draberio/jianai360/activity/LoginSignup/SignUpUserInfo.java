/*
 * Holds the sign-up data shared across steps in one lazily created instance. Step one stores
 * either a phone account with password and code, or a user-name account with password. A later
 * step stores profile details through SetInfo.
 */
package com.draberio.jianai360.activity.LoginSignup;

import com.draberio.jianai360.Entity.City;

// 注册各步骤之间共享的基础信息
public class SignUpUserInfo {
    // in step 1
    public String username;
    public boolean phoneMode = false;
    public String ordname;
    public String passwd;
    public String code;

    String nickname;
    public int sex;
    City city;
    int spend;
    long birth;
    String qq;

    static SignUpUserInfo sInstance;
    /**
     * Creates the instance on the first call. The static setters and getAccount read sInstance
     * directly, so this must run before them.
     */
    public static SignUpUserInfo instance()
    {
        if (sInstance == null)
            sInstance = new SignUpUserInfo();

        return sInstance;
    }

    /**
     * Switches to phone mode and clears ordname, so getAccount returns this username.
     */
    public static void setPhoneMode(String username, String passwd, String code)
    {
        sInstance.phoneMode = true;
        sInstance.username = username;
        sInstance.ordname = null;
        sInstance.passwd = passwd;
        sInstance.code = code;
    }

    /**
     * Switches to account mode, clears username and leaves code as it was; getAccount then returns
     * ordname.
     */
    public static void setAccountMode(String username, String passwd)
    {
        sInstance.username = null;
        sInstance.phoneMode = false;
        sInstance.ordname = username;
        sInstance.passwd = passwd;
    }

    public static String getAccount()
    {
        return sInstance.phoneMode? sInstance.username : sInstance.ordname;
    }

    public static void SetInfo(String nickname, int sex, City city, int spend, long birth, String qq)
    {
        sInstance.nickname = nickname;
        sInstance.sex = sex;
        sInstance.city = city;
        sInstance.spend = spend;
        // Integer division truncates, so 946684800123 becomes 946684800.
        sInstance.birth = birth / 1000;
        sInstance.qq = qq;
    }

}
