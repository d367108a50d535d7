package com.draberio.jianai360;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.draberio.host.Phone;
import com.draberio.jianai360.Module.CheatManager;
import com.draberio.jianai360.activity.HtmlViewerActivity;
import com.draberio.jianai360.activity.LoginSignup.LoadingActivity;
import com.draberio.jianai360.activity.LoginSignup.LoginActivity;
import com.draberio.jianai360.activity.cheat.CheatBlockDetailActivity;
import com.draberio.jianai360.activity.cheat.CheatDefeatAddActivity;
import com.draberio.jianai360.activity.cheat.CheatDefeatCenterActivity;
import com.draberio.jianai360.activity.cheat.CheatDefeatListActivity;
import com.draberio.stub.server.Server;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Jobs 91-92: the anti-fraud centre of tab 4 (防骗中心): articles, basic tips, banned and warned users, posting. */
@RunWith(RobolectricTestRunner.class)
public class CheatCentreTest {
    static final String TITLE = "小心酒托", TEXT = "第一次见面就约在指定酒吧的要当心";

    /** From the main screen: 我的 → 防骗中心 → the named row. */
    static void open(Phone phone, String row) {
        phone.click("我的");
        phone.click("防骗中心");
        assertTrue(phone.top() instanceof CheatDefeatCenterActivity);
        phone.click(row);
        phone.run(500);
    }

    static void back(Phone phone) {
        phone.top().finish();
        phone.run(300);
    }

    /** Job 91: a member's article is read (one view), a tip opens its page, a member banned on a report is listed with its reason. */
    @Test
    public void theCentreShowsArticlesTipsAndBannedUsers() {
        Phone phone = Phone.boot();
        Users.signUp(phone, "bob", "secret123", "张三", 1);
        Users.signUp(phone, "amy", "secret123", "女1", 2, () -> {
            CheatManager.CheatAddNew(TITLE, TEXT, false);
            CheatManager.ReportUser(1, "c", "约我去酒吧后消失", new int[0]);
        });
        Server.ban("bob");
        Users.logIn(phone, "amy", "secret123");
        open(phone, "防骗专区");
        assertTrue(phone.shows("女1"));
        phone.click(TITLE);
        phone.run(500);
        assertTrue(phone.top() instanceof CheatBlockDetailActivity);
        assertTrue(phone.texts().toString(), phone.shows(TEXT) && phone.shows("1"));
        back(phone);
        back(phone);
        phone.click("基本防骗");
        phone.click("酒吧托/饭托");
        assertTrue(phone.top() instanceof HtmlViewerActivity);
        back(phone);
        back(phone);
        phone.click("查封用户");
        phone.run(500);
        assertTrue(phone.texts().toString(), phone.shows("张三") && phone.shows("查封原因：约我去酒吧后消失"));
        back(phone);
        phone.click("预警用户");
        phone.run(500);
        assertTrue(phone.texts().toString(), phone.shows("暂无数据"));
    }

    /** Job 92: "发布新防骗" posts an article, anonymous by default; the reopened list shows it. */
    @Test
    public void anArticleIsPostedAnonymously() {
        Phone phone = Phone.boot();
        Users.signUp(phone, "amy", "secret123", "女1", 2);
        Users.logIn(phone, "amy", "secret123");
        open(phone, "防骗专区");
        phone.click("发布新防骗");
        assertTrue(phone.top() instanceof CheatDefeatAddActivity);
        phone.type(0, TITLE);
        phone.type(1, TEXT);
        phone.click("发布");
        phone.run(500);
        assertTrue(phone.top() instanceof CheatDefeatListActivity);
        back(phone);
        phone.click("防骗专区");
        phone.run(500);
        assertTrue(phone.texts().toString(), phone.shows(TITLE) && phone.shows("匿名用户"));
    }

    /** The form posts only with a title and a non-blank text; turned off, 匿名发送 shows the author. */
    @Test
    public void theFormNeedsTitleAndTextAndMayNameTheAuthor() {
        Phone phone = Phone.boot();
        Users.signUp(phone, "amy", "secret123", "女1", 2);
        Users.logIn(phone, "amy", "secret123");
        open(phone, "防骗专区");
        phone.click("发布新防骗");
        assertTrue(phone.texts().toString(), phone.shows("0/2000"));
        assertFalse(phone.find("发布").isEnabled());
        phone.type(0, TITLE);
        phone.type(1, "   ");
        assertFalse(phone.find("发布").isEnabled());
        phone.type(1, TEXT);
        assertTrue(phone.shows(TEXT.length() + "/2000") && phone.find("发布").isEnabled());
        phone.click("匿名发送");
        phone.click("发布");
        phone.run(500);
        back(phone);
        phone.click("防骗专区");
        phone.run(500);
        assertTrue(phone.shows("女1") && !phone.shows("匿名用户"));
    }

    /** Once the staff uphold a report, the account's post is refused (the form keeps its text), it is sent to the log-in page, its saved session is refused at the next start and it can no longer log in. */
    @Test
    public void aBannedAccountCanNeitherPostNorLogIn() {
        Phone phone = Phone.boot();
        Users.signUp(phone, "bob", "secret123", "张三", 1);
        Users.signUp(phone, "amy", "secret123", "女1", 2, () -> CheatManager.ReportUser(1, "a", "发广告", new int[0]));
        Users.logIn(phone, "bob", "secret123");
        open(phone, "防骗专区");
        phone.click("发布新防骗");
        phone.type(0, TITLE);
        phone.type(1, TEXT);
        Server.ban("bob");
        phone.click("发布");
        phone.run(500);
        assertTrue(phone.top() instanceof CheatDefeatAddActivity);
        assertTrue(phone.texts().toString(), phone.shows("账户已被封禁") && phone.shows(TEXT));
        phone.click("我知道了");
        assertTrue("the ban's push (300) leads to the log-in page: " + phone.texts(), phone.top() instanceof LoginActivity);
        phone.restart();
        assertTrue(phone.texts().toString(), phone.top() instanceof LoadingActivity
                && phone.shows("抱歉，您的账户未通过审核或被封禁，如有疑问请联系客服。客服电话/QQ：4000-000-000"));
        Users.logIn(phone, "bob", "secret123");
        assertTrue(phone.top() instanceof LoginActivity);
        assertTrue(phone.texts().toString(), phone.shows("抱歉，您的账户未通过审核或被封禁，如有疑问请联系客服。客服电话/QQ：4000-000-000"));
    }
}
