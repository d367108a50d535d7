package com.draberio.jianai360;

import static com.draberio.jianai360.ProfileTest.PW;
import static com.draberio.jianai360.ProfileTest.addPhoto;
import static com.draberio.jianai360.ProfileTest.openProfile;
import static com.draberio.jianai360.ProfileTest.tapLast;
import static com.draberio.jianai360.ProfileTest.verifyPhoneAndVideo;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.draberio.host.Phone;
import com.draberio.jianai360.Entity.City;
import com.draberio.jianai360.Entity.MinMaxRange;
import com.draberio.jianai360.Entity.YaoYueCondition;
import com.draberio.jianai360.Module.UserMgr;
import com.draberio.jianai360.Module.YueHuiManager;
import com.draberio.jianai360.activity.MainActivity;
import com.draberio.jianai360.activity.Main.YueHuiOfHisListActivity;
import com.draberio.jianai360.activity.Talk.PeerTalkActivity;
import com.draberio.jianai360.activity.hongbao.HongBaoOfHisListActivity;
import com.draberio.jianai360.activity.shouhu.ShouHuOpenActivity;
import com.draberio.stub.server.Server;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Jobs 24-37 for users who paid (the test plays Alipay, PaidAlipay): guards, VIP views, past hongbao and dates. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.alipay.sdk.app", shadows = PaidAlipay.class)
public class ProfilePaidTest {

    /** On tab 4 the logged-in user buys gold for yuan by Alipay and comes back to the main screen. */
    static void buyGold(Phone phone, int yuan) {
        phone.click("我的");
        phone.click("充值金币");
        phone.click("￥" + yuan);
        phone.click("支付宝");
        MoneyTest.waitFor(phone, () -> phone.top() instanceof MainActivity
                || !phone.all(com.draberio.jianai360.activity.myAccount.ChargeGoldBaseActivity.GoldTierView.class).isEmpty());
    }

    /** A reviewed Amy with phone and video verified; Bob signs up, logs in and buys gold for yuan. */
    static void bobBuysGoldBesideAmy(Phone phone, int yuan) {
        Users.signUp(phone, "amy01", PW, "艾米", 2, () -> verifyPhoneAndVideo(phone, "13900000002"));
        Server.review("amy01", true);
        Users.signUp(phone, "bob01", PW, "鲍勃", 1);
        Users.logIn(phone, "bob01", PW);
        buyGold(phone, yuan);
    }

    /** Jobs 31 and 32: with 3300 gold bought he guards her for a month; both see the guard in 我的守护; a day later she has its day's 点券, once. */
    @Test
    public void guardAWomanAndSeeItOnBothSides() {
        Phone phone = Phone.boot();
        bobBuysGoldBesideAmy(phone, 300);
        double gold = UserMgr.currentUser.gold;
        openProfile(phone, "艾米");
        phone.tap("ShouHuClickListener");
        phone.click("确认开通");
        tapLast(phone, "确认开通");
        assertEquals(ShouHuOpenActivity.class, phone.top().getClass());
        assertTrue(phone.texts().toString(), phone.shows("续费"));
        assertTrue(phone.texts().toString(), phone.texts().stream().anyMatch(t -> t.startsWith("您已经给艾米开通卫兵守护, 剩余30天")));
        assertEquals(gold - 3000, UserMgr.currentUser.gold, 0.001);

        phone.top().finish();
        phone.run(300);
        phone.tap("ProfileCloseClickListener");
        phone.click("我的");
        phone.click("守护");
        assertTrue(phone.texts().toString(), phone.texts().containsAll(java.util.List.of("艾米", "30天", "续费/升级")));

        Users.logIn(phone, "amy01", PW);
        phone.click("我的");
        phone.click("守护");
        assertTrue(phone.texts().toString(), phone.texts().containsAll(java.util.List.of("鲍勃", "30天", "您当前已获得")));

        phone.later(java.time.Duration.ofDays(1));
        phone.top().finish();
        phone.run(300);
        phone.click("财务记录");
        phone.click("收入记录");
        phone.run(500);
        assertTrue(phone.texts().toString(), phone.texts().containsAll(java.util.List.of("守护返还", "+77.4点券")));
        Users.logIn(phone, "amy01", PW);
        phone.click("我的");
        assertTrue(phone.texts().toString(), phone.shows("77.4") && !phone.shows("154.8"));
    }

    /** Job 31: renewing a 3-month guard, after a look at a higher level's 1 month, asks for 3 months again, the shortest allowed. */
    @Test
    public void guardRenewalKeepsAnAllowedDuration() {
        Phone phone = Phone.boot();
        bobBuysGoldBesideAmy(phone, 1000);
        openProfile(phone, "艾米");
        phone.tap("ShouHuClickListener");
        phone.click("3个月");
        phone.click("确认开通");
        tapLast(phone, "确认开通");
        phone.click("青铜守护");
        phone.click("1个月");
        phone.click("卫兵守护");
        phone.click("续费");
        assertTrue(phone.texts().toString(), phone.shows("9000金币/3个月"));
    }

    /**
     * Jobs 28, 29 and 33 for a VIP: her private photo is open, her contact details show at once, the exact last visit and sincerity show;
     * jobs 28, 38 and 39: his VIP1 of Beijing is free only there, so a woman of Tianjin's contact costs 20 gold and a chat with her 10,
     * her private photo 3 gold and her sincerity is hidden; jobs 81 and 28: 40 days on, as he opens the app again, his month has ended:
     * tab 4 offers VIP again and a Beijing woman's contact costs 20 gold.
     */
    @Test
    public void aVipSeesFreely() {
        Phone phone = Phone.boot();
        Users.signUp(phone, "amy01", PW, "艾米", 2, () -> {
            addPhoto(phone, 2, "amy-private");
            UserMgr.ContactSave("\"qq\":\"123456\"");
        });
        Users.signUp(phone, "tj01", PW, "天津姑娘", 2, () -> {
            UserMgr.SaveProfile("\"address\":{\"province\":2,\"city\":1}");
            UserMgr.ContactSave("\"qq\":\"654321\"");
            addPhoto(phone, 2, "tj-private");
        });
        Users.signUp(phone, "cat01", PW, "小猫", 2, () -> UserMgr.ContactSave("\"qq\":\"777777\""));
        Users.signUp(phone, "bob01", PW, "鲍勃", 1);
        Users.logIn(phone, "bob01", PW);
        phone.click("我的");
        phone.click("开通VIP");
        phone.click("开通会员");
        MoneyTest.clickInRow(phone, "30元", "开通");
        phone.click("支付宝");
        MoneyTest.waitFor(phone, () -> phone.shows("恭喜您成功开通VIP1"));
        double gold = UserMgr.currentUser.gold;
        openProfile(phone, "艾米");
        assertFalse(phone.texts().toString(), phone.shows("仅限VIP查看"));
        phone.click("查看");
        assertTrue(phone.texts().toString(), phone.shows("123456"));
        phone.click("确定");
        phone.click(" VIP查看具体时间");
        assertTrue(phone.texts().toString(), phone.texts().stream().anyMatch(t -> t.startsWith("具体回访时间：")));
        phone.click("我知道了");
        phone.tap("OpenPrivatePhotoAtIndexClickListener");
        assertFalse(phone.texts().toString(), phone.shows("3金币立即解锁"));
        assertEquals(gold, UserMgr.currentUser.gold, 0.001);

        openProfile(phone, "天津姑娘");
        phone.click("查看");
        assertTrue(phone.texts().toString(), phone.shows("查看TA的联系方式需要20金币") && phone.shows("您是VIP1，免费查看仅限北京"));
        phone.click("取消");
        phone.click("私聊");
        phone.run(500);
        ChatTest.child(phone.top(PeerTalkActivity.class).inputBar, 0, 2).performClick();
        phone.run(300);
        assertTrue(phone.texts().toString(), phone.shows("您是VIP1，免费私信仅限北京") && phone.shows("10金币解锁"));
        openProfile(phone, "天津姑娘");
        assertTrue(phone.texts().toString(), phone.shows("仅限VIP查看"));
        phone.tap("OpenPrivatePhotoAtIndexClickListener");
        assertTrue(phone.texts().toString(), phone.shows("3金币立即解锁"));

        phone.later(java.time.Duration.ofDays(40));
        phone.restart();
        phone.click("我的");
        assertTrue(phone.texts().toString(), phone.shows("立即开通 >") && !phone.shows("VIP1(月费) >"));
        phone.click("开通VIP");
        assertTrue(phone.texts().toString(), phone.shows("您暂未开通VIP会员") && phone.shows("开通会员"));
        openProfile(phone, "小猫");
        phone.click("查看");
        assertTrue(phone.texts().toString(), phone.shows("查看TA的联系方式需要20金币") && phone.shows("开通VIP即可免费查看联系方式"));
    }

    /** Job 37: her past hongbao (a hongbao rain from her recharge) and her past dates, started by her id as from outside the app. */
    @Test
    public void pastHongbaoAndDates() {
        Phone phone = Phone.boot();
        Users.signUp(phone, "amy01", PW, "艾米", 2);
        Users.signUp(phone, "bob01", PW, "鲍勃", 1);
        Users.logIn(phone, "amy01", PW);
        int amy = UserMgr.currentUser.uid;
        buyGold(phone, 6);
        YueHuiManager.FaYaoYue(1, 1, 0, new YaoYueCondition(new City(0, 0), new MinMaxRange(0, 0), 1, 0), 1, 1,
                Server.now() + 86400, "周末一起看电影", "有人一起吗", new int[0]);
        phone.run(300);
        Users.logIn(phone, "bob01", PW);
        phone.start(".activity.hongbao.HongBaoOfHisListActivity id=" + amy);
        assertEquals(phone.texts().toString(), HongBaoOfHisListActivity.class, phone.top().getClass());
        assertTrue(phone.texts().toString(), phone.shows("TA的红包"));
        assertTrue(phone.texts().toString(), phone.texts().stream().anyMatch(t -> t.contains("我充值了60金币")));

        phone.start(".activity.Main.YueHuiOfHisListActivity id=" + amy);
        assertEquals(phone.texts().toString(), YueHuiOfHisListActivity.class, phone.top().getClass());
        assertTrue(phone.texts().toString(), phone.shows("TA的约会"));
        assertTrue(phone.texts().toString(), phone.texts().stream().anyMatch(t -> t.contains("周末一起看电影")));
    }
}
