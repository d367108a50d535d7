package com.draberio.jianai360;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.draberio.host.Phone;
import com.draberio.jianai360.Module.UserMgr;
import com.draberio.jianai360.activity.MainActivity;
import com.draberio.jianai360.activity.finical.FinicalRecordsActivity;
import com.draberio.jianai360.activity.myAccount.ChargeGoldBaseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Jobs 78 and 80 when the user does pay: the test plays Alipay (PaidAlipay); the server credits each paid order once. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.alipay.sdk.app", shadows = PaidAlipay.class)
public class MoneyPaidTest {

    /**
     * Job 78 paid: the balance push credits 300 gold once (Alipay's notice comes twice; the promotion's rain costs him nothing); the recharge shows as paid;
     * its 3 财付力 give the next month's free quota (job 22): he writes free to three women away two weeks, and the fourth chat says it is spent (job 77).
     */
    @Test
    public void buyGoldPaid() {
        Phone phone = Phone.boot();
        for (int i = 1; i <= 4; i++)
            Users.signUp(phone, "amy0" + i, "secret123", "艾米" + i, 2);
        MoneyTest.me(phone, "bob01", "鲍勃", 1);
        phone.click("充值金币");
        phone.click("￥30");
        phone.click("支付宝");
        MoneyTest.waitFor(phone, () -> phone.top() instanceof MainActivity);
        assertEquals(302, UserMgr.currentUser.gold, 0);
        phone.click("财务记录");
        phone.click("充值记录");
        FinicalRecordsActivity records = phone.top(FinicalRecordsActivity.class);
        assertTrue(MoneyTest.texts(records.rechargeAdapter).toString(), MoneyTest.texts(records.rechargeAdapter).containsAll(
                java.util.Arrays.asList("充值30元", "+300金币", "成功")));
        phone.later(java.time.Duration.ofDays(31));
        Users.logIn(phone, "bob01", "secret123");
        assertTrue("job 22: a month on, his 3 财付力 bring 3 free contact views and messages: " + phone.texts(),
                phone.shows("免费查看3个联系方式") && phone.shows("免费发送3条自定义私信"));
        for (int i = 1; i <= 4; i++) {
            ProfileTest.openProfile(phone, "艾米" + i);
            phone.click("私聊");
            phone.run(500);
            if (i < 4) {
                ChatTest.say(phone, "你好");
                assertTrue(phone.texts().toString(), phone.shows("送达"));
            }
        }
        assertTrue(phone.texts().toString(), phone.shows("您本月的财付力免费名额已用光，给她发私信需要花费金币或使用VIP名额"));
    }

    /** Job 78 paid, a first recharge of 1000 gold or more: the reward tier shows; the package's gift comes too. */
    @Test
    public void firstBigRechargeShowsTier() {
        Phone phone = Phone.boot();
        MoneyTest.me(phone, "bob01", "鲍勃", 1);
        phone.click("充值金币");
        phone.click("￥100");
        phone.click("支付宝");
        MoneyTest.waitFor(phone, () -> !phone.all(ChargeGoldBaseActivity.GoldTierView.class).isEmpty());
        assertEquals(1052, UserMgr.currentUser.gold, 0);
    }

    /** Job 80 paid: VIP1 for a month in the user's province by Alipay; the VIP push congratulates. */
    @Test
    public void buyVipPaid() {
        Phone phone = Phone.boot();
        MoneyTest.me(phone, "bob01", "鲍勃", 1);
        buyVip(phone);
        assertTrue(phone.texts().toString(), phone.texts().get(1).startsWith("恭喜您，正式成为"));
        assertEquals(1, UserMgr.currentUser.vip);
        assertEquals(2, UserMgr.currentUser.gold, 0);
        assertFalse(phone.shows("支付失败"));
    }

    /** From tab 4 (我的): a month of VIP1 for 30 yuan, paid by Alipay as PaidAlipay plays it (the test needs its @Config). */
    static void buyVip(Phone phone) {
        phone.click("开通VIP");
        phone.click("开通会员");
        MoneyTest.clickInRow(phone, "30元", "开通");
        phone.click("支付宝");
        MoneyTest.waitFor(phone, () -> phone.shows("恭喜您成功开通VIP1"));
    }
}
