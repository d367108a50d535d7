package com.draberio.jianai360;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.draberio.host.Phone;
import com.draberio.jianai360.activity.MainActivity;
import com.draberio.jianai360.activity.LoginSignup.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /** Job 2: a wrong password and an unknown account are refused with the result's message; the right password opens the main screen, and so does the ID that tab 4 shows. */
    @Test
    public void logInWithAccountAndPassword() {
        Phone phone = Phone.boot();
        for (int i = 1; i < 10; i++) // nine members before her: her ID has the two characters the log-in field takes at least
            Users.signUp(phone, "member0" + i, "secret123", "会员" + i, 1);
        Users.signUp(phone, "alice01", "secret123", "爱丽丝", 2);
        phone.click("登录");
        phone.type(0, "alice01");
        phone.type(1, "secret999");
        phone.click("登录");
        assertEquals(LoginActivity.class, phone.top().getClass());
        assertTrue(phone.texts().toString(), phone.texts().contains("账户或密码不对"));
        phone.type(0, "nobody01");
        phone.type(1, "secret123");
        phone.click("登录");
        assertTrue(phone.texts().toString(), phone.texts().contains("账户不存在"));
        phone.type(0, "alice01");
        phone.click("登录");
        phone.run(3000);
        assertEquals(phone.texts().toString(), MainActivity.class, phone.top().getClass());
        phone.click("我的");
        assertTrue(phone.texts().toString(), phone.shows("ID:10"));
        Users.logIn(phone, "10", "secret123");
        assertEquals(phone.texts().toString(), MainActivity.class, phone.top().getClass());
    }
}
