package com.draberio.jianai360;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebView;

import com.draberio.host.Phone;
import com.draberio.jianai360.activity.HtmlAuthViewerActivity;
import com.draberio.jianai360.activity.earngold.ObserveWeiChatActivity;
import com.draberio.jianai360.activity.earngold.ObserveWeiChatGuideActivity;
import com.draberio.jianai360.activity.userProfile.ReportUserActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.GameCenterPanel;

/** Discover (我的 → 发现): the games and following the official WeChat account. */
@RunWith(RobolectricTestRunner.class)
public class DiscoverPanelTest {
    static final String PW = "secret123";

    static Phone openDiscover() {
        Phone phone = Phone.boot();
        Users.signUp(phone, "m1", PW, "男1", 1);
        Users.logIn(phone, "m1", PW);
        phone.click("我的");
        phone.click("发现");
        return phone;
    }

    static String url(WebView page) {
        return shadowOf(page).getLastLoadedUrl();
    }

    /** Job 86, games: 砸金蛋 opens in the game panel, 十二生肖 in its own screen, both from the server's host with the session cookie; a page's report link opens the report screen. */
    @Test
    public void gamesLoadFromTheServerHostWithTheSessionCookie() {
        System.setProperty("stub.noGame", "false");
        System.setProperty("stub.server", "games.test:8080");
        try {
            Phone phone = openDiscover();
            phone.click("砸金蛋");
            assertEquals(1, phone.all(GameCenterPanel.class).size());
            String game = url(phone.all(WebView.class).get(0));
            assertEquals("http://games.test:8080/wap.php?s=/Gamechat/zdgame.html", game);
            assertTrue(CookieManager.getInstance().getCookie(game).matches("auth=\\S+"));
            phone.step("back");
            assertTrue(phone.all(GameCenterPanel.class).isEmpty());
            phone.click("十二生肖");
            assertTrue(phone.top() instanceof HtmlAuthViewerActivity);
            assertTrue(phone.shows("十二生肖"));
            assertEquals("http://games.test:8080/wap.php?s=/Gamechat/frame.html", url(phone.all(WebView.class).get(0)));
            // the page's report link with a user id alone opens the report screen
            WebView page = phone.all(WebView.class).get(0);
            shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "http://report/1");
            phone.run(500);
            assertTrue(phone.top() instanceof ReportUserActivity);
        } finally {
            System.clearProperty("stub.noGame");
            System.clearProperty("stub.server");
        }
    }

    /** Job 86, WeChat: 关注公众号 shows the account, its guide the two ways to follow from the app's pages; games stay hidden by default (noGame). */
    @Test
    public void followWeChatShowsTheAccountAndTheGuide() {
        Phone phone = openDiscover();
        assertFalse(phone.shows("游戏"));
        phone.click("关注公众号");
        assertTrue(phone.top() instanceof ObserveWeiChatActivity);
        assertTrue(phone.shows("微信公众号里搜索【示例网服务号】\n或扫描下方二维码即可关注"));
        phone.click("查看详细关注方法");
        assertTrue(phone.top() instanceof ObserveWeiChatGuideActivity);
        WebView scan = phone.all(WebView.class).get(1);
        assertEquals("file:///android_asset/html/search.html", url(phone.all(WebView.class).get(0)));
        assertEquals("file:///android_asset/html/scan.html", url(scan));
        View pages = (View) scan.getParent();
        phone.click("扫描关注");
        phone.run(500);
        assertEquals(-((View) pages.getParent()).getWidth(), pages.getLeft());
    }
}
