package com.draberio.jianai360;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;

import com.draberio.host.Phone;
import com.draberio.jianai360.Entity.City;
import com.draberio.jianai360.Entity.DateType;
import com.draberio.jianai360.Entity.MinMaxRange;
import com.draberio.jianai360.Entity.YaoYueCondition;
import com.draberio.jianai360.Entity.YueHuiItem;
import com.draberio.jianai360.Event.YaoYueListResultEvent;
import com.draberio.jianai360.Event.ResultEvent;
import com.draberio.jianai360.Event.ServerRequestResult;
import com.draberio.jianai360.Module.YueHuiManager;
import com.draberio.jianai360.activity.FaYaoYue.FaYaoYueActivity;
import com.draberio.jianai360.activity.FaYaoYue.HunYueDetailActivity;
import com.draberio.jianai360.activity.FaYaoYue.YaoYueDetailActivity;
import com.draberio.jianai360.activity.Main.MyYueHuiActivity;
import com.draberio.jianai360.activity.Main.YueHuiNotificationsActivity;
import com.draberio.jianai360.activity.MainActivity;
import com.draberio.jianai360.activity.Talk.PeerTalkActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import unnamed.PhotoTile;

/** Jobs 59-65: dates on tab 2, invitations, marriage pledges, my dates, the invitations inbox. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.alipay.sdk.app", shadows = PaidAlipay.class)
public class DatingTest {

    /** A marriage pledge with each question's first option. */
    static final String[] PLEDGE = {"0", "0", "0", "0", "0", "0", "0"};

    /**
     * Bob (a man) and Alice (a woman); each day's first log-in pays the server's log-in reward of 2
     * gold. With a price, Bob logs in and buys that gold package (paid by Alipay).
     */
    static Phone bobAndAlice(String price) {
        Phone phone = Phone.boot();
        Users.signUp(phone, "bob01", "secret123", "鲍勃", 1);
        Users.signUp(phone, "alice01", "secret123", "爱丽丝", 2);
        if (price != null) {
            Users.logIn(phone, "bob01", "secret123");
            phone.click("我的");
            Users.buyGold(phone, price);
        }
        return phone;
    }

    /** Setup request of the logged-in user: a one-day (50 gold) dinner invitation for women anywhere. */
    static void invite(Phone phone, String title) {
        YueHuiManager.FaYaoYue(DateType.ChiFan, 1, 0, new YaoYueCondition(new City(0, 0), new MinMaxRange(18, 0), 2, 0),
                1, 0, 4, title, "去吃火锅", new int[0]);
        phone.run(300);
    }

    /** The title bar's back button. */
    static void back(Phone phone) {
        phone.top().findViewById(1002).performClick();
        phone.run(300);
    }

    static void openDatingTab(Phone phone) {
        phone.click("约会");
        phone.run(2000);
    }

    /** Job 59: the dates others published show on tab 2 and open their detail. */
    @Test
    public void browseDatesOnTab2() {
        Phone phone = bobAndAlice("￥6");
        Users.logIn(phone, "bob01", "secret123");
        invite(phone, "周末一起吃饭");
        YueHuiManager.FaHunYue(PLEDGE);
        Users.logIn(phone, "alice01", "secret123");
        openDatingTab(phone);
        assertTrue(phone.texts().toString(), phone.shows("鲍勃的婚约书"));
        phone.click("周末一起吃饭");
        assertEquals(phone.texts().toString(), YaoYueDetailActivity.class, phone.top().getClass());
        assertTrue(phone.texts().toString(), phone.shows("我要报名"));
        back(phone);
        phone.click("鲍勃的婚约书");
        assertEquals(phone.texts().toString(), HunYueDetailActivity.class, phone.top().getClass());
        assertTrue(phone.texts().toString(), phone.shows("【鲍勃的婚约书】"));
    }

    /** Job 60: publish an invitation with type, plan, time, fee, target and a photo; the plan's gold is paid. */
    @Test
    public void publishInvitation() throws Exception {
        Phone phone = bobAndAlice("￥6");
        Users.logIn(phone, "bob01", "secret123");
        openDatingTab(phone);
        phone.click("我的约会");
        phone.click("发布");
        assertEquals(FaYaoYueActivity.class, phone.top().getClass());
        phone.click("邀约主题");
        phone.click("电影");
        phone.run(500);
        phone.click("有效期");
        phone.run(500);
        phone.click("有效期1天");
        phone.run(500);
        phone.click("AA");
        phone.click("下一步");
        phone.type(0, "一起看电影");
        phone.type(1, "新片首映");
        phone.all(PhotoTile.class).get(0).performClick();
        phone.run(300);
        phone.click("从手机相册选取");
        phone.pickPicture(Phone.picture("dinner", Color.rgb(90, 160, 200)));
        phone.click("发布");
        phone.run(1000);
        assertEquals(phone.texts().toString(), MyYueHuiActivity.class, phone.top().getClass());
        assertTrue(phone.texts().toString(), phone.shows("一起看电影"));
        phone.click("一起看电影");
        assertTrue(phone.texts().toString(), phone.shows("AA制"));
        assertTrue(phone.texts().toString(), phone.shows("结束"));
        assertEquals(1, phone.all(unnamed.BannerPhotoView.class).size());
        // the one-day plan took 50 of the 62 gold: a second one asks to top up
        back(phone);
        phone.click("发布");
        phone.click("有效期");
        phone.run(500);
        phone.click("有效期1天");
        phone.run(500);
        phone.click("下一步");
        phone.type(0, "再约");
        phone.type(1, "喝茶");
        phone.click("发布");
        assertTrue(phone.texts().toString(), phone.shows("本次需要花费"));
    }

    /** Job 61: sign up for a date and chat with the poster, who sees the sign-up card in the chat. */
    @Test
    public void signUpForDateAndChatWithPoster() {
        Phone phone = bobAndAlice("￥6");
        Users.logIn(phone, "bob01", "secret123");
        invite(phone, "周末一起吃饭");
        Users.logIn(phone, "alice01", "secret123");
        openDatingTab(phone);
        phone.click("周末一起吃饭");
        phone.click("我要报名");
        phone.run(500);
        assertTrue(phone.texts().toString(), phone.shows("报名成功"));
        phone.click("我知道了");
        assertTrue(phone.texts().toString(), phone.shows("1人报名"));
        phone.click("已报名");
        phone.run(1000);
        assertEquals(PeerTalkActivity.class, phone.top().getClass());
        assertTrue(phone.texts().toString(), phone.shows("我报名你的吃饭邀约"));
    }

    /** Job 61: the owner ends a date, then deletes it; it leaves the list. */
    @Test
    public void ownerEndsThenDeletesDate() {
        Phone phone = bobAndAlice("￥6");
        Users.logIn(phone, "bob01", "secret123");
        invite(phone, "周末一起吃饭");
        openDatingTab(phone);
        phone.click("我的约会");
        phone.click("我发布的");
        phone.click("周末一起吃饭");
        phone.click("结束");
        phone.click("确定");
        phone.run(500);
        assertFalse(phone.texts().toString(), phone.shows("结束"));
        phone.click("删除");
        phone.click("确定");
        phone.run(500);
        assertEquals(MyYueHuiActivity.class, phone.top().getClass());
        assertFalse(phone.texts().toString(), phone.shows("周末一起吃饭"));
    }

    /** Job 62: a marriage pledge: apply, the owner accepts, dissolves, then deletes it. */
    @Test
    public void marriagePledge() {
        Phone phone = bobAndAlice(null);
        Users.logIn(phone, "bob01", "secret123");
        YueHuiManager.FaHunYue(PLEDGE);
        Users.logIn(phone, "alice01", "secret123");
        openDatingTab(phone);
        phone.click("鲍勃的婚约书");
        phone.click("签订婚约");
        phone.run(500);
        assertTrue(phone.texts().toString(), phone.shows("申请中"));

        Users.logIn(phone, "bob01", "secret123");
        openDatingTab(phone);
        phone.click("我的约会");
        assertTrue(phone.texts().toString(), phone.shows("报名了您的婚约"));
        phone.click("报名了您的婚约");
        assertEquals(HunYueDetailActivity.class, phone.top().getClass());
        assertTrue(phone.texts().toString(), phone.shows("共1人愿与您签订婚约"));
        phone.click("同意");
        assertTrue(phone.texts().toString(), phone.shows("签订婚约？"));
        phone.click("确定");
        phone.run(500);
        assertTrue(phone.texts().toString(), phone.shows("已签订"));
        assertFalse(phone.texts().toString(), phone.shows("签订婚约"));
        phone.click("解除");
        phone.click("确定");
        phone.run(500);
        assertFalse(phone.texts().toString(), phone.shows("已签订"));
        assertTrue(phone.texts().toString(), phone.shows("暂无人报名"));
        phone.click("删除");
        phone.click("确定");
        phone.run(500);
        assertEquals(MyYueHuiActivity.class, phone.top().getClass());
    }

    /** Job 63: publish a marriage pledge through the questionnaire; the letter shows the answers. */
    @Test
    public void publishMarriagePledge() {
        Phone phone = bobAndAlice(null);
        Users.logIn(phone, "bob01", "secret123");
        phone.start(".activity.FaHunYueActivity");                // no code of the app opens it: started as from outside
        assertTrue(phone.texts().toString(), phone.shows("1/7  你最希望另一半具有哪些人品？"));
        phone.click("孝顺");
        for (int i = 1; i < 7; i++) {
            phone.click("下一步");
        }
        phone.click("发布");
        phone.run(500);
        assertEquals(MainActivity.class, phone.top().getClass());
        openDatingTab(phone);
        phone.click("我的约会");
        phone.click("我发布的");
        phone.click("鲍勃的婚约书");
        String letter = phone.texts().toString();
        assertTrue(letter, letter.contains("人品善良、诚信、孝顺"));
    }

    /** Job 64: my dates: what I published and who applied; an applicant opens the chat with them. */
    @Test
    public void myDatesAndWhoApplied() {
        Phone phone = bobAndAlice("￥6");
        Users.logIn(phone, "bob01", "secret123");
        invite(phone, "周末一起吃饭");
        Users.logIn(phone, "alice01", "secret123");
        YueHuiManager.YaoYueApply(squareIds(phone).get(0));
        phone.run(300);
        Users.logIn(phone, "bob01", "secret123");
        openDatingTab(phone);
        phone.click("我的约会");
        assertTrue(phone.texts().toString(), phone.shows("报名了您的吃饭邀约"));
        phone.click("我发布的");
        assertTrue(phone.texts().toString(), phone.shows("1人报名"));
        phone.click("报名列表");
        phone.click("报名了您的吃饭邀约");
        phone.run(1000);
        assertEquals(PeerTalkActivity.class, phone.top().getClass());
        assertTrue(phone.texts().toString(), phone.shows("我报名你的吃饭邀约"));
    }

    /** Job 65: the invitations inbox: decline one, accept the other (its detail opens to sign up). */
    @Test
    public void invitationsInbox() {
        Phone phone = bobAndAlice("￥30");
        Users.logIn(phone, "bob01", "secret123");
        invite(phone, "周末一起吃饭");
        invite(phone, "下班吃饭");
        Users.logIn(phone, "alice01", "secret123");
        openDatingTab(phone);
        phone.click("共有2位会员想邀请您一起共度美好时光 >");
        assertEquals(YueHuiNotificationsActivity.class, phone.top().getClass());
        phone.click("拒绝");
        phone.run(300);
        assertEquals(phone.texts().toString(), 1, phone.all(unnamed.AvatarView.class).size());
        phone.click("同意");
        assertEquals(YaoYueDetailActivity.class, phone.top().getClass());
        assertTrue(phone.texts().toString(), phone.shows("周末一起吃饭"));
        assertTrue(phone.texts().toString(), phone.shows("我要报名"));
    }

    /** Five invitations a day: the sixth is refused (219) and the publish screen says so. */
    @Test
    public void sixthInvitationOfTheDayIsRefused() {
        Phone phone = bobAndAlice("￥30");
        Users.logIn(phone, "bob01", "secret123");
        Replies replies = Replies.listen();
        for (int i = 0; i < 6; i++) {
            invite(phone, "饭局" + i);
        }
        assertEquals(List.of(0, 0, 0, 0, 0, ServerRequestResult.YOU_HAVE_5_HUN_YUE_TODAY), replies.codes());
        openDatingTab(phone);
        phone.click("我的约会");
        phone.click("发布");
        phone.run(300);
        assertTrue(phone.texts().toString(), phone.shows("每天只能发布5条邀约哦\n明天再来吧"));
        replies.stop();
    }

    /** Setup: the ids of the open dates on the square, newest first, as the list request answers them. */
    static List<Integer> squareIds(Phone phone) {
        Square square = new Square();
        EventBus.getDefault().register(square);
        YueHuiManager.GetList(0, 0);
        phone.run(200);
        EventBus.getDefault().unregister(square);
        return square.ids;
    }

    public static class Square {
        final List<Integer> ids = new ArrayList<>();

        @Subscribe
        public void onEventMainThread(YaoYueListResultEvent e) {
            for (YueHuiItem i : e.items) {
                ids.add(i.id);
            }
        }
    }

    /** Collects the answers of the dating requests. */
    public static class Replies {
        final List<ResultEvent> events = new ArrayList<>();

        static Replies listen() {
            Replies r = new Replies();
            EventBus.getDefault().register(r);
            return r;
        }

        void stop() {
            EventBus.getDefault().unregister(this);
        }

        List<Integer> codes() {
            List<Integer> codes = new ArrayList<>();
            for (ResultEvent e : events) {
                codes.add(e.result);
            }
            return codes;
        }

        @Subscribe
        public void onEventMainThread(ResultEvent e) {
            String name = e.getClass().getSimpleName();
            if (name.matches("(Fa(YaoYue|HunYue)|(YaoYue|HunYue)(Apply|Accept|Delete))ResultEvent")) {
                events.add(e);
            }
        }
    }
}
