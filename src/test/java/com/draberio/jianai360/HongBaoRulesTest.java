package com.draberio.jianai360;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import com.draberio.host.Phone;
import com.draberio.jianai360.Module.UserMgr;
import com.draberio.jianai360.activity.hongbao.AskHongBaoAgreementActivity;
import com.draberio.jianai360.activity.hongbao.SecretHongBaoActivity;
import com.draberio.jianai360.activity.hongbao.SecretHongBaoDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import unnamed.ApplyClickListener;

/** The rules and error paths the hongbao jobs rest on; gold from a recharge paid by playing Alipay. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.alipay.sdk.app", shadows = PaidAlipay.class)
public class HongBaoRulesTest {

    /** Job 51: a closed profile is asked to open first; opening it goes on to the form. */
    @Test
    public void closedProfileOpensBeforeSending() {
        Phone phone = Phone.boot();
        Users.signUp(phone, "bob01", "secret123", "鲍勃", 1, () -> UserMgr.ProfileOpenClose(1));
        Users.logIn(phone, "bob01", "secret123");
        phone.click("我的");
        phone.click("密码红包");
        assertTrue(phone.texts().toString(), phone.shows("抱歉，您已关闭自己的资料，不能发红包"));
        phone.click("立即开启");
        phone.run(500);
        assertEquals(phone.texts().toString(), SecretHongBaoActivity.class, phone.top().getClass());
        assertEquals(0, UserMgr.currentUser.profile_closed);
    }

    /** Job 51, gold short: the form asks for a top-up and sends nothing. */
    @Test
    public void passwordHongBaoNeedsGold() {
        Phone phone = Phone.boot();
        MoneyTest.me(phone, "bob01", "鲍勃", 1);
        HongBaoTest.sendPasswordHongBao(phone, "周末红包");
        assertTrue(phone.texts().toString(), phone.shows("余额不足"));
        assertEquals(SecretHongBaoActivity.class, phone.top().getClass());
    }

    /** Job 51: one running password hongbao at a time: the form shows the running one instead. */
    @Test
    public void onePasswordHongBaoAtATime() {
        Phone phone = Phone.boot();
        MoneyTest.me(phone, "bob01", "鲍勃", 1);
        Users.buyGold(phone, "￥30");
        HongBaoTest.sendPasswordHongBao(phone, "周末红包");
        phone.click("发布");
        assertTrue(phone.texts().toString(), phone.shows("您有正在进行中的密码红包\n结束后才能再次发起"));
        phone.click("红包详情");
        assertEquals(phone.texts().toString(), SecretHongBaoDetailActivity.class, phone.top().getClass());
        assertTrue(phone.shows("周末红包"));
    }

    /** Job 55: grabbing needs a verified phone: a woman whose phone is not verified is told so. */
    @Test
    public void rainNeedsVerifiedPhone() {
        Phone phone = Phone.boot();
        MoneyTest.me(phone, "bob01", "鲍勃", 1);
        Users.buyGold(phone, "￥6");
        MoneyTest.me(phone, "amy01", "艾米", 2);
        phone.click("红包");
        phone.click(HongBaoTest.RAIN_60);
        assertTrue(phone.texts().toString(), phone.shows("抱歉,您还没有通过手机认证,不能抢红包"));
        assertFalse(phone.shows("抢红包"));
    }

    /** Jobs 53, 54: one running ask at a time; rewarding it needs 50 gold: with less she stays a mystery and he is told why. */
    @Test
    public void oneAskAtATimeAndRewardNeedsGold() {
        Phone phone = Phone.boot();
        HongBaoTest.verifiedWoman(phone, "amy01", "艾米", "13800000001");
        Users.logIn(phone, "amy01", "secret123");
        phone.click("我的");
        HongBaoTest.publishAsk(phone);
        phone.click("发布");
        assertTrue(phone.texts().toString(), phone.shows("您有正在进行中的索红包\n结束后才能再次发起"));

        MoneyTest.me(phone, "bob01", "鲍勃", 1);
        phone.click("红包");
        phone.swipeUp(phone.all(ListView.class).get(0));
        phone.click(HongBaoTest.ASK_TITLE);
        HongBaoTest.withListener(phone, ApplyClickListener.class).performClick();
        phone.run(500);
        assertTrue(phone.texts().toString(), phone.shows("金币不足"));
        assertFalse(phone.shows("艾米"));
    }

    /** Job 53: asking needs phone and video verification. */
    @Test
    public void askNeedsPhoneAndVideoVerification() {
        Phone phone = Phone.boot();
        MoneyTest.me(phone, "amy01", "艾米", 2);
        phone.click("索红包");
        assertEquals(phone.texts().toString(), AskHongBaoAgreementActivity.class, phone.top().getClass());
        assertTrue(phone.texts().toString(), phone.shows("只有通过手机认证跟视频认证的用户才能发起索红包"));
        assertTrue(phone.shows("您未通过手机认证"));
        assertTrue(phone.shows("您未通过视频认证"));
    }
}
