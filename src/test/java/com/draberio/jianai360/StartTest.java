package com.draberio.jianai360;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.draberio.host.Phone;
import com.draberio.jianai360.activity.LoginSignup.StartupActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /** Job 1, a fresh install: the launcher opens the start page with sign-up and log-in. */
    @Test
    public void freshInstallOpensTheStartPage() {
        Phone phone = Phone.boot();
        assertEquals(StartupActivity.class, phone.top().getClass());
        assertTrue(phone.texts().toString(), phone.texts().contains("注册"));
        assertTrue(phone.texts().toString(), phone.texts().contains("登录"));
    }
}
