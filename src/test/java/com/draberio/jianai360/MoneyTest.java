package com.draberio.jianai360;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.draberio.host.Phone;
import com.draberio.jianai360.Module.UserMgr;
import com.draberio.jianai360.activity.Main.user.MyDaoJuActivity;
import com.draberio.jianai360.activity.Main.user.MyGoldActivity;
import com.draberio.jianai360.activity.MainActivity;
import com.draberio.jianai360.activity.SendBroadcastActivity;
import com.draberio.jianai360.activity.Talk.PeerTalkActivity;
import com.draberio.jianai360.activity.myAccount.BecomeVIP2Activity;
import com.draberio.jianai360.activity.myAccount.ChargeGoldActivity;
import com.draberio.jianai360.activity.myAccount.ChargeGoldConfirmActivity;
import com.draberio.jianai360.activity.myAccount.ChargeGoldHongBaoRainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import unnamed.VipBannerLayout;

/** Jobs 78-85: buy gold, the recharge promotion, VIP, balances, props, broadcasts (withdrawals and records: MoneyRecordsTest). */
@RunWith(RobolectricTestRunner.class)
public class MoneyTest {

    /** Signs up and logs in on tab 4 (我的); the server's daily log-in reward (2 gold) is all the gold the user starts with. */
    static void me(Phone phone, String account, String nickname, int sex) {
        Users.signUp(phone, account, "secret123", nickname, sex);
        Users.logIn(phone, account, "secret123");
        phone.click("我的");
    }

    /** Runs the phone until done holds (a payment SDK answers on its own thread), for at most 5 s of real time. */
    static void waitFor(Phone phone, BooleanSupplier done) {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            phone.run(100);
        }
        assertTrue("timed out on " + phone.top().getClass().getSimpleName() + " " + phone.texts(), done.getAsBoolean());
    }

    static boolean toasted(String text) {
        return text.equals(ShadowToast.getTextOfLatestToast());
    }

    /** The texts shown under a view. */
    static List<String> texts(View v) {
        List<String> found = new ArrayList<>();
        if (v.isShown() && v instanceof TextView && ((TextView) v).getText().length() > 0)
            found.add(((TextView) v).getText().toString());
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++)
            found.addAll(texts(((ViewGroup) v).getChildAt(i)));
        return found;
    }

    /** Taps the button labelled button in the row that shows text (e.g. the "开通" of the "50元" plan). */
    static void clickInRow(Phone phone, String text, String button) {
        ViewGroup row = (ViewGroup) phone.find(text).getParent();
        for (int i = 0; i < row.getChildCount(); i++)
            if (row.getChildAt(i) instanceof TextView && button.contentEquals(((TextView) row.getChildAt(i)).getText()))
                row.getChildAt(i).performClick();
        phone.run(500);
    }

    /** Job 78: the packages come from the server; Alipay and WeChat Pay answer unpaid and the balance stays; bank transfer goes to customer service. */
    @Test
    public void buyGold() {
        Phone phone = Phone.boot();
        me(phone, "bob01", "鲍勃", 1);
        phone.click("充值金币");
        assertEquals(ChargeGoldActivity.class, phone.top().getClass());
        assertTrue(phone.texts().toString(), phone.shows("2金币") && phone.shows("300金币") && phone.shows("￥30"));
        phone.click("￥30");
        assertEquals(ChargeGoldConfirmActivity.class, phone.top().getClass());
        assertTrue(phone.texts().toString(), phone.shows("充值金币(300金币)") && phone.shows("30元"));

        phone.click("支付宝");
        waitFor(phone, () -> phone.shows("支付失败"));
        assertEquals(ChargeGoldConfirmActivity.class, phone.top().getClass());
        phone.click("微信");
        assertTrue(toasted("支付结果:-1"));
        assertEquals(ChargeGoldConfirmActivity.class, phone.top().getClass());
        assertEquals(2, UserMgr.currentUser.gold, 0);

        phone.click("银行转账");
        phone.run(1000);
        assertEquals(PeerTalkActivity.class, phone.top().getClass());
        assertTrue(phone.texts().toString(), phone.texts().toString().contains("银行转账充值"));
    }

    /** Job 79: while the promotion runs, its banner opens the rules with the end the server set; "充值" goes back to the packages. */
    @Test
    public void readThePromotion() {
        Phone phone = Phone.boot();
        me(phone, "bob01", "鲍勃", 1);
        phone.click("充值金币");
        assertTrue(phone.texts().toString(), phone.shows("大红包") || phone.shows("红包"));
        VipBannerLayout banner = phone.all(VipBannerLayout.class).get(0);
        for (int i = 0; i < banner.getChildCount(); i++)
            if (banner.getChildAt(i).hasOnClickListeners())
                banner.getChildAt(i).performClick();
        phone.run(500);
        assertEquals(ChargeGoldHongBaoRainActivity.class, phone.top().getClass());
        String end = unnamed.DateUtils.formatDateChinese(ChargeGoldActivity.enableCount);
        assertTrue(phone.texts().toString(), phone.shows("活动时间:即日起 - " + end));
    }

    /** Job 80: VIP2 for a month from the balance (500 gold): the screen congratulates and the user is VIP2. */
    @Test
    @Config(instrumentedPackages = "com.alipay.sdk.app", shadows = PaidAlipay.class)
    public void buyVipWithGold() {
        Phone phone = Phone.boot();
        me(phone, "bob01", "鲍勃", 1);
        Users.buyGold(phone, "￥30");
        Users.buyGold(phone, "￥30");
        phone.click("开通VIP");
        phone.click("开通会员");
        phone.click("VIP2");
        clickInRow(phone, "50元", "开通");
        assertEquals(BecomeVIP2Activity.class, phone.top().getClass());
        assertTrue(phone.texts().toString(), phone.shows("50元(500金币)") && phone.shows("602金币+0点券"));
        phone.click("账户余额");
        assertTrue(phone.texts().toString(), phone.shows("本次将花费500金币"));
        phone.click("确定");
        phone.run(500);
        assertTrue(phone.texts().toString(), phone.texts().get(1).startsWith("恭喜您，正式成为"));
        assertEquals(2, UserMgr.currentUser.vip);
        assertEquals(102, UserMgr.currentUser.gold, 0);
        // 开通VIP opened again shows the monthly (not annual) VIP2 card
        while (!(phone.top() instanceof MainActivity)) {
            phone.top().finish();
            phone.run(300);
        }
        phone.click("开通VIP");
        assertTrue(phone.texts().toString(), phone.shows("您已开通VIP2会员"));
        assertTrue(phone.all(View.class).stream().anyMatch(v -> v.getBackground() != null
                && Shadows.shadowOf(v.getBackground()).getCreatedFromResId() == R.drawable.yh_vip_unactive_vip2));
    }

    /** Job 80: by Alipay or WeChat Pay the plan stays unpaid: no VIP; with too little gold the balance row offers a recharge instead. */
    @Test
    public void buyVipUnpaid() {
        Phone phone = Phone.boot();
        me(phone, "bob01", "鲍勃", 1);
        phone.click("开通VIP");
        phone.click("开通会员");
        clickInRow(phone, "30元", "开通");
        assertTrue(phone.texts().toString(), phone.shows("VIP1(1个月)") && phone.shows("30元(300金币)"));
        phone.click("支付宝");
        waitFor(phone, () -> phone.shows("支付失败"));
        phone.click("微信");
        assertTrue(toasted("支付结果:-1"));
        phone.click("账户余额");
        assertTrue(phone.texts().toString(), phone.shows("本次需要花费"));
        assertEquals(BecomeVIP2Activity.class, phone.top().getClass());
        assertEquals(0, UserMgr.currentUser.vip);
    }

    /** Job 81: the asset cells of tab 4 open my gold and my coupons with the server's balances. */
    @Test
    public void seeMyBalances() {
        Phone phone = Phone.boot();
        me(phone, "amy01", "艾米", 2);
        phone.click("金币");
        assertEquals(MyGoldActivity.class, phone.top().getClass());
        assertTrue(phone.texts().toString(), phone.shows("我的金币") && phone.shows("2") && phone.shows("充值"));
        phone.top().onBackPressed();
        phone.run(300);
        phone.click("点券");
        assertTrue(phone.texts().toString(), phone.shows("我的点券") && phone.shows("0") && phone.shows("提现"));
    }

    /** Job 84: the 道具 cell opens my props: none until won. */
    @Test
    public void myProps() {
        Phone phone = Phone.boot();
        me(phone, "bob01", "鲍勃", 1);
        phone.click("道具");
        assertEquals(MyDaoJuActivity.class, phone.top().getClass());
        assertTrue(phone.texts().toString(), phone.shows("我的道具") && phone.shows("暂无数据"));
    }

    /** Job 85 (no code of the app opens it: started as from outside): a broadcast costs 20 gold without VIP; a VIP sends free within the day's quota. */
    @Test
    @Config(instrumentedPackages = "com.alipay.sdk.app", shadows = PaidAlipay.class)
    public void sendBroadcast() {
        Phone phone = Phone.boot();
        me(phone, "bob01", "鲍勃", 1);
        Users.buyGold(phone, "￥30");
        Users.buyGold(phone, "￥30");
        phone.start(".activity.SendBroadcastActivity");
        assertEquals(SendBroadcastActivity.class, phone.top().getClass());
        assertTrue(phone.texts().toString(), phone.shows("VIP用户每天有免费发送特权"));
        phone.type(0, "大家好");
        phone.click("发布");
        phone.run(3000);
        assertEquals(MainActivity.class, phone.top().getClass());
        assertEquals(582, UserMgr.currentUser.gold, 0);

        phone.click("开通VIP");
        phone.click("开通会员");
        phone.click("VIP2");
        clickInRow(phone, "50元", "开通");
        phone.click("账户余额");
        phone.click("确定");
        phone.top().onBackPressed();
        phone.run(300);
        phone.top().onBackPressed();
        phone.run(300);
        phone.top().onBackPressed();
        phone.run(300);
        phone.start(".activity.SendBroadcastActivity");
        assertTrue(phone.texts().toString(), phone.shows("您是VIP2,当前可免费发送") && phone.shows("2"));
        phone.type(0, "VIP的广播");
        phone.click("发布");
        phone.run(3000);
        assertEquals(82, UserMgr.currentUser.gold, 0);
    }
}
