package com.draberio.jianai360;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Switch;

import com.draberio.host.Phone;
import com.draberio.jianai360.activity.MainActivity;
import com.draberio.jianai360.activity.SquareImageCropActivity;
import com.draberio.jianai360.activity.UploadAvatarActivity;
import com.draberio.jianai360.activity.LoginSignup.FriendRequirementActivity;
import com.draberio.jianai360.activity.LoginSignup.GuidActivity;
import com.draberio.jianai360.activity.LoginSignup.LoginActivity;
import com.draberio.jianai360.activity.LoginSignup.SignUp2Activity;
import com.draberio.jianai360.activity.LoginSignup.StartupActivity;
import com.draberio.jianai360.activity.LoginSignup.VerifyPhoneActivity;
import com.draberio.jianai360.activity.Main.user.GesturePasswordActivity;
import com.draberio.jianai360.activity.Main.user.GesturePasswordSettingActivity;
import com.draberio.stub.server.Server;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetSocketAddress;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import unnamed.AvatarView;
import unnamed.GestureLockView;

/** The account jobs: open the app, sign up, outside sign-ins, passwords, log out, update, gesture lock. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AccountTest {

    @After
    public void settingsBack() {
        System.clearProperty("stub.latestVersion");
        System.clearProperty("stub.server");
        System.clearProperty("wechat.user");
    }

    /**
     * Job 1: the first start shows the guide, a page per swipe, until its last page is tapped; then, with no account, the start page.
     * The next starts show no guide: logged in, straight to the main page; logged out, the log-in page with the account.
     */
    @Test
    public void openTheApp() {
        Phone phone = Phone.fresh();
        Set<Integer> pages = new HashSet<>();
        for (int i = 0; i < 3; i++) {
            if (i > 0) {
                phone.step("swipe");
            }
            assertEquals(GuidActivity.class, phone.top().getClass());
            assertTrue("full screen, without a title: " + phone.texts(), phone.texts().isEmpty());
            Bitmap page = phone.frame();
            pages.add(page.getPixel(page.getWidth() / 2, page.getHeight() / 2));
        }
        assertEquals(3, pages.size());
        assertFalse(pages.contains(Color.RED));
        phone.step("tap GuidFinishClickListener");
        assertEquals(StartupActivity.class, phone.top().getClass());
        Users.signUp(phone, "bob0001", "secret123", "鲍勃", 1);
        Users.logIn(phone, "bob0001", "secret123");
        phone.restart();
        assertEquals(MainActivity.class, phone.top().getClass());
        logOut(phone);
        phone.restart();
        assertEquals(LoginActivity.class, phone.top().getClass());
        assertTrue(phone.texts().toString(), phone.texts().contains("bob0001"));
    }

    /** Jobs 3 and 10: a new WeChat sign-in bound to an account logs it in, and then logs in alone; a new one goes on to verify a phone. */
    @Test
    public void logInWithWeChat() {
        Phone phone = Phone.boot();
        Users.signUp(phone, "carol01", "secret123", "卡罗", 2);
        Users.bind(phone, "微信登录", "carol01", "secret123");
        assertEquals(MainActivity.class, phone.top().getClass());
        phone.click("我的");
        assertTrue(phone.texts().toString(), phone.texts().contains("卡罗"));
        logOut(phone);
        phone.click("微信登录");
        phone.run(2000);
        assertEquals(MainActivity.class, phone.top().getClass());
        logOut(phone);
        System.setProperty("wechat.user", "someone-new");
        phone.click("微信登录");
        phone.run(1000);
        assertEquals(VerifyPhoneActivity.class, phone.top().getClass());
    }

    /** Job 4: the same with QQ. */
    @Test
    public void logInWithQQ() {
        Phone phone = Phone.boot();
        phone.install("com.tencent.mobileqq");
        phone.click("登录");
        phone.click("QQ登录");
        phone.run(1000);
        assertEquals(VerifyPhoneActivity.class, phone.top().getClass());
        Users.signUp(phone, "dave001", "secret123", "戴夫", 1);
        Users.bind(phone, "QQ登录", "dave001", "secret123");
        logOut(phone);
        phone.click("QQ登录");
        phone.run(2000);
        assertEquals(MainActivity.class, phone.top().getClass());
    }

    /** Job 5: phone and SMS code (read from the phone's inbox) and a password lead to the basic-info step; a changed number needs its own code. */
    @Test
    public void signUpStep1() {
        Phone phone = Phone.boot();
        phone.click("注册");
        signUpStep1(phone, "13800000001", "pass1234");
        assertEquals(SignUp2Activity.class, phone.top().getClass());
        phone.step("back");
        phone.type(0, "13800000009");
        phone.click("下一步");
        assertTrue("another number needs its own code: " + phone.texts(), phone.texts().contains("请获取验证码"));
    }

    /** Job 6: nickname, sex, birthday, city and spend make the account, which is logged in. */
    @Test
    public void signUpStep2() {
        Phone phone = Phone.boot();
        signUp(phone, "13800000002", "张小明", "男");
        assertEquals(FriendRequirementActivity.class, phone.top().getClass());
        phone.click("跳过");
        phone.click("跳过");
        phone.run(2000);
        assertEquals(MainActivity.class, phone.top().getClass());
        phone.click("我的");
        assertTrue(phone.texts().toString(), phone.texts().contains("张小明"));
    }

    /** Job 7: the dating requirement written after sign-up is saved (her profile shows it), and the avatar step follows. */
    @Test
    public void writeRequirement() {
        Phone phone = Phone.boot();
        signUp(phone, "13800000003", "李小红", "女");
        phone.type(0, "我喜欢旅行和读书，希望找到志同道合的人。");
        phone.click("提交");
        phone.run(500);
        assertEquals(UploadAvatarActivity.class, phone.top().getClass());
        phone.click("跳过");
        phone.run(2000);
        phone.click("我的");
        MyProfileTest.openMyProfile(phone);
        assertTrue(phone.texts().toString(), phone.shows("我喜欢旅行和读书，希望找到志同道合的人。"));
    }

    /** Job 8: a picture from the gallery (and, for a second member, from the camera), cropped as shown (the box over its middle), becomes the avatar on the main page; each member keeps her own. */
    @Test
    public void uploadAvatar() {
        Phone phone = Phone.boot();
        signUp(phone, "13800000004", "王小丽", "女");
        phone.click("跳过");
        phone.click("从相册选择");
        phone.pickPicture(Phone.picture("me", Color.RED));
        int centre = cropAndOpenMe(phone);
        assertTrue("the avatar's centre is the picture's red: " + Integer.toHexString(centre), Color.red(centre) > 200 && Color.green(centre) < 50);

        // a second member crops hers from the camera, a blue picture; each keeps her own
        logOut(phone);
        signUp(phone, "13800000014", "李小蓝", "女");
        phone.click("跳过");
        phone.click("拍照");
        phone.takePicture(Phone.picture("her", Color.BLUE));
        centre = cropAndOpenMe(phone);
        assertTrue("her avatar's centre is her picture's blue: " + Integer.toHexString(centre), Color.blue(centre) > 200 && Color.red(centre) < 50);
        Users.logIn(phone, "13800000004", "pass1234");
        centre = avatarCentre(phone);
        assertTrue("the first avatar stays red: " + Integer.toHexString(centre), Color.red(centre) > 200 && Color.blue(centre) < 50);
    }

    /** Crops the picture as shown (the box over its middle), then opens tab 4: the colour at its avatar's centre. */
    static int cropAndOpenMe(Phone phone) {
        assertEquals(SquareImageCropActivity.class, phone.top().getClass());
        List<View> buttons = clickable(phone);
        buttons.get(buttons.size() - 1).performClick();
        phone.run(2000);
        assertEquals(MainActivity.class, phone.top().getClass());
        return avatarCentre(phone);
    }

    /** Opens tab 4: the colour at the centre of its avatar. */
    static int avatarCentre(Phone phone) {
        phone.click("我的");
        phone.run(2000);
        android.graphics.Bitmap avatar = ((android.graphics.drawable.BitmapDrawable) phone.all(AvatarView.class).get(0).getDrawable()).getBitmap();
        return avatar.getPixel(avatar.getWidth() / 2, avatar.getHeight() / 2);
    }

    /** Job 9: after a first WeChat sign-in, the phone is verified and the profile completed; the account has its WeChat nickname. */
    @Test
    public void completeProfile() {
        Phone phone = Phone.boot();
        phone.install("com.tencent.mm");
        phone.click("登录");
        phone.click("微信登录");
        phone.run(1000);
        phone.type(0, "13800000005");
        phone.click("获取验证码");
        phone.type(1, Server.lastCode("13800000005"));
        phone.click("下一步");
        phone.run(500);
        assertTrue(phone.texts().toString(), phone.texts().contains("完善资料"));
        phone.type(0, "12345678");
        phone.click("完成");
        phone.run(2000);
        assertEquals(FriendRequirementActivity.class, phone.top().getClass());
        phone.click("跳过");
        phone.run(2000);
        phone.click("我的");
        assertTrue("named as WeChat tells: " + phone.texts(), phone.texts().contains("微信用户"));
    }

    /** Job 11: a forgotten password is reset by SMS; the log-in page then takes the new one. */
    @Test
    public void resetForgottenPassword() {
        Phone phone = Phone.boot();
        Users.signUpByPhone(phone, "13800000006", "oldpass1", "小芳", 2);
        phone.click("登录");
        phone.click("忘记密码?");
        phone.type(0, "13800000006");
        phone.click("获取验证码");
        phone.run(500);
        phone.type(1, Server.lastCode("13800000006"));
        phone.type(2, "newpass1");
        phone.click("完成");
        phone.run(1000);
        assertEquals(LoginActivity.class, phone.top().getClass());
        assertTrue(phone.texts().toString(), phone.texts().contains("13800000006"));
        phone.type(1, "newpass1");
        phone.click("登录");
        phone.run(3000);
        assertEquals(MainActivity.class, phone.top().getClass());
    }

    /** Job 12: a changed password logs out to the log-in page (filled with the nickname); the new one logs in. The old one must match. */
    @Test
    public void changePassword() {
        Phone phone = Phone.boot();
        Users.signUp(phone, "frank01", "secret123", "弗兰克", 1);
        Users.logIn(phone, "frank01", "secret123");
        phone.click("我的");
        phone.click("修改密码");
        phone.type(0, "wrong123");
        phone.type(1, "better456");
        phone.click("确认");
        phone.run(500);
        assertTrue(phone.texts().toString(), phone.texts().contains("旧密码不正确"));
        phone.type(0, "secret123");
        phone.click("确认");
        phone.run(1000);
        assertEquals(LoginActivity.class, phone.top().getClass());
        assertTrue(phone.texts().toString(), phone.texts().contains("弗兰克"));
        phone.type(1, "better456");
        phone.click("登录");
        phone.run(3000);
        assertEquals(MainActivity.class, phone.top().getClass());
    }

    /** Job 13: log out from Settings; the log-in page shows the account. */
    @Test
    public void logOutFromSettings() {
        Phone phone = Phone.boot();
        Users.signUp(phone, "gina001", "secret123", "吉娜", 2);
        Users.logIn(phone, "gina001", "secret123");
        logOut(phone);
        assertEquals(LoginActivity.class, phone.top().getClass());
        assertTrue(phone.texts().toString(), phone.texts().contains("gina001"));
    }

    /**
     * Job 14: a newer version of the same major is offered after log-in and may be declined; accepted, the phone's download service
     * downloads it and the installer is offered it. A newer major must be installed: it downloads and goes to the installer.
     */
    @Test
    public void versionCheck() throws Exception {
        Phone phone = Phone.boot();
        // the web server the releases are downloaded from
        HttpServer web = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        byte[] apk = new byte[100000];
        for (String release : new String[] { "1_0", "2_0" }) {
            web.createContext("/soft/jianai360_" + release + ".apk", x -> {
                x.sendResponseHeaders(200, apk.length);
                x.getResponseBody().write(apk);
                x.close();
            });
        }
        web.start();
        System.setProperty("stub.server", "localhost:" + web.getAddress().getPort());
        Users.signUp(phone, "hank001", "secret123", "汉克", 1);
        System.setProperty("stub.latestVersion", "1.0.1");
        Users.logIn(phone, "hank001", "secret123");
        assertTrue(phone.texts().toString(), phone.texts().contains("发现新版本1.0.1,是否更新?"));
        phone.click("取消");
        phone.run(2000);
        assertEquals(MainActivity.class, phone.top().getClass());
        assertTrue(phone.opened.isEmpty());
        Users.logIn(phone, "hank001", "secret123");
        phone.click("确定");
        MoneyTest.waitFor(phone, () -> !phone.opened.isEmpty());
        assertEquals(MainActivity.class, phone.top().getClass());
        assertEquals("application/vnd.android.package-archive", phone.opened.get(0).getType());
        assertEquals("the installer gets the downloaded apk", apk.length, new File(phone.opened.get(0).getData().getPath()).length());
        System.setProperty("stub.latestVersion", "2.0.0");
        Users.logIn(phone, "hank001", "secret123");
        assertTrue(phone.texts().toString(), phone.texts().contains("立即更新"));
        assertFalse(phone.texts().contains("取消"));
        assertEquals(LoginActivity.class, phone.top().getClass());
        phone.click("立即更新");
        MoneyTest.waitFor(phone, () -> phone.opened.size() > 1);
        web.stop(0);
        assertEquals("the installer gets the saved apk", apk.length, new File(phone.opened.get(1).getData().getPath()).length());
    }

    /** Job 15: set a gesture lock, unlock the app with it (a wrong pattern is refused), clear it. */
    @Test
    public void gestureLock() {
        Phone phone = Phone.boot();
        Users.signUp(phone, "ivan001", "secret123", "伊万", 1);
        Users.logIn(phone, "ivan001", "secret123");
        phone.click("我的");
        phone.click("设置");
        phone.click("手势密码");
        phone.all(Switch.class).get(0).setChecked(true);
        phone.run(500);
        draw(phone, 0, 1, 2, 5);
        draw(phone, 0, 1, 2, 5);
        phone.run(500);
        assertEquals(GesturePasswordActivity.class, phone.top().getClass());
        phone.screenOff();
        phone.screenOn();
        assertEquals(GesturePasswordSettingActivity.class, phone.top().getClass());
        stroke(phone, MotionEvent.ACTION_CANCEL, 0, 1, 2, 5);
        assertEquals("a cancelled gesture does not unlock", GesturePasswordSettingActivity.class, phone.top().getClass());
        draw(phone, 0, 3, 6, 7);
        assertTrue(phone.texts().contains("手势密码错误"));
        draw(phone, 0, 1, 2, 5);
        assertEquals(GesturePasswordActivity.class, phone.top().getClass());
        phone.all(Switch.class).get(0).setChecked(false);
        phone.click("确定");
        phone.screenOff();
        phone.screenOn();
        assertEquals(GesturePasswordActivity.class, phone.top().getClass());
        assertFalse(phone.texts().contains("忘记手势密码"));
    }

    /** Sign-up refuses a taken phone, a taken user name, a wrong code, a weak password and a taken nickname. */
    @Test
    public void signUpRefusals() {
        Phone phone = Phone.boot();
        Users.signUpByPhone(phone, "13800000007", "secret123", "已有人", 1);
        Users.signUp(phone, "taken01", "secret123", "有人了", 1);
        phone.click("注册");
        phone.type(0, "13800000007");
        phone.run(300);
        assertTrue(phone.texts().toString(), phone.texts().contains("该手机号码已注册，请直接登录"));
        phone.type(0, "13800000008");
        phone.click("获取验证码");
        phone.type(1, Server.lastCode("13800000008").equals("1234") ? "4321" : "1234");
        phone.type(2, "pass1234");
        phone.click("下一步");
        assertTrue(phone.texts().toString(), phone.texts().contains("验证码错误"));
        phone.type(1, Server.lastCode("13800000008"));
        phone.type(2, "123456");
        phone.click("下一步");
        assertTrue(phone.texts().toString(), phone.texts().contains("密码过于简单，请重新设置"));
        phone.click("用户名");
        phone.type(0, "taken01");
        phone.type(1, "pass1234");
        phone.click("下一步");
        assertTrue(phone.texts().toString(), phone.texts().contains("该账户已存在"));
        phone.type(0, "fresh01");
        phone.click("下一步");
        phone.run(500);
        phone.type(0, "有人了");
        phone.type(1, "12345678");
        phone.click("男");
        phone.click("完成");
        phone.run(500);
        assertTrue(phone.texts().toString(), phone.texts().contains("昵称已存在"));
    }

    static void logOut(Phone phone) {
        phone.click("我的");
        phone.click("设置");
        phone.click("注销登录");
        phone.run(1000);
    }

    /** On the sign-up page: phone, the SMS code from the inbox, a password, next. */
    static void signUpStep1(Phone phone, String mobile, String password) {
        phone.type(0, mobile);
        phone.click("获取验证码");
        phone.type(1, Server.lastCode(mobile));
        phone.type(2, password);
        phone.click("下一步");
        phone.run(500);
    }

    /** From the start page, both sign-up steps (QQ number, sex; the other items as offered). */
    static void signUp(Phone phone, String mobile, String nickname, String sex) {
        phone.click("注册");
        signUpStep1(phone, mobile, "pass1234");
        phone.type(0, nickname);
        phone.type(1, "12345678");
        phone.click(sex);
        phone.click("完成");
        phone.run(1000);
    }

    static List<View> clickable(Phone phone) {
        List<View> views = phone.all(View.class);
        views.removeIf(v -> !v.hasOnClickListeners());
        return views;
    }

    /** Draws a pattern through the numbered nodes (0-8, row by row) of the gesture pad. */
    static void draw(Phone phone, int... nodes) {
        stroke(phone, MotionEvent.ACTION_UP, nodes);
    }

    /** As draw, but the stroke ends with the given action: ACTION_UP lifts the finger, ACTION_CANCEL takes the touch away. */
    static void stroke(Phone phone, int end, int... nodes) {
        GestureLockView pad = phone.all(GestureLockView.class).get(0);
        long t = SystemClock.uptimeMillis();
        int w = pad.getWidth() - pad.getPaddingLeft() - pad.getPaddingRight();
        int h = pad.getHeight() - pad.getPaddingTop() - pad.getPaddingBottom();
        for (int i = 0; i <= nodes.length; i++) {
            int n = nodes[Math.min(i, nodes.length - 1)];
            float x = pad.getPaddingLeft() + w * (n % 3 * 2 + 1) / 6f;
            float y = pad.getPaddingTop() + h * (n / 3 * 2 + 1) / 6f;
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == nodes.length ? end : MotionEvent.ACTION_MOVE;
            pad.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 50, action, x, y, 0));
        }
        phone.run(300);
    }
}
