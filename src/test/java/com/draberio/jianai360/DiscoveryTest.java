package com.draberio.jianai360;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ListView;

import com.draberio.host.Phone;
import com.draberio.jianai360.Entity.City;
import com.draberio.jianai360.Module.QianDaoManager;
import com.draberio.jianai360.Module.UploadManager;
import com.draberio.jianai360.activity.Main.findFate.DailyRecommendActivity;
import com.draberio.jianai360.activity.msg.RecentVisitorActivity;
import com.draberio.jianai360.activity.FindFateSearchConfigActivity;
import com.draberio.jianai360.activity.LoginSignup.LoginActivity;
import com.draberio.jianai360.activity.myAccount.BecomeVIPActivity;
import com.draberio.jianai360.activity.MainActivity;
import com.draberio.jianai360.activity.userProfile.UserProfileActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import java.time.LocalDate;
import java.time.ZoneOffset;

import unnamed.WheelView;

/** Tab 0 and the main screen: member lists, search, daily picks, gift marquee, sign-in, rewards, unread counts. */
@RunWith(RobolectricTestRunner.class)
public class DiscoveryTest {
    static final String PW = "secret123";

    /** New Year's Day of a year, as the sign-up screen passes a birth date (milliseconds). */
    static long born(int year) {
        return LocalDate.of(year, 1, 1).atStartOfDay(ZoneOffset.UTC).toEpochSecond() * 1000;
    }

    /** Job 16: the women who signed up appear on a man's tab 0, 20 a page; a tap opens the profile. */
    @Test
    public void recommendedMembersArePagedAndOpenTheProfile() {
        Phone phone = Phone.boot();
        for (int i = 1; i <= 21; i++) {
            Users.signUp(phone, "w" + i, PW, "女" + i, 2);
        }
        Users.signUp(phone, "m1", PW, "男1", 1);
        Users.logIn(phone, "m1", PW);
        phone.click("首页");
        ListView list = phone.all(ListView.class).get(0);
        assertEquals(20, rows(list));
        for (int i = 0; i < 12 && !phone.shows("女1"); i++) {
            phone.swipeUp(list);
        }
        assertEquals(21, rows(list));
        assertFalse(phone.texts().contains("男1"));
        phone.click("女1");
        assertEquals(UserProfileActivity.class, phone.top().getClass());
        assertTrue(phone.texts().toString(), phone.texts().contains("女1"));
    }

    /** Job 17: "附近的人" keeps the women of his own city (北京朝阳). */
    @Test
    public void nearbyMembersLiveInMyCity() {
        Phone phone = Phone.boot();
        Users.signUp(phone, "w1", PW, "朝阳姑娘", 2);
        Users.signUp(phone, "w2", PW, "天津姑娘", 2, new City(2, 1), born(1990));
        Users.signUp(phone, "m1", PW, "男1", 1);
        Users.logIn(phone, "m1", PW);
        assertTrue(phone.shows("天津姑娘"));
        phone.click("推荐会员 ▾");
        phone.click("附近的人");
        phone.run(1000);
        assertTrue(phone.texts().toString(), phone.shows("附近的人 ▾"));
        assertTrue(phone.shows("朝阳姑娘"));
        assertFalse(phone.shows("天津姑娘"));
        phone.click("朝阳姑娘");
        assertEquals(UserProfileActivity.class, phone.top().getClass());
    }

    /** Turns a picker wheel to an item, as a finger would. */
    static void spin(Phone phone, WheelView wheel, int item) {
        wheel.setCurrentItem(item, true);
        phone.run(1000);
    }

    /** Job 18: women aged 28-35 in 北京朝阳 are found; with a photo required nobody is; the VIP filter asks him to become VIP. */
    @Test
    public void searchByConditions() {
        Phone phone = Phone.boot();
        Users.signUp(phone, "w1", PW, "阿芳", 2, new City(1, 3), born(1996));
        Users.signUp(phone, "w2", PW, "小美", 2, new City(1, 3), born(2001));
        Users.signUp(phone, "w3", PW, "丽丽", 2, new City(2, 1), born(1996));
        Users.signUp(phone, "m1", PW, "男1", 1);
        Users.logIn(phone, "m1", PW);
        phone.click("搜索");
        assertEquals(FindFateSearchConfigActivity.class, phone.top().getClass());
        phone.click("女");
        phone.click("不限");
        phone.click("年龄");
        spin(phone, phone.all(WheelView.class).get(0), 28 - 18);
        spin(phone, phone.all(WheelView.class).get(1), 35 - 28);
        phone.click("确定");
        phone.click("所在地");
        spin(phone, phone.all(WheelView.class).get(0), 1);
        spin(phone, phone.all(WheelView.class).get(1), 3);
        phone.click("确定");
        assertTrue(phone.texts().toString(), phone.shows("28岁-35岁"));
        phone.click("搜索");
        assertEquals(MainActivity.class, phone.top().getClass());
        assertTrue(phone.texts().toString(), phone.shows("搜索结果 ▾"));
        assertTrue(phone.texts().toString(), phone.shows("阿芳"));
        assertFalse(phone.shows("小美"));
        assertFalse(phone.shows("丽丽"));

        phone.click("搜索");
        phone.click("有照片");
        phone.click("搜索");
        assertTrue(phone.texts().toString(), phone.shows("抱歉,没有找到符合条件的会员"));
        assertFalse(phone.shows("阿芳"));

        phone.click("搜索");
        phone.all(CompoundButton.class).get(1).performClick();
        phone.run(300);
        assertTrue(phone.texts().toString(), phone.shows("该功能仅限VIP使用"));
        assertFalse(phone.all(CompoundButton.class).get(1).isChecked());
        phone.click("立即开通");
        assertEquals(BecomeVIPActivity.class, phone.top().getClass());
    }

    /** Job 18 for a VIP: "诚信度优先排序" puts the more sincere (verified) 阿芳 before 小美, who is newer. */
    @Test
    @Config(instrumentedPackages = "com.alipay.sdk.app", shadows = PaidAlipay.class)
    public void vipSearchSortsBySincerity() {
        Phone phone = Phone.boot();
        HongBaoTest.verifiedWoman(phone, "w1", "阿芳", "13800000001");
        Users.signUp(phone, "w2", PW, "小美", 2);
        MoneyTest.me(phone, "m1", "男1", 1);
        MoneyPaidTest.buyVip(phone);
        Users.logIn(phone, "m1", PW);
        phone.click("搜索");
        phone.all(CompoundButton.class).get(0).performClick();
        phone.click("搜索");
        java.util.List<String> texts = phone.texts();
        assertTrue(texts.toString(), texts.indexOf("阿芳") >= 0 && texts.indexOf("阿芳") < texts.indexOf("小美"));
    }

    /** Job 19: the day's picks (women with a photo) open at his log-in; "一键打招呼" greets them all; picks come once a day. */
    @Test
    public void dailyPicksAreGreetedAtOnce() {
        Phone phone = Phone.boot();
        Users.signUp(phone, "w1", PW, "阿芳", 2, () -> UploadManager.UploadAvatar(Phone.picture("afang", Color.RED).getPath()));
        Users.signUp(phone, "w2", PW, "小美", 2);
        Users.signUp(phone, "m1", PW, "男1", 1);
        Users.logIn(phone, "m1", PW);
        assertEquals(phone.texts().toString(), DailyRecommendActivity.class, phone.top().getClass());
        assertTrue(phone.shows("阿芳"));
        assertFalse(phone.shows("小美"));
        phone.click("一键打招呼");
        assertEquals(MainActivity.class, phone.top().getClass());
        Users.logIn(phone, "m1", PW);
        assertEquals(MainActivity.class, phone.top().getClass());
        Users.logIn(phone, "w1", PW);
        phone.click("消息");
        assertTrue(phone.texts().toString(), phone.shows("男1"));
    }

    /** Job 19 in a new process: the day's picks screen, started again without its picks, closes instead of crashing. */
    @Test
    public void dailyPicksScreenWithoutPicksCloses() {
        Phone phone = Phone.boot();
        Users.signUp(phone, "m1", PW, "男1", 1);
        Users.logIn(phone, "m1", PW);
        DailyRecommendActivity.recommendUsers = null; // a new process starts with its statics empty
        phone.start(".activity.Main.findFate.DailyRecommendActivity");
        assertEquals(MainActivity.class, phone.top().getClass());
    }

    /** Job 20: a rose he sent runs on the marquee of tabs 1 and 2; its names open the sender's and the receiver's profiles. */
    @Test
    public void giftMarqueeShowsSentGifts() {
        Phone phone = Phone.boot();
        Users.signUp(phone, "w1", PW, "阿芳", 2);
        Users.signUp(phone, "m1", PW, "男1", 1);
        Users.logIn(phone, "m1", PW);
        phone.click("阿芳");
        phone.click("送礼物");
        phone.click("玫瑰");
        phone.click("赠送");
        Users.logIn(phone, "w1", PW);
        phone.click("红包");
        assertTrue(phone.texts().toString(), phone.shows(" 1个玫瑰 "));
        phone.click("男1");
        assertEquals(UserProfileActivity.class, phone.top().getClass());
        assertTrue(phone.shows("男1"));
        phone.step("back");
        phone.click("约会");
        assertTrue(phone.texts().toString(), phone.shows(" 1个玫瑰 "));
        phone.click("阿芳");
        assertEquals(UserProfileActivity.class, phone.top().getClass());
    }

    /** The tab-4 header entry that opens the daily sign-in, or null. */
    static View signInEntry(Phone phone) {
        for (View v : phone.all(View.class)) {
            View.OnClickListener l = Shadows.shadowOf(v).getOnClickListener();
            if (l != null && l.getClass().getSimpleName().equals("IdentifyHintClickListener")) {
                return v;
            }
        }
        return null;
    }

    /** Job 21: on tab 4 she signs in once; the day is then signed, a second sign-in is refused and tab 4 stops offering it. */
    @Test
    public void signInOnceADay() {
        Phone phone = Phone.boot();
        Users.signUp(phone, "w1", PW, "阿芳", 2);
        Users.logIn(phone, "w1", PW);
        phone.click("我的");
        signInEntry(phone).performClick();
        phone.run(300);
        assertTrue(phone.texts().toString(), phone.shows("已连续签到0天") && phone.shows("玫瑰 x10"));
        phone.click("签到");
        assertTrue(phone.texts().toString(), phone.shows("今日已签到"));
        assertTrue(phone.shows("已连续签到1天"));
        QianDaoManager.QianDaoToday();
        phone.run(300);
        assertTrue(phone.texts().toString(), phone.shows("今日已签过"));
        Users.logIn(phone, "w1", PW);
        phone.click("我的");
        assertNull(signInEntry(phone));
    }

    /** Jobs 21 and 84: seven days of sign-ins in a row earn the 7-day tier, 10 roses in my props. */
    @Test
    public void sevenDaysOfSignInsFillTheProps() {
        Phone phone = Phone.boot();
        Users.signUp(phone, "m1", PW, "男1", 1);
        for (int day = 0; day < 7; day++) {
            Users.logIn(phone, "m1", PW);
            phone.click("我的");
            signInEntry(phone).performClick();
            phone.run(300);
            phone.click("签到");
            phone.later(java.time.Duration.ofDays(1));
        }
        Users.logIn(phone, "m1", PW);
        phone.click("我的");
        phone.click("道具");
        assertTrue(phone.texts().toString(), phone.shows("玫瑰") && phone.shows("数量: 10个"));
    }

    /** Job 22: the day's first log-in shows the reward dialog (the server's 2 gold), the next one does not. */
    @Test
    public void dailyLogInReward() {
        Phone phone = Phone.boot();
        Users.signUp(phone, "m1", PW, "男1", 1);
        Users.logIn(phone, "m1", PW);
        assertTrue(phone.texts().toString(), phone.shows("+2金币"));
        Users.logIn(phone, "m1", PW);
        assertFalse(phone.texts().toString(), phone.shows("+2金币"));
    }

    /** Job 22: after registering, the home page's guide is followed by the VIP offer, whose button opens the VIP page. */
    @Test
    public void vipOfferAfterRegistration() {
        Phone phone = Phone.boot();
        phone.click("注册");
        phone.type(0, "13800000009");
        phone.click("获取验证码");
        phone.type(1, com.draberio.stub.server.Server.lastCode("13800000009"));
        phone.type(2, "pass1234");
        phone.click("下一步");
        phone.run(500);
        phone.type(0, "新人");
        phone.type(1, "12345678");
        phone.click("男");
        phone.click("完成");
        phone.run(1000);
        phone.click("跳过");
        phone.click("跳过");
        phone.run(2000);
        assertEquals(MainActivity.class, phone.top().getClass());
        assertFalse(phone.shows("成为VIP"));
        phone.click("点这里切换推荐会员和附近的人");
        assertTrue(phone.texts().toString(), phone.shows("成为VIP"));
        phone.click("成为VIP");
        assertEquals(BecomeVIPActivity.class, phone.top().getClass());
    }

    /**
     * Job 23: she visits his profile; at his next log-in the tabs count it, the notice bar leads to tab 3 and her visit's card to his visitors.
     * Her next visit reaches him while his phone is locked: as a system notification that opens his visitors.
     */
    @Test
    public void unreadCountsAndPushes() {
        Phone phone = Phone.boot();
        Users.signUp(phone, "m1", PW, "男1", 1);
        Users.signUp(phone, "w1", PW, "阿芳", 2);
        Users.logIn(phone, "m1", PW);
        Users.logIn(phone, "w1", PW);
        phone.click("男1");
        assertEquals(UserProfileActivity.class, phone.top().getClass());
        Users.logIn(phone, "m1", PW, 700); // the main screen's notices stay only a few seconds
        assertEquals(MainActivity.class, phone.top().getClass());
        assertTrue(phone.texts().toString(), phone.shows("您共有1条未读消息,请及时查看"));
        assertTrue(phone.shows("查看了您的个人资料"));
        assertTrue(phone.shows("1"));
        phone.click("您共有1条未读消息,请及时查看");
        assertEquals(3, ((MainActivity) phone.top()).currentTab);
        phone.click("查看了您的个人资料");
        assertEquals(phone.texts().toString(), RecentVisitorActivity.class, phone.top().getClass());
        assertTrue(phone.texts().toString(), phone.shows("阿芳"));
        Users.logIn(phone, "w1", PW);
        phone.click("男1");
        Users.logInScreen(phone);
        phone.type(0, "m1");
        phone.type(1, PW);
        LoginActivity.getLoginButton(phone.top(LoginActivity.class)).performClick(); // and he locks the phone at once
        phone.screenOff();
        phone.run(700);
        android.app.Notification shown = Shadows.shadowOf(phone.app.getSystemService(android.app.NotificationManager.class)).getAllNotifications().get(0);
        assertEquals(RecentVisitorActivity.class.getName(), Shadows.shadowOf(shown.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    /** Job 23: two women write to him while he is away; he logs in and locks the phone at once: the system notification opens the latest one's chat. */
    @Test
    public void lockedPhoneNotificationOpensTheLatestChat() {
        Phone phone = Phone.boot();
        Users.signUp(phone, "m1", PW, "男1", 1);
        Users.signUp(phone, "w1", PW, "阿芳", 2);
        Users.signUp(phone, "w2", PW, "阿丽", 2);
        ChatTest.chatFromProfile(phone, "w1", 1);
        ChatTest.say(phone, "你好");
        ChatTest.chatFromProfile(phone, "w2", 1);
        ChatTest.say(phone, "你好");
        Users.logInScreen(phone);
        phone.type(0, "m1");
        phone.type(1, PW);
        LoginActivity.getLoginButton(phone.top(LoginActivity.class)).performClick();
        phone.screenOff();
        phone.run(700);
        android.app.Notification shown = Shadows.shadowOf(phone.app.getSystemService(android.app.NotificationManager.class)).getAllNotifications().get(0);
        assertEquals(3, Shadows.shadowOf(shown.contentIntent).getSavedIntent().getIntExtra("peerId", 0));
    }

    /** The data rows of a list (its header and footer rows left out). */
    static int rows(ListView list) {
        return list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }
}
