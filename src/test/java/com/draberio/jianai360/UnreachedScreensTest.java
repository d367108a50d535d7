package com.draberio.jianai360;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import com.draberio.host.Phone;
import com.draberio.jianai360.Common.RequestVerifyCode;
import com.draberio.jianai360.Entity.City;
import com.draberio.jianai360.Module.HonestDateManager;
import com.draberio.jianai360.Module.MoneyManager;
import com.draberio.jianai360.activity.HonestDate.ExpectedSpouseActivity;
import com.draberio.jianai360.activity.HonestDate.HonestCardActivity;
import com.draberio.jianai360.activity.HtmlViewerActivity;
import com.draberio.jianai360.activity.HonestDate.InviteLetter.InviteLetterActivity;
import com.draberio.jianai360.activity.HonestDate.InviteLetter.InviteLetterApplySuccessActivity;
import com.draberio.jianai360.activity.HonestDate.InviteLetter.InviteLetterReviewFailedActivity;
import com.draberio.jianai360.activity.SinglePhotoFitActivity;
import com.draberio.jianai360.activity.UploadAvatarActivity;
import com.draberio.jianai360.activity.WomanZhiShuActivity;
import com.draberio.jianai360.activity.FaYaoYue.FaYaoYueActivity;
import com.draberio.jianai360.activity.Identifications.TelIdentifyActivity;
import com.draberio.jianai360.activity.Main.MyYueHuiActivity;
import com.draberio.jianai360.activity.earngold.ObserveWeiChatActivity;
import com.draberio.jianai360.activity.userProfile.EditHeartActivity;
import com.draberio.stub.server.Server;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import unnamed.PhotoTile;

/**
 * Jobs 96-102 and the rain earnings page: screens that no code of the app opens
 * are started by their Intent, as Android would from outside the app.
 */
@RunWith(RobolectricTestRunner.class)
public class UnreachedScreensTest {

    static Phone loggedIn(String account, String nickname, int sex) {
        Phone phone = Phone.boot();
        Users.signUp(phone, account, "secret123", nickname, sex);
        Users.logIn(phone, account, "secret123");
        return phone;
    }

    /** The action button of an earn-gold task row, found by the task's title. */
    static TextView taskButton(Phone phone, String title) {
        ViewGroup task = (ViewGroup) phone.find(title).getParent().getParent().getParent();
        return (TextView) task.getChildAt(1);
    }

    static int count(Phone phone, String text) {
        int n = 0;
        for (String t : phone.texts()) {
            n += t.equals(text) ? 1 : 0;
        }
        return n;
    }

    /** Job 96: each task's state follows what the user did, each opens its screen, and a finished task pays its gold once. */
    @Test
    public void earnGoldByTasks() {
        Phone phone = loggedIn("bob01", "鲍勃", 1);
        phone.start(".activity.earngold.EarnGoldActivity");
        assertEquals(phone.texts().toString(), 8, count(phone, "去完成"));
        taskButton(phone, "关注示例公众号").performClick();
        phone.run(300);
        assertEquals(ObserveWeiChatActivity.class, phone.top().getClass());
        phone.top().findViewById(1002).performClick();
        phone.run(300);
        taskButton(phone, "交友需求").performClick();
        phone.run(500);
        assertEquals(EditHeartActivity.class, phone.top().getClass());
        phone.type(0, "希望找一个真诚善良的人，一起看遍世间风景");
        phone.click("发布");
        phone.run(500);
        assertEquals(phone.texts().toString(), "已完成", taskButton(phone, "交友需求").getText().toString());
        assertEquals(7, count(phone, "去完成"));
        // the heart task's gold is paid once, however often the tasks are shown
        phone.top().findViewById(1002).performClick();
        phone.run(300);
        phone.start(".activity.earngold.EarnGoldActivity");
        phone.top().findViewById(1002).performClick();
        phone.run(300);
        phone.click("我的");
        phone.run(1000);
        phone.click("财务记录");
        phone.click("收入记录");
        phone.run(500);
        assertEquals(phone.texts().toString(), 1, count(phone, "赚金币任务"));
    }

    /** Job 97: a woman's 真诚度 badge on tab 4 opens her recommendation index, the page's weights (review 1, phone 2) summed; the avatar task opens the upload. */
    @Test
    public void womansRecommendationIndex() {
        Phone phone = Phone.boot();
        Users.signUp(phone, "alice01", "secret123", "爱丽丝", 2, () -> ProfileTest.verifyPhone(phone, "13900000002"));
        Server.review("alice01", true);
        Users.logIn(phone, "alice01", "secret123");
        phone.click("我的");
        phone.run(1000);
        phone.click("很高>");
        assertEquals(phone.texts().toString(), WomanZhiShuActivity.class, phone.top().getClass());
        assertTrue(phone.texts().toString(), phone.shows("推荐指数：3"));
        assertEquals(phone.texts().toString(), 2, count(phone, "已完成"));
        phone.click("立即上传");
        assertEquals(UploadAvatarActivity.class, phone.top().getClass());
    }

    /** Job 98: the honesty value page: do-not-disturb explains itself; a question opens its answer. */
    @Test
    public void honestyValueDoNotDisturbAndFaq() {
        Phone phone = loggedIn("alice01", "爱丽丝", 2);
        phone.start(".activity.MyHonestyValueActivity");
        assertTrue(phone.texts().toString(), phone.shows("诚信值：60"));
        phone.all(Switch.class).get(0).performClick();
        phone.run(500);
        assertTrue(phone.texts().toString(), phone.shows("您已开启免打扰功能"));
        phone.click("我知道了");
        phone.run(500);
        assertFalse(phone.shows("您已开启免打扰功能"));
        phone.click("什么是诚信值？");
        assertEquals(HtmlViewerActivity.class, phone.top().getClass());
        assertTrue(phone.texts().toString(), phone.shows("问题详情"));
    }

    /** Job 99: after a failed review a woman fills the invitation letter again: phone, contact, portrait; it is submitted for review. */
    @Test
    public void inviteLetterAfterFailedReview() throws Exception {
        Phone phone = loggedIn("alice01", "爱丽丝", 2);
        phone.app.startActivity(new Intent(phone.app, InviteLetterReviewFailedActivity.class)
                .putExtra("reason", new String[]{"1. 形象照不清晰"}).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        phone.run(500);
        assertTrue(phone.texts().toString(), phone.shows("1. 形象照不清晰"));
        View update = null;
        for (View v : phone.all(View.class)) {
            update = v.getClass() == View.class && v.hasOnClickListeners() ? v : update;
        }
        update.performClick();
        phone.run(500);
        assertEquals(InviteLetterActivity.class, phone.top().getClass());
        phone.type(0, "13800000007");
        phone.click("获取验证码");
        phone.run(500);
        phone.type(1, com.draberio.stub.server.Server.lastCode("13800000007"));
        phone.click("下一步");
        phone.run(500);
        phone.type(0, "12345678");
        phone.click("下一步");
        phone.click("查看形象照范例");
        assertEquals(SinglePhotoFitActivity.class, phone.top().getClass());
        phone.top().finish();
        phone.run(300);
        phone.all(PhotoTile.class).get(0).performClick();
        phone.run(300);
        phone.click("从手机相册选取");
        phone.pickPicture(Phone.picture("portrait", Color.rgb(220, 180, 160)));
        phone.click("提交");
        phone.run(1000);
        assertEquals(phone.texts().toString(), InviteLetterApplySuccessActivity.class, phone.top().getClass());
        assertTrue(phone.texts().toString(), phone.shows("资料提交成功"));
    }

    /**
     * Job 99: a man's invitation letter: income, his honest card (HonestCardActivity) and the spouse he expects
     * (ExpectedSpouseActivity); his first letter failed the review, so a new one is taken.
     */
    @Test
    public void inviteLetterForAMan() {
        Phone phone = loggedIn("bob01", "鲍勃", 1);
        RequestVerifyCode.RequestFor("/R/verify", "13800000009");
        phone.run(300);
        HonestDateManager.InviteLetterApply(true, "13800000009", Server.lastCode("13800000009"), 2, 631152000, new City(1, 3), "12345678", "", 1,
                "a", "ab", 0, 0, "", new int[0]);
        phone.run(300);
        Server.review("bob01", false);
        phone.start(".activity.HonestDate.InviteLetter.InviteLetterActivity");
        phone.type(0, "13800000008");
        phone.click("获取验证码");
        phone.run(500);
        phone.type(1, Server.lastCode("13800000008"));
        phone.click("下一步");
        phone.run(500);
        phone.type(0, "87654321");
        phone.click("年收入");
        phone.click("确定");
        phone.run(500);
        phone.click("下一步");
        phone.click("诚信名片");
        assertEquals(HonestCardActivity.class, phone.top().getClass());
        phone.click("CEO");
        phone.click("确认");
        phone.click("期望对象");
        assertEquals(ExpectedSpouseActivity.class, phone.top().getClass());
        phone.click("温柔");
        phone.click("善良");
        phone.click("确认");
        assertTrue(phone.texts().toString(), phone.shows("温柔、善良"));
        phone.click("提交");
        phone.run(1000);
        assertEquals(phone.texts().toString(), InviteLetterApplySuccessActivity.class, phone.top().getClass());
    }

    /** Job 100: trial tickets come with a VIP bought from gold; one posts a 120-gold invitation free; the rules page. */
    @Test
    @Config(instrumentedPackages = "com.alipay.sdk.app", shadows = PaidAlipay.class)
    public void trialTickets() {
        Phone phone = loggedIn("bob01", "鲍勃", 1);
        phone.click("我的");
        Users.buyGold(phone, "￥6");
        Users.buyGold(phone, "￥100");                         // 1112 gold: over 120 are left after the VIP
        MoneyManager.PayVipByAccount(2, 1, 0);               // setup: a month of VIP2 for 500 gold (job 80's screens)
        phone.run(300);
        phone.start(".activity.tryticket.TryTicketListActivity");
        assertTrue(phone.texts().toString(), phone.shows("邀约体验券"));
        assertTrue(phone.shows("密码红包体验券"));
        phone.click("规则说明");
        assertTrue(phone.texts().toString(), phone.shows("什么是体验券？"));
        phone.top().findViewById(1002).performClick();
        phone.run(300);
        phone.click("邀约体验券");
        assertEquals(FaYaoYueActivity.class, phone.top().getClass());
        phone.click("有效期");
        phone.run(500);
        phone.click("有效期3天");
        phone.run(500);
        phone.click("下一步");
        phone.type(0, "周末爬山");
        phone.type(1, "香山");
        phone.click("发布");
        phone.run(500);
        assertEquals(phone.texts().toString(), MyYueHuiActivity.class, phone.top().getClass());
        phone.start(".activity.tryticket.TryTicketListActivity");
        phone.click("已使用");
        phone.run(500);
        assertEquals(phone.texts().toString(), 1, count(phone, "邀约体验券"));
        assertTrue(phone.texts().toString(), phone.texts().stream().anyMatch(t -> t.startsWith("使用时间：")));
        // the expired tab, shown again after the month ran out while the rules page was open, lists the unused ticket
        phone.click("已过期");
        phone.click("规则说明");
        phone.later(java.time.Duration.ofDays(40));
        phone.top().findViewById(1002).performClick();
        phone.run(500);
        assertEquals(phone.texts().toString(), 1, count(phone, "密码红包体验券"));
        // the ticket paid for it: no gold went to it
        phone.start(".activity.finical.FinicalRecordsActivity");
        assertFalse(phone.texts().toString(), phone.shows("发约会"));
    }

    /** Job 101: invite friends: the share panel opens and closes. */
    @Test
    public void inviteFriendsSharePanel() {
        Phone phone = loggedIn("bob01", "鲍勃", 1);
        phone.start(".activity.InviteFriendsActivity");
        assertTrue(phone.texts().toString(), phone.shows("奖励规则"));
        phone.click("立即邀请");
        phone.run(600);
        assertTrue(phone.texts().toString(), phone.shows("分享到"));
        assertTrue(phone.shows("朋友圈"));
        phone.click("取消");
        phone.run(600);
        assertFalse(phone.texts().toString(), phone.shows("分享到"));
    }

    /** Job 102: all verifications on one page, each opening its screen. */
    @Test
    public void allVerifications() {
        Phone phone = loggedIn("bob01", "鲍勃", 1);
        phone.start(".activity.Identifications.AllIdentifyActivity");
        assertEquals(phone.texts().toString(), 4, count(phone, "立即认证"));
        phone.click("立即认证");
        assertEquals(phone.texts().toString(), TelIdentifyActivity.class, phone.top().getClass());
    }

    /** The rain earnings page, started from outside, shows (the first-run guide is job 1's, AccountTest.openTheApp). */
    @Test
    public void rainEarnings() {
        Phone phone = loggedIn("bob01", "鲍勃", 1);
        phone.start(".activity.hongbao.HongBaoRainEarnDetailActivity");
        assertTrue(phone.texts().toString(), phone.shows("红包详情"));
        assertTrue(phone.shows("愿意发红包的人都不会太小气,赶紧联系他吧"));
    }
}
