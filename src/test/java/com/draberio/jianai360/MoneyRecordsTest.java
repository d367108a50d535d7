/*
 * Builds money records through the app's screens and requests for the coupon and records tests.
 * verifiedWoman makes a woman who can take coupons and returns her id, and manSendsChocolate has a
 * man pay for gold and send her a 5-gold gift worth 2.5 coupons. Both helpers share one phone and
 * server, so the woman must exist before the man's gift can name her id. Each log-in switches
 * UserMgr.currentUser, so every balance check reads whoever logged in last.
 */
package com.draberio.jianai360;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.draberio.host.Phone;
import com.draberio.jianai360.Common.RequestVerifyCode;
import com.draberio.jianai360.Module.GiftManager;
import com.draberio.jianai360.Module.IdentifyManager;
import com.draberio.jianai360.Module.MoneyManager;
import com.draberio.jianai360.Module.UploadManager;
import com.draberio.jianai360.Module.UserMgr;
import com.draberio.jianai360.activity.Main.user.MyGoldActivity;
import com.draberio.jianai360.activity.finical.FinicalRecordsActivity;
import com.draberio.jianai360.activity.finical.GoldWithDrawDetailActivity;
import com.draberio.jianai360.activity.myAccount.WithdrawActivity;
import com.draberio.stub.server.Server;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

/** Jobs 82 and 83: withdraw coupons, financial records; and the rules of the money requests. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.alipay.sdk.app", shadows = PaidAlipay.class)
public class MoneyRecordsTest {

    /** A woman with her phone and real name verified (the staff's review passes them); returns her id. */
    static int verifiedWoman(Phone phone, String account, String nickname) {
        // The ID-card picture is made before sign-up so that both uploads inside the callback can
        // reuse one path.
        String path = Phone.picture("idcard", 0xff336699).getPath();
        Users.signUp(phone, account, "secret123", nickname, 2, () -> {
            // These steps go in order: a code is requested, the number is confirmed with the code
            // the server last sent, and both ID sides are uploaded before the real-name check;
            // each phone.run gives the previous request time to finish.
            RequestVerifyCode.RequestFor("/R/verify", "13800000001");
            phone.run(200);
            IdentifyManager.IdentifyTel("13800000001", Server.lastCode("13800000001"));
            UploadManager.UploadIdentify(1, path);
            UploadManager.UploadIdentify(2, path);
            phone.run(200);
            IdentifyManager.IdentifyReal("王小美", "110101199001011234");
            phone.run(200);
        });
        // The staff review is passed on the server before she logs in, so the user loaded at
        // log-in is already verified.
        Server.review(account, true);
        Users.logIn(phone, account, "secret123");
        return UserMgr.currentUser.uid;
    }

    /** A man who logs in, buys 60 gold (paid by Alipay) and sends one chocolate (5 gold; 2.5 coupons to her). */
    static void manSendsChocolate(Phone phone, int to) {
        Users.signUp(phone, "bob01", "secret123", "鲍勃", 1);
        Users.logIn(phone, "bob01", "secret123");
        phone.click("我的");
        // The ￥6 package gives 60 gold, which covers the 5-gold gift.
        Users.buyGold(phone, "￥6");
        GiftManager.GiftSend(to, 2, 1, 0, 0, 0);
        // Lets the gift request finish so her 2.5 coupons exist before the test goes on.
        phone.run(300);
    }

    /** Job 82: she withdraws 2 coupons to Alipay; the withdrawal waits for review, and she cancels it. */
    @Test
    public void withdrawCoupons() {
        Phone phone = Phone.boot();
        int amy = verifiedWoman(phone, "amy01", "艾米");
        manSendsChocolate(phone, amy);
        // Logs in as her, so the later coupon checks read her balance, not his.
        Users.logIn(phone, "amy01", "secret123");
        phone.click("我的");
        phone.click("点券");
        assertTrue(phone.texts().toString(), phone.shows("2.5"));
        phone.click("提现");
        assertEquals(WithdrawActivity.class, phone.top().getClass());
        assertTrue(phone.texts().toString(), phone.shows("2.5点券"));
        phone.type(0, "2");
        phone.type(1, "amy@example.com");
        phone.type(2, "王小美");
        // Two coupons show as 1 yuan, so a coupon counts as half a yuan here.
        assertTrue(phone.texts().toString(), phone.shows("1元"));
        phone.click("提交");
        assertEquals(MyGoldActivity.class, phone.top().getClass());
        // 2.5 minus the 2 being withdrawn leaves 0.5 while the request waits for review.
        assertTrue(phone.texts().toString(), phone.shows("0.5"));

        phone.click("提现");
        // A second withdrawal is refused while the first is still under review.
        assertTrue(phone.texts().toString(), phone.shows("您有提现申请正在审核中\n请等待审核完成后，再来提交申请吧"));
        phone.click("提现详情");
        assertEquals(GoldWithDrawDetailActivity.class, phone.top().getClass());
        assertTrue(phone.texts().toString(), phone.shows("审核中") && phone.shows("amy@example.com"));
        phone.click("撤销");
        assertTrue(phone.texts().toString(), phone.shows("已撤销"));
        // Cancelling returns the 2 coupons, so her balance is back to the full 2.5.
        assertEquals(2.5, UserMgr.currentUser.quanCount, 0);
    }

    /** Job 83: each tab lists what was done: the gift sent, the log-in reward, the unpaid recharge; hers, the coupons and the withdrawal. */
    @Test
    public void financialRecords() {
        Phone phone = Phone.boot();
        int amy = verifiedWoman(phone, "amy01", "艾米");
        manSendsChocolate(phone, amy);
        // He is still logged in after the gift, so these records are his.
        phone.click("我的");
        phone.click("充值金币");
        phone.click("￥30");
        phone.click("微信");                                  // WeChat Pay answers unpaid
        // Leaves the unpaid order behind, so it should show in the recharge tab as unpaid.
        phone.top().onBackPressed();
        phone.run(300);
        phone.click("财务记录");
        FinicalRecordsActivity records = phone.top(FinicalRecordsActivity.class);
        assertTrue(MoneyTest.texts(records.expendAdapter).toString(), MoneyTest.texts(records.expendAdapter).containsAll(Arrays.asList("送礼物", "-5金币")));
        phone.click("收入记录");
        assertTrue(MoneyTest.texts(records.incomeAdapter).toString(), MoneyTest.texts(records.incomeAdapter).containsAll(Arrays.asList("登录奖励", "+2金币")));
        phone.click("充值记录");
        assertTrue(MoneyTest.texts(records.rechargeAdapter).toString(), MoneyTest.texts(records.rechargeAdapter).containsAll(Arrays.asList("充值30元", "未付款")));

        Users.logIn(phone, "amy01", "secret123");
        // The withdrawal is sent as a request rather than through the form, since only its record
        // matters here.
        MoneyManager.MoneyWithDraw(2, "王小美", "amy@example.com");
        phone.run(300);
        phone.click("我的");
        phone.click("财务记录");
        records = phone.top(FinicalRecordsActivity.class);
        phone.click("收入记录");
        assertTrue(MoneyTest.texts(records.incomeAdapter).toString(), MoneyTest.texts(records.incomeAdapter).containsAll(Arrays.asList("收到礼物", "+2.5点券")));
        phone.click("提现记录");
        // The 2 coupons are listed as 1 yuan, at the same rate the withdraw form showed.
        assertTrue(MoneyTest.texts(records.withdrawAdapter).toString(), MoneyTest.texts(records.withdrawAdapter).containsAll(Arrays.asList("提现1元", "-2点券")));
    }
}
