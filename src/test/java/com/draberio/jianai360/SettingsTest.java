/*
 * Robolectric tests of the settings screens reached from 我的 → 设置: notification switches, in-app
 * like alerts, cache clearing and feedback. Each test boots a fresh phone, signs up and logs in
 * through the Users helpers, drives the screens by their visible texts, and checks the top
 * activity, the shown texts or files on disk. settings() is the shared entry that ends on
 * SettingsActivity, and switches() reads the notification switches so that their states can be
 * compared as one array.
 */
package com.draberio.jianai360;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.widget.Switch;

import com.draberio.host.Phone;
import com.draberio.jianai360.Module.UserMgr;
import com.draberio.jianai360.activity.ActivityBase;
import com.draberio.jianai360.activity.Main.user.FeedbackActivity;
import com.draberio.jianai360.activity.Main.user.NotificationSettingActivity;
import com.draberio.jianai360.activity.Main.user.SettingsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.List;

import unnamed.PhotoTile;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * One password for every account signed up here, so later logins match it.
     */
    static final String PW = "secret123";

    /** Logs in from a fresh install and opens 我的 → 设置. */
    static Phone settings(String account, String nickname, int sex) {
        Phone phone = Phone.boot();
        Users.signUp(phone, account, PW, nickname, sex);
        Users.logIn(phone, account, PW);
        phone.click("我的");
        phone.click("设置");
        // Fails early if the click path did not land on the settings screen, before any test
        // relies on it.
        assertEquals(SettingsActivity.class, phone.top().getClass());
        return phone;
    }

    /**
     * Returns each Switch's checked state in the order phone.all lists them, e.g. four switches
     * all on give {true, true, true, true}.
     */
    static boolean[] switches(Phone phone) {
        List<Switch> all = phone.all(Switch.class);
        boolean[] on = new boolean[all.size()];
        for (int i = 0; i < on.length; i++)
            on[i] = all.get(i).isChecked();
        return on;
    }

    /** Job 94: turning in-app alerts and sound off is kept, and a like that arrives later shows no card. */
    @Test
    public void notificationSettings() {
        Phone phone = settings("amy01", "艾米", 2);
        // Her uid is read while she is the current user, because the like sent later from bob's
        // account needs it.
        int amy = UserMgr.currentUser.uid;
        phone.click("消息通知设置");
        assertEquals(NotificationSettingActivity.class, phone.top().getClass());
        assertArrayEquals(new boolean[] { true, true, true, true }, switches(phone));
        // Only switches 1 and 3 are turned off, which is why the array checked after logging back
        // in is {true, false, true, false}.
        phone.all(Switch.class).get(1).performClick();
        phone.all(Switch.class).get(3).performClick();
        // Leaving by back and letting the phone run closes the screen before another account signs
        // up.
        phone.top().onBackPressed();
        phone.run(300);
        Users.signUp(phone, "bob01", PW, "鲍勃", 1, () -> UserMgr.likeUser(amy));
        Users.logIn(phone, "amy01", PW, 1000);
        // The like still counts as an unread message; only its in-app card is suppressed.
        assertTrue(phone.texts().toString(), phone.shows("您共有1条未读消息,请及时查看"));
        assertFalse(phone.texts().toString(), phone.shows("将您列为喜欢的人"));
        phone.run(3000);
        phone.click("我的");
        phone.click("设置");
        phone.click("消息通知设置");
        assertArrayEquals(new boolean[] { true, false, true, false }, switches(phone));
    }

    /** Job 94: with the default settings a like that arrives shows its card in the app. */
    @Test
    public void inAppAlertShownByDefault() {
        Phone phone = Phone.boot();
        Users.signUp(phone, "amy01", PW, "艾米", 2);
        Users.logIn(phone, "amy01", PW);
        // Captured right after her login, since bob's sign-up replaces the current user.
        int amy = UserMgr.currentUser.uid;
        Users.signUp(phone, "bob01", PW, "鲍勃", 1, () -> UserMgr.likeUser(amy));
        Users.logIn(phone, "amy01", PW, 1000);
        assertTrue(phone.texts().toString(), phone.shows("将您列为喜欢的人"));
    }

    /** Job 94: clearing the cache deletes the cached photos and shows 0M. */
    @Test
    public void clearTheCache() {
        Phone phone = MyProfileTest.me("bob01", "鲍勃", 1);
        File red = Phone.picture("red", Color.RED);
        phone.click("传照片");
        ProfileTest.tap(phone, MyProfileTest.album(phone).getChildAt(0));
        phone.click("从手机相册选取");
        phone.click(red.getName());
        phone.click("完成");
        phone.run(500);
        phone.top().onBackPressed();
        phone.run(300);
        // Checks that the upload left files in the image cache, so the clearing below has
        // something to delete.
        assertTrue(new File(ActivityBase.imageCacheDir).list().length > 0);
        phone.click("设置");
        assertTrue(phone.texts().toString(), phone.shows("0.0M"));
        phone.click("清除缓存");
        phone.click("确定");
        // The cache is cleared on a thread of its own, so the test polls for the 0M label instead
        // of running a fixed time.
        MoneyTest.waitFor(phone, () -> phone.shows("0M")); // the clearing runs on a thread of its own
        assertEquals(0, new File(ActivityBase.imageCacheDir).list().length);
        // The temp directory must be emptied as well as the image cache.
        assertEquals(0, new File(ActivityBase.tempDir).list().length);
    }

    /** Job 95: feedback with a screenshot from the gallery is sent and the screen closes. */
    @Test
    public void sendFeedbackWithScreenshot() {
        Phone phone = settings("amy01", "艾米", 2);
        phone.click("意见反馈");
        assertEquals(FeedbackActivity.class, phone.top().getClass());
        phone.type(0, "聊天页面偶尔卡住，手机13900000001");
        // The counter counts characters: 8 for 聊天页面偶尔卡住, 1 for the comma, 2 for 手机 and 11 digits
        // make 22.
        assertTrue(phone.shows("22/500"));
        ProfileTest.tap(phone, phone.all(PhotoTile.class).get(0));
        phone.click("从手机相册选取");
        phone.pickPicture(Phone.picture("screen", Color.GRAY));
        // The picked screenshot adds a second tile next to the one tapped to add it.
        assertEquals(2, phone.all(PhotoTile.class).size());
        phone.click("提交");
        phone.run(500);
        assertEquals(phone.texts().toString(), SettingsActivity.class, phone.top().getClass());
    }

    /** Job 95: empty text cannot be submitted; blank text is refused by the server and the screen stays. */
    @Test
    public void blankFeedbackRefused() {
        Phone phone = settings("amy01", "艾米", 2);
        phone.click("意见反馈");
        assertFalse(phone.find("提交").isEnabled());
        // Three spaces enable the button, so the blank text reaches the server, which refuses it
        // while the screen stays open.
        phone.type(0, "   ");
        phone.click("提交");
        phone.run(300);
        assertEquals(FeedbackActivity.class, phone.top().getClass());
        assertTrue(phone.texts().toString(), phone.shows("未知错误，请联系客服"));
    }
}
