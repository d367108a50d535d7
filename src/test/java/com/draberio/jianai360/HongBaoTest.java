package com.draberio.jianai360;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.draberio.host.Phone;
import com.draberio.stub.server.HongBao;
import com.draberio.stub.server.Server;
import com.draberio.jianai360.Common.RequestVerifyCode;
import com.draberio.jianai360.Module.IdentifyManager;
import com.draberio.jianai360.Module.UploadManager;
import com.draberio.jianai360.Module.UserMgr;
import com.draberio.jianai360.activity.MainActivity;
import com.draberio.jianai360.activity.Talk.PeerTalkActivity;
import com.draberio.jianai360.activity.hongbao.AskHongBaoAgreementActivity;
import com.draberio.jianai360.activity.hongbao.AskHongBaoDetailActivity;
import com.draberio.jianai360.activity.hongbao.HongBaoNotificationsManActivity;
import com.draberio.jianai360.activity.hongbao.HongBaoRainDetailActivity;
import com.draberio.jianai360.activity.hongbao.HongBaoReportActivity;
import com.draberio.jianai360.activity.hongbao.HongBaoNotificationsWomanActivity;
import com.draberio.jianai360.activity.hongbao.MyHongBaosActivity;
import com.draberio.jianai360.activity.hongbao.SecretHongBaoDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.List;

import unnamed.ApplyClickListener;
import unnamed.BannerPhotoView;
import unnamed.DisplayUtil;
import unnamed.PhotoTile;

/**
 * Jobs 50-58: the hongbao square, password hongbao, asks, rewards, rains, my hongbao, notices,
 * reports. Gold comes from a recharge the test pays by playing Alipay (PaidAlipay).
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.alipay.sdk.app", shadows = PaidAlipay.class)
public class HongBaoTest {

    /** From tab 4: a 50 gold password hongbao with password 12345678, ending on my hongbao. */
    static void sendPasswordHongBao(Phone phone, String title) {
        phone.click("密码红包");
        phone.type(0, "12345678");
        phone.click("下一步");
        phone.type(0, title);
        phone.type(1, "猜对密码就给你");
        phone.click("发布");
        phone.run(500);
    }

    /** A man who has sent a password hongbao, and a woman logged in on tab 1 (红包). */
    static Phone manSentWomanOnSquare() {
        Phone phone = Phone.boot();
        MoneyTest.me(phone, "bob01", "鲍勃", 1);
        Users.buyGold(phone, "￥6");
        sendPasswordHongBao(phone, "周末红包");
        MoneyTest.me(phone, "amy01", "艾米", 2);
        phone.click("红包");
        return phone;
    }

    /** Types into the shown input field with this hint. */
    static void typeInto(Phone phone, String hint, String text) {
        List<EditText> fields = phone.all(EditText.class);
        for (int i = 0; i < fields.size(); i++) {
            if (hint.contentEquals(fields.get(i).getHint())) {
                phone.type(i, text);
                return;
            }
        }
        throw new AssertionError("no field \"" + hint + "\" " + phone.texts());
    }

    /** She asks for the password of his hongbao (its chat opens), he tells her, and she opens it in the chat (job 42). */
    static void womanOpensIt(Phone phone) {
        phone.click("周末红包");
        phone.click("我要红包");
        assertEquals(phone.texts().toString(), PeerTalkActivity.class, phone.top().getClass());
        typeInto(phone, "输入密码即可拆开红包", "12345678");
        phone.click("确定");
        phone.run(500);
    }

    /** Sets up a man whose phone is verified (the SMS code from the phone's inbox), through the server's requests. */
    static void verifiedMan(Phone phone, String account, String nickname, String mobile) {
        Users.signUp(phone, account, "secret123", nickname, 1, () -> {
            RequestVerifyCode.RequestFor("/R/verify", mobile);
            IdentifyManager.IdentifyTel(mobile, Server.lastCode(mobile));
        });
    }

    /** Sets up a woman whose phone and video verification the staff's review has passed (Server.review: the back office, not a phone). */
    static void verifiedWoman(Phone phone, String account, String nickname, String mobile) {
        String clip = Phone.picture("clip", Color.BLUE).getPath();
        Users.signUp(phone, account, "secret123", nickname, 2, () -> {
            RequestVerifyCode.RequestFor("/R/verify", mobile);
            IdentifyManager.IdentifyTel(mobile, Server.lastCode(mobile));
            UploadManager.UploadIdentifyVideo(clip);
            UploadManager.UploadIdentify(4, clip);
            phone.run(200);
            IdentifyManager.IdentifyVideo("mp4");
            phone.run(200);
        });
        Server.review(account, true);
    }

    /** The first shown view whose click listener is of this class (a tap target without text). */
    static View withListener(Phone phone, Class<?> listener) {
        for (View v : phone.all(View.class)) {
            View.OnClickListener l = shadowOf(v).getOnClickListener();
            if (l != null && l.getClass() == listener) {
                return v;
            }
        }
        throw new AssertionError("no " + listener.getSimpleName() + " on " + phone.texts());
    }

    /** In a photo grid: adds a picture from the phone's gallery to the next empty tile. */
    static void addPhoto(Phone phone, String name, int color) {
        for (PhotoTile tile : phone.all(PhotoTile.class)) {
            if (!tile.isLoaded()) {
                tile.performClick();
                phone.run(300);
                phone.click("从手机相册选取");
                phone.pickPicture(Phone.picture(name, color));
                return;
            }
        }
        throw new AssertionError("no empty photo tile " + phone.texts());
    }

    static final String ASK_TITLE = "周末陪我看电影";

    /** From tab 4, a verified woman asks for a hongbao: agrees to the terms, answers about herself, adds three photos, writes it and publishes. */
    static void publishAsk(Phone phone) {
        phone.click("索红包");
        phone.click("我同意");
        phone.click("是否接受异地恋");
        phone.click("接受");
        phone.click("是否愿意去对方的城市生活");
        phone.click("愿意");
        phone.click("您的每月花费");
        phone.click("确定");
        phone.click("眼睛");
        phone.click("下一步");
        addPhoto(phone, "me1", Color.RED);
        addPhoto(phone, "me2", Color.GREEN);
        addPhoto(phone, "me3", Color.YELLOW);
        phone.click("下一步");
        phone.type(0, ASK_TITLE);
        phone.type(1, "想认识真诚的你");
        phone.click("发布");
        phone.run(1000);
    }

    /** Job 50: the square lists what was sent (his recharge's rain and his password hongbao) and opens each. */
    @Test
    public void browseSquare() {
        Phone phone = manSentWomanOnSquare();
        assertTrue(phone.texts().toString(), phone.shows("周末红包"));
        assertTrue(phone.shows("猜对密码就给你"));
        phone.click("周末红包");
        assertEquals(phone.texts().toString(), SecretHongBaoDetailActivity.class, phone.top().getClass());
        assertTrue(phone.shows("密码红包详情"));
        assertTrue(phone.shows("我要红包"));
        phone.top().onBackPressed();
        phone.run(300);
        phone.swipeUp(phone.all(ListView.class).get(0));
        phone.click(RAIN_60);
        assertEquals(phone.texts().toString(), HongBaoRainDetailActivity.class, phone.top().getClass());
        assertTrue(phone.shows("红包雨详情"));
        assertTrue(phone.shows("6金币"));
    }

    static final String RAIN_60 = "我充值了60金币，派发红包雨，快来抢吧";

    /** Job 55: a man grabs the rain (its one share goes to his balance once); the next one finds it empty; the owner deletes it. */
    @Test
    public void grabRain() {
        Phone phone = Phone.boot();
        verifiedMan(phone, "carl01", "卡尔", "13900000002");
        verifiedMan(phone, "dan01", "丹", "13900000003");
        MoneyTest.me(phone, "bob01", "鲍勃", 1);
        Users.buyGold(phone, "￥6");
        Users.logIn(phone, "carl01", "secret123");
        double gold = UserMgr.currentUser.gold;
        phone.click("红包");
        phone.click(RAIN_60);
        phone.click("抢红包");
        assertTrue(phone.texts().toString(), phone.shows("来自 鲍勃 的红包"));
        assertTrue(phone.shows("+6"));
        assertEquals(gold + 6, UserMgr.currentUser.gold, 0.01);
        phone.click("我知道了");
        assertTrue(phone.texts().toString(), phone.shows("您已抢过该红包"));
        assertTrue("the page lists who grabbed it: " + phone.texts(), phone.shows("1人抢到") && phone.shows("卡尔"));
        Users.logIn(phone, "carl01", "secret123");
        assertEquals("credited once", gold + 6, UserMgr.currentUser.gold, 0.01);

        Users.logIn(phone, "dan01", "secret123");
        phone.click("红包");
        phone.click(RAIN_60);
        assertTrue(phone.texts().toString(), phone.shows("来晚了 红包已被抢光"));

        Users.logIn(phone, "bob01", "secret123");
        phone.click("红包");
        phone.click(RAIN_60);
        assertTrue(phone.texts().toString(), phone.shows("卡尔"));
        phone.click("删除");
        phone.click("确定");
        phone.run(500);
        assertEquals(phone.texts().toString(), MainActivity.class, phone.top().getClass());
    }

    /** Job 51: the man sends a password hongbao; its gold leaves his balance and it shows among his sent ones. */
    @Test
    public void sendPasswordHongBao() {
        Phone phone = Phone.boot();
        MoneyTest.me(phone, "bob01", "鲍勃", 1);
        Users.buyGold(phone, "￥6");
        double gold = UserMgr.currentUser.gold;
        sendPasswordHongBao(phone, "周末红包");
        assertEquals(phone.texts().toString(), MyHongBaosActivity.class, phone.top().getClass());
        assertTrue(phone.shows("周末红包"));
        assertTrue(phone.texts().toString(), phone.shows(DisplayUtil.formatOneDecimal(gold - 50) + "金币"));
        Users.logIn(phone, "bob01", "secret123");
        assertEquals("the server took it too", gold - 50, UserMgr.currentUser.gold, 0.01);
    }

    /** Job 52: the woman asks for the password (her chat with him opens); he sees her among the applicants; once it is opened he deletes it. */
    @Test
    public void askForPassword() {
        Phone phone = manSentWomanOnSquare();
        phone.click("周末红包");
        phone.click("我要红包");
        assertEquals(phone.texts().toString(), PeerTalkActivity.class, phone.top().getClass());
        assertTrue(phone.texts().toString(), phone.shows("我想要红包密码"));
        Users.logIn(phone, "bob01", "secret123");
        phone.click("红包");
        phone.click("周末红包");
        assertTrue(phone.texts().toString(), phone.shows("1人要密码"));
        assertTrue(phone.shows("艾米"));
        assertTrue(phone.shows("红包密码：12345678"));
        assertFalse("no deleting while it runs", phone.shows("删除"));

        Users.logIn(phone, "amy01", "secret123");
        phone.click("红包");
        womanOpensIt(phone);
        Users.logIn(phone, "bob01", "secret123");
        phone.click("红包");
        phone.click("周末红包");
        phone.click("删除");
        assertTrue(phone.texts().toString(), phone.shows("是否确定删除此次密码红包？"));
        phone.click("确定");
        phone.run(500);
        assertEquals(phone.texts().toString(), MainActivity.class, phone.top().getClass());
    }

    /** Job 53: the verified woman agrees to the terms and publishes an ask with three photos; it shows among hers. */
    @Test
    public void askForHongBao() {
        Phone phone = Phone.boot();
        verifiedWoman(phone, "amy01", "艾米", "13800000001");
        Users.logIn(phone, "amy01", "secret123");
        phone.click("我的");
        phone.click("索红包");
        assertEquals(phone.texts().toString(), AskHongBaoAgreementActivity.class, phone.top().getClass());
        assertTrue(phone.texts().toString(), phone.shows("索红包条款"));
        phone.top().onBackPressed();
        phone.run(300);
        publishAsk(phone);
        assertEquals(phone.texts().toString(), MyHongBaosActivity.class, phone.top().getClass());
        assertTrue(phone.shows("我发布的"));
        assertTrue(phone.texts().toString(), phone.shows(ASK_TITLE));
    }

    /** A verified woman has published an ask; a man who bought 60 gold is on the square. */
    static Phone womanAskedManOnSquare() {
        Phone phone = Phone.boot();
        verifiedWoman(phone, "amy01", "艾米", "13800000001");
        Users.logIn(phone, "amy01", "secret123");
        phone.click("我的");
        publishAsk(phone);
        MoneyTest.me(phone, "bob01", "鲍勃", 1);
        Users.buyGold(phone, "￥6");
        phone.click("红包");
        return phone;
    }

    /** Job 54: the man rewards her ask with 50 gold and sees who she is and her photos; once it ends she deletes it. */
    @Test
    public void rewardAsk() {
        Phone phone = womanAskedManOnSquare();
        double gold = UserMgr.currentUser.gold;
        phone.swipeUp(phone.all(ListView.class).get(0));
        phone.click(ASK_TITLE);
        assertEquals(phone.texts().toString(), AskHongBaoDetailActivity.class, phone.top().getClass());
        assertTrue(phone.shows("神秘用户"));
        assertFalse(phone.shows("艾米"));
        withListener(phone, ApplyClickListener.class).performClick();
        phone.run(500);
        assertTrue(phone.texts().toString(), phone.shows("艾米"));
        assertEquals(3, phone.all(BannerPhotoView.class).size());
        Users.logIn(phone, "bob01", "secret123");
        assertEquals(gold - 50, UserMgr.currentUser.gold, 0.01);

        phone.later(Duration.ofHours(73));
        Users.logIn(phone, "amy01", "secret123");
        phone.click("红包");
        phone.click("我的红包");
        assertTrue(phone.texts().toString(), phone.shows("索红包\n送给您"));
        assertTrue(phone.shows("鲍勃"));
        phone.click("我发布的");
        phone.click(ASK_TITLE);
        assertTrue(phone.texts().toString(), phone.shows("已结束"));
        phone.click("删除");
        phone.click("确定");
        phone.run(500);
        assertEquals(phone.texts().toString(), MyHongBaosActivity.class, phone.top().getClass());
        assertFalse(phone.texts().toString(), phone.shows(ASK_TITLE));
    }

    /** Job 54: an ask whose photos the server no longer holds: rewarding it still reveals her and lifts the cover. */
    @Test
    public void rewardAskWithoutPhotos() {
        Phone phone = womanAskedManOnSquare();
        for (HongBao h : Server.hongbaos.values()) {
            h.photos = new int[0];
        }
        phone.swipeUp(phone.all(ListView.class).get(0));
        phone.click(ASK_TITLE);
        withListener(phone, ApplyClickListener.class).performClick();
        phone.run(500);
        assertTrue(phone.texts().toString(), phone.shows("艾米"));
        assertTrue("the cover over her photos is gone",
                phone.all(View.class).stream().noneMatch(v -> shadowOf(v).getOnClickListener() instanceof ApplyClickListener));
    }

    /** Job 57, men: the notice bar counts the women asking; he ignores one and it leaves the notices. */
    @Test
    public void noticesForMen() {
        Phone phone = womanAskedManOnSquare();
        assertTrue(phone.texts().toString(), phone.shows("共有1位神秘女士向您推荐自己 >"));
        phone.click("共有1位神秘女士向您推荐自己 >");
        assertEquals(phone.texts().toString(), HongBaoNotificationsManActivity.class, phone.top().getClass());
        assertTrue(phone.shows("神秘用户"));
        phone.click("忽略");
        assertTrue(phone.texts().toString(), phone.shows("暂无数据"));
    }

    /** Job 56: my hongbao: her received one waits to be opened in the chat; his hints show her asking. */
    @Test
    public void myHongBao() {
        Phone phone = manSentWomanOnSquare();
        phone.click("周末红包");
        phone.click("我要红包");
        Users.logIn(phone, "amy01", "secret123");
        phone.click("红包");
        phone.click("我的红包");
        assertEquals(phone.texts().toString(), MyHongBaosActivity.class, phone.top().getClass());
        assertTrue(phone.texts().toString(), phone.shows("去拆开 >"));
        assertTrue(phone.shows("鲍勃"));
        Users.logIn(phone, "bob01", "secret123");
        phone.click("红包");
        phone.click("我的红包");
        assertTrue(phone.texts().toString(), phone.shows("我想要红包密码"));
        assertTrue(phone.shows("艾米"));
        phone.click("发出的红包");
        assertTrue(phone.texts().toString(), phone.shows("周末红包"));
    }

    /** Job 58: he reports the woman who opened his hongbao, with a photo as evidence; her sincerity drops so she may not ask for hongbao. */
    @Test
    public void reportHongBaoUser() {
        Phone phone = manSentWomanOnSquare();
        womanOpensIt(phone);
        Users.logIn(phone, "bob01", "secret123");
        phone.click("红包");
        phone.click("周末红包");
        phone.click("举报");
        assertEquals(phone.texts().toString(), HongBaoReportActivity.class, phone.top().getClass());
        assertTrue(phone.shows("艾米"));
        phone.click("此人的聊天有欺骗，敲诈等行为");
        typeInto(phone, "请说明事情经过或证据，以便快速处理（必填）", "拿了红包就不理人");
        phone.all(PhotoTile.class).get(0).performClick();
        phone.click("从手机相册选取");
        phone.pickPicture(Phone.picture("evidence", Color.RED));
        phone.click("提交");
        phone.run(500);
        assertEquals(phone.texts().toString(), SecretHongBaoDetailActivity.class, phone.top().getClass());

        MoneyTest.me(phone, "amy01", "艾米", 2);
        phone.click("索红包");
        assertTrue(phone.texts().toString(), phone.shows("您的真诚度：极低。只有真诚度为正常及以上的用户才能索红包"));
    }

    /** Job 57, women: the notice bar counts the hongbao waiting for her; opening one takes it off the notices. */
    @Test
    public void noticesForWomen() {
        Phone phone = manSentWomanOnSquare();
        assertTrue(phone.texts().toString(), phone.shows("共有1位会员为您准备了价值不等的红包 >"));
        phone.click("共有1位会员为您准备了价值不等的红包 >");
        assertEquals(phone.texts().toString(), HongBaoNotificationsWomanActivity.class, phone.top().getClass());
        assertTrue(phone.shows("有人发出了密码红包,你想得到它吗?"));
        phone.click("有人发出了密码红包,你想得到它吗?");
        assertEquals(phone.texts().toString(), SecretHongBaoDetailActivity.class, phone.top().getClass());
        phone.top().onBackPressed();
        phone.run(500);
        assertFalse(phone.texts().toString(), phone.shows("有人发出了密码红包,你想得到它吗?"));
        assertTrue(phone.shows("暂无数据"));
    }
}
