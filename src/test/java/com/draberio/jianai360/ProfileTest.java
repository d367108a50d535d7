package com.draberio.jianai360;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import com.draberio.host.Phone;
import com.draberio.jianai360.Common.RequestVerifyCode;
import com.draberio.jianai360.Event.UploadResultEvent;
import com.draberio.jianai360.Module.IdentifyManager;
import com.draberio.jianai360.Module.UploadManager;
import com.draberio.jianai360.Module.UserMgr;
import com.draberio.jianai360.activity.PhotoViewActivity;
import com.draberio.jianai360.activity.PrivatePhotosActivity;
import com.draberio.jianai360.activity.Talk.PeerTalkActivity;
import com.draberio.jianai360.activity.userProfile.PrivatePhotoViewActivity;
import com.draberio.jianai360.activity.userProfile.UserProfileActivity;
import com.draberio.stub.server.Server;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

/** Jobs 24-37: a man (鲍勃) and a woman (艾米) who signed up; he opens her profile from tab 0. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    static final String PW = "secret123";

    /** Catches the answers to uploads made during setup. */
    public static class Uploads {
        final List<UploadResultEvent> done = new ArrayList<>();

        @Subscribe
        public void onEventMainThread(UploadResultEvent e) {
            done.add(e);
        }
    }

    /** Setup as the signed-in user: uploads a picture and adds it to the public (type 1) or private (type 2) album. */
    static void addPhoto(Phone phone, int type, String name) {
        Uploads uploads = new Uploads();
        EventBus.getDefault().register(uploads);
        UploadManager.UploadCommon(type, Phone.picture(name, Color.GRAY).getPath());
        phone.run(200);
        EventBus.getDefault().unregister(uploads);
        int[] ids = { uploads.done.get(0).id };
        if (type == 1)
            UserMgr.PhotoAddPhotosPublic(ids);
        else
            UserMgr.PhotoAddPhotosPrivate(ids);
        phone.run(200);
    }

    /** Setup as the signed-in man: verifies his phone, for which the server gives him 20 gold. */
    static void verifyPhone(Phone phone, String number) {
        RequestVerifyCode.RequestFor("/R/verify", number);
        phone.run(200);
        IdentifyManager.IdentifyTel(number, Server.lastCode(number));
        phone.run(200);
    }

    /** Signs up 艾米 (her setup runs while she is signed in) and 鲍勃 (with 20 gold when rich), logs in as him and opens her profile from tab 0. */
    static Phone bobOpensAmy(boolean rich, Consumer<Phone> amy) {
        return bobOpensAmy(rich, amy, () -> {
        });
    }

    /** The same, with the staff's back-office work (e.g. a review) done after she signed up. */
    static Phone bobOpensAmy(boolean rich, Consumer<Phone> amy, Runnable backOffice) {
        Phone phone = Phone.boot();
        Users.signUp(phone, "amy01", PW, "艾米", 2, () -> amy.accept(phone));
        backOffice.run();
        Users.signUp(phone, "bob01", PW, "鲍勃", 1, () -> {
            if (rich)
                verifyPhone(phone, "13900000001");
        });
        Users.logIn(phone, "bob01", PW);
        openProfile(phone, "艾米");
        return phone;
    }

    /** Back on the main screen, opens the named user's profile from tab 0 and puts its first-visit guide away. */
    static void openProfile(Phone phone, String nickname) {
        while (!(phone.top() instanceof com.draberio.jianai360.activity.MainActivity)) {
            phone.top().finish();
            phone.run(300);
        }
        phone.click("首页");
        phone.click(nickname);
        phone.run(700);
        for (unnamed.PageGuiderDialog guide : phone.all(unnamed.PageGuiderDialog.class))
            tap(phone, guide);
        assertEquals(phone.texts().toString(), UserProfileActivity.class, phone.top().getClass());
    }

    static Phone bobOpensAmy(boolean rich) {
        return bobOpensAmy(rich, p -> {
        });
    }

    /** Setup as the signed-in woman: sends phone and video verifications (for the staff to review). */
    static void verifyPhoneAndVideo(Phone phone, String number) {
        verifyPhone(phone, number);
        UploadManager.UploadIdentifyVideo(Phone.picture("clip", Color.GRAY).getPath());
        UploadManager.UploadIdentify(4, Phone.picture("cover", Color.GRAY).getPath());
        phone.run(200);
        IdentifyManager.IdentifyVideo("mp4");
        phone.run(200);
    }

    /** The first view of this type under root (root included), or null. */
    static <T extends View> T first(View root, Class<T> type) {
        if (type.isInstance(root))
            return type.cast(root);
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            T found = first(((ViewGroup) root).getChildAt(i), type);
            if (found != null)
                return found;
        }
        return null;
    }

    /** Taps the last shown view with this text: the button of the dialog on top. */
    static void tapLast(Phone phone, String text) {
        View last = null;
        for (android.widget.TextView v : phone.all(android.widget.TextView.class))
            if (text.contentEquals(v.getText()))
                last = v;
        tap(phone, last);
    }

    static void tap(Phone phone, View v) {
        v.performClick();
        phone.run(300);
    }

    /** Job 24: her profile shows her details, verifications, timeline and photos; a photo tap opens the viewer. */
    @Test
    public void viewProfileAndOpenAPhoto() {
        Phone phone = bobOpensAmy(false, p -> {
            addPhoto(p, 1, "amy-public");
            UserMgr.AddMode("今天天气真好", new int[0]);
        });
        List<String> texts = phone.texts();
        assertTrue(texts.toString(), texts.containsAll(List.of("艾米", "手机未认证", "视频未认证", "资料介绍", "TA的动态", "更新了一条心情：今天天气真好", "查看更多动态>")));
        phone.tap("BannerPhotoClickListener");
        assertEquals(PhotoViewActivity.class, phone.top().getClass());
    }

    /** Job 25: like, then unlike. */
    @Test
    public void likeAndUnlike() {
        Phone phone = bobOpensAmy(false);
        phone.click("喜欢");
        assertTrue(phone.texts().toString(), phone.shows("已通知对方您喜欢TA"));
        phone.run(3000);
        phone.click("喜欢");
        assertTrue(phone.texts().toString(), phone.shows("已取消对TA的喜欢"));
    }

    /** Job 26: a preset greeting is sent; the button then reads 已打招呼, also when her profile is opened again. */
    @Test
    public void sayHello() {
        Phone phone = bobOpensAmy(false);
        phone.click("打招呼");
        phone.click("愿得一人心，白首不相离");
        phone.click("发送");
        assertTrue(phone.texts().toString(), phone.shows("打招呼成功"));
        assertTrue(phone.shows("已打招呼"));
        openProfile(phone, "艾米");
        assertTrue(phone.texts().toString(), phone.shows("已打招呼"));
    }

    /** Job 26: a greeting the server refuses (she has blacked him meanwhile) shows its reason and is not marked sent. */
    @Test
    public void refusedGreetingShowsWhy() {
        Phone phone = bobOpensAmy(false);
        Server.find("amy01").blacks.add(Server.find("bob01").uid);
        phone.click("打招呼");
        phone.click("愿得一人心，白首不相离");
        phone.click("发送");
        assertTrue(phone.texts().toString(), phone.shows("你已经被该用户拉黑了"));
        assertFalse(phone.shows("已打招呼"));
    }

    /** Job 27: a rose (1 gold) is sent from his gold; the chat opens; she earns the rose's 0.5 coupons and its 1 wealth. */
    @Test
    public void sendAGift() {
        Phone phone = bobOpensAmy(true);
        double gold = UserMgr.currentUser.gold;
        phone.click("送礼物");
        phone.click("玫瑰");
        phone.click("赠送");
        assertEquals(phone.texts().toString(), PeerTalkActivity.class, phone.top().getClass());
        assertEquals(gold - 1, UserMgr.currentUser.gold, 0.001);
        Users.logIn(phone, "amy01", PW);
        phone.click("我的");
        assertEquals(0.5, UserMgr.currentUser.quanCount, 0.001);
        assertEquals(1, UserMgr.currentUser.caiFuZhi);
    }

    /** Job 27: a gift dearer than his gold opens the top-up pop-up instead. */
    @Test
    public void giftBeyondTheGoldOpensTopUp() {
        Phone phone = bobOpensAmy(false);
        phone.click("送礼物");
        phone.click("豪华");
        phone.click("钻戒");
        phone.click("赠送");
        assertTrue(phone.texts().toString(), phone.shows("立即充值"));
        assertEquals(UserProfileActivity.class, phone.top().getClass());
    }

    /** Job 28: her contact details cost a non-VIP 20 gold; then they show, and later free. */
    @Test
    public void viewContactDetails() {
        Phone phone = bobOpensAmy(true, p -> UserMgr.ContactSave("\"qq\":\"123456\",\"webchat\":\"amy_wx\""));
        double gold = UserMgr.currentUser.gold;
        phone.click("查看");
        assertTrue(phone.texts().toString(), phone.shows("查看TA的联系方式需要20金币"));
        phone.click("20金币查看");
        assertTrue(phone.texts().toString(), phone.shows("123456"));
        assertTrue(phone.shows("amy_wx"));
        assertEquals(gold - 20, UserMgr.currentUser.gold, 0.001);
        phone.click("确定");
        phone.tap("ProfileCloseClickListener");
        phone.click("艾米");
        phone.click("查看");
        assertTrue("once paid for, they show at once, free: " + phone.texts(), phone.shows("123456"));
        assertEquals(gold - 20, UserMgr.currentUser.gold, 0.001);
    }

    /** Job 29: her private photo is locked; 3 gold unlock it for good. */
    @Test
    public void unlockAPrivatePhoto() {
        Phone phone = bobOpensAmy(true, p -> addPhoto(p, 2, "amy-private"));
        double gold = UserMgr.currentUser.gold;
        assertTrue(phone.texts().toString(), phone.shows("私密照"));
        phone.tap("OpenPrivatePhotoAtIndexClickListener");
        assertTrue(phone.texts().toString(), phone.shows("3金币立即解锁"));
        phone.click("3金币立即解锁");
        assertFalse(phone.texts().toString(), phone.shows("3金币立即解锁"));
        assertTrue(phone.shows("人气：1"));
        assertEquals(gold - 3, UserMgr.currentUser.gold, 0.001);
        phone.top().finish();
        phone.run(500);
        phone.tap("ProfileCloseClickListener");
        phone.click("艾米");
        phone.tap("OpenPrivatePhotoAtIndexClickListener");
        assertFalse("an unlocked photo stays unlocked: " + phone.texts(), phone.shows("3金币立即解锁"));
        assertEquals(gold - 3, UserMgr.currentUser.gold, 0.001);
    }

    /** Job 29: the photo viewer and the private-photo grid that Android reopens after the app's process was killed (their photos gone) close instead of crashing. */
    @Test
    public void photoScreensReopenedWithoutTheirPhotosClose() {
        Phone phone = bobOpensAmy(false, p -> addPhoto(p, 2, "amy-private"));
        PrivatePhotoViewActivity.photos = null;
        phone.start(".activity.userProfile.PrivatePhotoViewActivity");
        assertEquals(phone.texts().toString(), UserProfileActivity.class, phone.top().getClass());
        PrivatePhotosActivity.photoItems = null;
        phone.start(".activity.PrivatePhotosActivity");
        assertEquals(phone.texts().toString(), UserProfileActivity.class, phone.top().getClass());
    }

    /** Job 29: without 3 gold the unlock opens the top-up pop-up. */
    @Test
    public void unlockWithoutGoldOpensTopUp() {
        Phone phone = bobOpensAmy(false, p -> addPhoto(p, 2, "amy-private"));
        phone.tap("OpenPrivatePhotoAtIndexClickListener");
        phone.click("3金币立即解锁");
        assertTrue(phone.texts().toString(), phone.shows("立即充值"));
    }

    /** Job 30: he reads her timeline and rewards a post with 10 gold. */
    @Test
    public void readTimelineAndReward() {
        Phone phone = bobOpensAmy(true, p -> UserMgr.AddMode("今天天气真好", new int[0]));
        double gold = UserMgr.currentUser.gold;
        phone.click("查看更多动态>");
        assertTrue(phone.texts().toString(), phone.shows("TA的动态"));
        phone.click("0");
        phone.click("确定");
        assertTrue(phone.texts().toString(), phone.shows("打赏成功"));
        assertTrue(phone.shows("1"));
        assertEquals(gold - 10, UserMgr.currentUser.gold, 0.001);
    }

    /** Job 30: she deletes her own post from her timeline. */
    @Test
    public void deleteOwnPost() {
        Phone phone = Phone.boot();
        Users.signUp(phone, "amy01", PW, "艾米", 2, () -> UserMgr.AddMode("今天天气真好", new int[0]));
        Users.logIn(phone, "amy01", PW);
        phone.click("我的");
        phone.tap("PanelAvatarClickListener");
        phone.click("查看更多动态>");
        assertTrue(phone.texts().toString(), phone.shows("我的动态"));
        phone.click("删除");
        phone.click("确定");
        assertTrue(phone.texts().toString(), phone.shows("删除成功"));
        assertFalse(phone.shows("更新了一条心情：今天天气真好"));
    }

    /** Job 33: the exact last visit and the sincerity are for VIPs; a non-VIP is sent to become one. */
    @Test
    public void vipOnlyDetailsSendANonVipToBecomeVip() {
        Phone phone = bobOpensAmy(false);
        phone.click(" VIP查看具体时间");
        assertTrue(phone.texts().toString(), phone.shows("仅VIP可查看具体回访时间"));
        phone.click("立即开通");
        assertEquals(com.draberio.jianai360.activity.myAccount.BecomeVIPActivity.class, phone.top().getClass());
        phone.top().finish();
        phone.run(1000);
        phone.click("仅限VIP查看");
        assertTrue(phone.texts().toString(), phone.shows("真诚度查询仅限VIP使用"));
        phone.click("立即开通");
        assertEquals(com.draberio.jianai360.activity.myAccount.BecomeVIPActivity.class, phone.top().getClass());
    }

    /** Job 34: he blocks her from her profile; she is on his blacklist, from which he removes her. */
    @Test
    public void blockAndUnblockThroughTheBlacklist() {
        Phone phone = bobOpensAmy(false);
        phone.tap("ShowMenuClickListener");
        phone.click("拉黑");
        phone.click("确定");
        phone.click("喜欢");
        assertTrue(phone.texts().toString(), phone.shows("您已将TA拉黑，不能互动"));
        phone.run(3000);
        phone.tap("ProfileCloseClickListener");
        phone.click("我的");
        phone.click("黑名单");
        assertTrue(phone.texts().toString(), phone.shows("艾米"));
        phone.click("取消拉黑");
        assertTrue(phone.texts().toString(), phone.shows("移出黑名单"));
        phone.click("我知道了");
        assertFalse(phone.texts().toString(), phone.shows("艾米"));
    }

    /** Job 35: he reports her with an evidence photo from the gallery; a second report is not offered. */
    @Test
    public void reportWithEvidence() {
        Phone phone = bobOpensAmy(false);
        phone.tap("ShowMenuClickListener");
        phone.click("举报");
        phone.click("骚扰广告");
        phone.type(0, "一直发广告");
        phone.tap("PhotoClickListener");
        phone.click("从手机相册选取");
        phone.pickPicture(Phone.picture("evidence", Color.GRAY));
        phone.click("提交");
        phone.run(500);
        assertEquals(phone.texts().toString(), UserProfileActivity.class, phone.top().getClass());
        phone.tap("ShowMenuClickListener");
        phone.click("举报");
        assertTrue(phone.texts().toString(), phone.shows("您曾经举报过TA！如经核实，我们将会作出相应处理！"));
    }

    /** Job 36: "查看更多资料" shows her full details. */
    @Test
    public void readFullDetails() {
        Phone phone = bobOpensAmy(false);
        phone.click("查看更多资料>");
        assertTrue(phone.texts().toString(), phone.shows("TA的资料"));
        assertTrue(phone.shows("北京朝阳"));
    }

    /** Job 31: on a woman verified by phone and video, the guard icon opens the guard screen; 3000 gold is beyond his 20, so the top-up opens; anonymous is for VIPs. */
    @Test
    public void guardAVerifiedWoman() {
        Phone phone = bobOpensAmy(true, p -> verifyPhoneAndVideo(p, "13900000002"), () -> Server.review("amy01", true));
        phone.tap("ShouHuClickListener");
        assertEquals(phone.texts().toString(), com.draberio.jianai360.activity.shouhu.ShouHuOpenActivity.class, phone.top().getClass());
        assertTrue(phone.texts().toString(), phone.texts().containsAll(List.of("卫兵守护", "3000金币", "9000金币", "77.4")));
        phone.click("匿名开通(仅限VIP使用)");
        assertTrue(phone.texts().toString(), phone.shows("匿名开通,仅限VIP使用"));
        phone.click("取消");
        phone.run(500);
        phone.click("确认开通");
        tapLast(phone, "确认开通");
        assertTrue(phone.texts().toString(), phone.shows("立即充值"));
    }

    /** Job 32: his guards (none yet) and, for a woman not verified, the note on who can be guarded. */
    @Test
    public void myGuards() {
        Phone phone = bobOpensAmy(false);
        phone.tap("ProfileCloseClickListener");
        phone.click("我的");
        phone.click("守护");
        assertTrue(phone.texts().toString(), phone.shows("我的守护"));
        assertTrue(phone.shows("暂无数据"));
        Users.logIn(phone, "amy01", PW);
        phone.click("我的");
        phone.click("守护");
        assertTrue(phone.texts().toString(), phone.shows("只有通过手机认证跟视频认证的用户才能被守护哦,被守护后,会根据守护类型每天返还点券至您的账户中,点券可随时提现"));
    }
}
