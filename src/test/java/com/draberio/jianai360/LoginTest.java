package com.draberio.jianai360;

import static org.junit.Assert.assertEquals;

import com.draberio.host.Phone;
import com.draberio.jianai360.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /** Job 2: log in with account and password opens the main screen. */
    @Test
    public void logInWithAccountAndPassword() {
        Phone phone = Phone.boot();
        Users.signUp(phone, "alice01", "secret123", "爱丽丝", 2);
        Users.logIn(phone, "alice01", "secret123");
        assertEquals(phone.texts().toString(), MainActivity.class, phone.top().getClass());
    }
}
