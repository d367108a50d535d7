package com.draberio.jianai360;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.draberio.host.Phone;
import com.draberio.jianai360.Entity.AskHongbaoAboutMe;
import com.draberio.jianai360.Entity.City;
import com.draberio.jianai360.Entity.MinMaxRange;
import com.draberio.jianai360.Entity.SecretHongBaoCondition;
import com.draberio.jianai360.Event.AskHongbaoAddResultEvent;
import com.draberio.jianai360.Event.AskHongbaoApplyResultEvent;
import com.draberio.jianai360.Event.HongbaoReportResultEvent;
import com.draberio.jianai360.Event.HongBaoListResultEvent;
import com.draberio.jianai360.Event.HongbaoRainSendMsgEarnResult;
import com.draberio.jianai360.Event.SecretHongbaoAddResultEvent;
import com.draberio.jianai360.Event.ServerRequestResult;
import com.draberio.jianai360.Module.HongbaoManager;
import com.draberio.jianai360.Module.UserMgr;
import com.draberio.jianai360.activity.hongbao.AskHongBaoAgreementActivity;
import com.draberio.jianai360.activity.hongbao.SecretHongBaoActivity;
import com.draberio.jianai360.activity.hongbao.SecretHongBaoDetailActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The rules and error paths the hongbao jobs rest on; gold from a recharge paid by playing Alipay. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.alipay.sdk.app", shadows = PaidAlipay.class)
public class HongBaoRulesTest {

    /** Everything the server answers while a request runs. */
    public static class Answers {
        final List<Object> events = new ArrayList<>();

        @Subscribe
        public void onEventMainThread(Object event) {
            events.add(event);
        }
    }

    /** Sends a request as the phone would and returns the server's answer of this type. */
    static <E> E answer(Phone phone, Class<E> type, Runnable request) {
        Answers answers = new Answers();
        EventBus.getDefault().register(answers);
        try {
            request.run();
            phone.run(200);
        } finally {
            EventBus.getDefault().unregister(answers);
        }
        for (Object e : answers.events) {
            if (type.isInstance(e)) {
                return type.cast(e);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** Anywhere, 18 and older. */
    static SecretHongBaoCondition anyone() {
        return new SecretHongBaoCondition(new City(0, 0), new MinMaxRange(18, 0));
    }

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

    /** Job 51, gold short (the server answers 209 too): the form asks for a top-up and sends nothing. */
    @Test
    public void passwordHongBaoNeedsGold() {
        Phone phone = Phone.boot();
        MoneyTest.me(phone, "bob01", "鲍勃", 1);
        HongBaoTest.sendPasswordHongBao(phone, "周末红包");
        assertTrue(phone.texts().toString(), phone.shows("余额不足"));
        assertEquals(SecretHongBaoActivity.class, phone.top().getClass());
        assertEquals(ServerRequestResult.GOLD_NOT_ENOUGH, answer(phone, SecretHongbaoAddResultEvent.class,
                () -> HongbaoManager.SecretHongbaoAdd(0, 0, anyone(), "12345678", "周末红包", "猜对密码就给你")).result);
    }

    /** Job 51: one running password hongbao at a time: the form shows the running one instead (the server answers 260). */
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
        assertEquals(ServerRequestResult.ONE_SECRET_HONGBAO_AT_ONE_TIME, answer(phone, SecretHongbaoAddResultEvent.class,
                () -> HongbaoManager.SecretHongbaoAdd(0, 0, anyone(), "87654321", "又一个", "再来")).result);
    }

    /** Job 55: a rain share is grabbed once per user (259), an empty rain refuses (258); the grabber's message reaches the owner's hints. */
    @Test
    public void rainIsGrabbedOnce() {
        Phone phone = Phone.boot();
        HongBaoTest.verifiedMan(phone, "carl01", "卡尔", "13900000002");
        HongBaoTest.verifiedMan(phone, "dan01", "丹", "13900000003");
        MoneyTest.me(phone, "bob01", "鲍勃", 1);
        Users.buyGold(phone, "￥6");
        int rain = answer(phone, HongBaoListResultEvent.class, () -> HongbaoManager.HongBaoList(0, 0)).items[0].id;

        Users.logIn(phone, "carl01", "secret123");
        HongbaoRainSendMsgEarnResult first = answer(phone, HongbaoRainSendMsgEarnResult.class, () -> HongbaoManager.HongbaoRainSendMsgEarn(rain, "谢谢老板"));
        assertTrue(first.isSuccess());
        assertEquals(6, first.value2, 0.01);
        assertEquals(ServerRequestResult.HONGBAO_RAIN_ALREADY_EARN, answer(phone, HongbaoRainSendMsgEarnResult.class,
                () -> HongbaoManager.HongbaoRainSendMsgEarn(rain, "再来一个")).result);
        Users.logIn(phone, "dan01", "secret123");
        assertEquals(ServerRequestResult.HONGBAO_RAIN_NO_MORE, answer(phone, HongbaoRainSendMsgEarnResult.class,
                () -> HongbaoManager.HongbaoRainSendMsgEarn(rain, "我也要")).result);

        Users.logIn(phone, "bob01", "secret123");
        phone.click("红包");
        phone.click("我的红包");
        assertTrue(phone.texts().toString(), phone.shows("【红包雨】"));
        assertTrue(phone.shows("谢谢老板"));
        assertTrue(phone.shows("卡尔"));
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

    /**
     * Jobs 53, 54, 58: one running ask at a time (237); a reward needs 50 gold (209); one who rewarded may
     * report her once (234 after); reported, her sincerity is 极低 and she may not ask again (262).
     */
    @Test
    public void askRewardAndReportRules() {
        Phone phone = Phone.boot();
        HongBaoTest.verifiedWoman(phone, "amy01", "艾米", "13800000001");
        Users.logIn(phone, "amy01", "secret123");
        phone.click("我的");
        HongBaoTest.publishAsk(phone);
        int ask = answer(phone, HongBaoListResultEvent.class, () -> HongbaoManager.HongBaoList(0, 0)).items[0].id;
        phone.click("发布");
        assertTrue(phone.texts().toString(), phone.shows("您有正在进行中的索红包\n结束后才能再次发起"));
        assertEquals(ServerRequestResult.ASK_HONGBAO_DUPLICATED, answer(phone, AskHongbaoAddResultEvent.class, HongBaoRulesTest::ask).result);

        MoneyTest.me(phone, "bob01", "鲍勃", 1);
        assertEquals(ServerRequestResult.GOLD_NOT_ENOUGH, answer(phone, AskHongbaoApplyResultEvent.class, () -> HongbaoManager.AskHongbaoApply(ask)).result);
        Users.buyGold(phone, "￥6");
        assertTrue(answer(phone, AskHongbaoApplyResultEvent.class, () -> HongbaoManager.AskHongbaoApply(ask)).isSuccess());
        assertTrue(answer(phone, HongbaoReportResultEvent.class, () -> HongbaoManager.HongBaoReport(2, ask, "b", "只要红包不聊天", new int[0])).isSuccess());
        assertEquals(ServerRequestResult.ALREADY_REPORTED_USER, answer(phone, HongbaoReportResultEvent.class,
                () -> HongbaoManager.HongBaoReport(2, ask, "b", "又一次", new int[0])).result);

        phone.later(Duration.ofHours(73));
        Users.logIn(phone, "amy01", "secret123");
        phone.click("我的");
        phone.click("索红包");
        assertTrue(phone.texts().toString(), phone.shows("您的真诚度：极低。只有真诚度为正常及以上的用户才能索红包"));
        assertEquals(ServerRequestResult.ZCD_TOO_LOW_TO_UPLOAD_PRIVATE_PHOTO, answer(phone, AskHongbaoAddResultEvent.class, HongBaoRulesTest::ask).result);
    }

    static void ask() {
        HongbaoManager.AskHongbaoAdd(new AskHongbaoAboutMe(1, 1, 0, 8, new int[] {0}), "周末陪我看电影", "想认识真诚的你", new int[0]);
    }

    /** Job 53: asking needs phone and video verification (the server answers 236 too). */
    @Test
    public void askNeedsPhoneAndVideoVerification() {
        Phone phone = Phone.boot();
        MoneyTest.me(phone, "amy01", "艾米", 2);
        phone.click("索红包");
        assertEquals(phone.texts().toString(), AskHongBaoAgreementActivity.class, phone.top().getClass());
        assertTrue(phone.texts().toString(), phone.shows("只有通过手机认证跟视频认证的用户才能发起索红包"));
        assertTrue(phone.shows("您未通过手机认证"));
        assertTrue(phone.shows("您未通过视频认证"));
        assertEquals(ServerRequestResult.ASK_HONGBAO_NEED_TEL_AND_VIDEO_IDENTIFY, answer(phone, AskHongbaoAddResultEvent.class,
                HongBaoRulesTest::ask).result);
    }
}
