package com.draberio.jianai360;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;

import com.draberio.host.Phone;
import com.draberio.jianai360.activity.Talk.PeerTalkActivity;
import com.draberio.jianai360.activity.userProfile.UserProfileActivity;
import com.draberio.map.LocationViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

/** Jobs 38-43 and 49: chats between two users who signed up (bob, a man, uid 1; amy, a woman, uid 2). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(instrumentedPackages = "com.alipay.sdk.app", shadows = PaidAlipay.class)
public class ChatTest {

    static View child(View v, int... path) {
        for (int i : path)
            v = ((ViewGroup) v).getChildAt(i);
        return v;
    }

    /** A fresh phone with bob (uid 1) and amy (uid 2) signed up, logged out. */
    static Phone bobAndAmy() {
        Phone phone = Phone.boot();
        Users.signUp(phone, "bob01", "secret123", "鲍勃", 1);
        Users.signUp(phone, "amy01", "secret123", "艾米", 2);
        return phone;
    }

    /** Bob logs in and buys the gold package of this price (paid by Alipay). */
    static void bobBuys(Phone phone, String price) {
        Users.logIn(phone, "bob01", "secret123");
        phone.click("我的");
        Users.buyGold(phone, price);
    }

    /** Logs in and opens the chat with uid from uid's profile ("私聊"). */
    static PeerTalkActivity chatFromProfile(Phone phone, String account, int uid) {
        Users.logIn(phone, account, "secret123");
        UserProfileActivity.start(phone.top(), uid);
        phone.run(1500);
        phone.click("私聊");
        phone.run(500);
        return phone.top(PeerTalkActivity.class);
    }

    static void say(Phone phone, String text) {
        phone.type(0, text);
        phone.click("发送");
    }

    /** The chat's "+" options: 图片, 拍摄, 礼物, 位置. */
    static void option(Phone phone, String name) {
        if (!phone.shows(name)) {
            child(phone.top(PeerTalkActivity.class).inputBar, 0, 0, 0, 2, 0).performClick();
            phone.run(300);
        }
        phone.click(name);
    }

    /** Opens the chat's menu (the icon at the right of the title bar). */
    static void menu(Phone phone) {
        for (View v : phone.all(View.class))
            if (org.robolectric.Shadows.shadowOf(v).getOnClickListener() instanceof unnamed.PeerTalkMenuClickListener) {
                v.performClick();
                phone.run(300);
                return;
            }
        throw new AssertionError("no chat menu");
    }

    /** Logs in and opens the conversation with nickname from tab 3 (消息). */
    static void chatFromTab3(Phone phone, String account, String nickname) {
        Users.logIn(phone, account, "secret123");
        phone.click("消息");
        phone.click(nickname);
        phone.run(500);
    }

    /** Job 38: text, an emoji, a photo from the gallery and a gift (a rose, 1 of her 2 log-in gold); the other user sees them in order. */
    @Test
    public void chatWithTextEmojiPhotoAndGift() {
        Phone phone = bobAndAmy();
        Phone.picture("beach", Color.BLUE);
        chatFromProfile(phone, "amy01", 1);
        say(phone, "你好鲍勃");
        child(phone.top(PeerTalkActivity.class).inputBar, 0, 0, 0, 1).performClick();
        phone.run(300);
        GridView emoji = phone.all(GridView.class).get(0);
        emoji.performItemClick(emoji.getChildAt(0), 0, 0);
        phone.click("发送");
        option(phone, "图片");
        ListView gallery = phone.all(ListView.class).get(0);
        gallery.performItemClick(gallery.getChildAt(0), 0, 0);
        phone.click("完成");
        phone.run(500);
        option(phone, "礼物");
        phone.click("玫瑰");
        phone.click("赠送");
        phone.run(500);
        assertTrue(phone.texts().toString(), phone.shows("送你1个玫瑰"));

        chatFromTab3(phone, "bob01", "艾米");
        List<com.draberio.jianai360.Entity.MsgHistoryItem> seen = phone.top(PeerTalkActivity.class).messageList.messages;
        assertEquals(4, seen.size());
        assertEquals("你好鲍勃", seen.get(0).text);
        assertEquals("[微笑]", seen.get(1).text);
        assertEquals(1, seen.get(2).mailType);
        assertTrue(seen.get(2).photoItem.photo_big.length() > 0);
        assertEquals(10, seen.get(3).mailType);
        assertTrue(phone.shows("送你1个玫瑰"));
    }

    /** Job 39: a man unlocks a chat for 10 gold and can write; she reads it. */
    @Test
    public void unlockChatWithGold() {
        Phone phone = bobAndAmy();
        bobBuys(phone, "￥6");
        PeerTalkActivity chat = chatFromProfile(phone, "bob01", 2);
        child(chat.inputBar, 0, 2).performClick();
        phone.run(300);
        assertTrue(phone.texts().toString(), phone.shows("确定花费10金币解锁会话?"));
        phone.click("10金币解锁");
        phone.run(500);
        say(phone, "可以认识一下吗");
        assertTrue(phone.texts().toString(), phone.shows("送达"));

        chatFromTab3(phone, "amy01", "鲍勃");
        assertTrue(phone.texts().toString(), phone.shows("可以认识一下吗"));
    }

    /** Job 39: with less than 10 gold (his 2 log-in gold) the unlock opens the top-up instead. */
    @Test
    public void unlockWithTooLittleGoldOpensTopUp() {
        Phone phone = bobAndAmy();
        PeerTalkActivity chat = chatFromProfile(phone, "bob01", 2);
        child(chat.inputBar, 0, 2).performClick();
        phone.run(300);
        phone.click("10金币解锁");
        assertTrue(phone.texts().toString(), phone.shows("余额不足"));
        assertTrue(phone.shows("，快去充值吧"));
    }

    /** Job 40: share the phone's position from the map; the other user opens it on a map. */
    @Test
    public void shareAndViewLocation() {
        System.setProperty("stub.address", "西安市钟楼");
        try {
            Phone phone = bobAndAmy();
            chatFromProfile(phone, "amy01", 1);
            option(phone, "位置");
            phone.allow();
            phone.run(500);
            phone.click("发送");
            phone.frame();
            phone.run(500);
            assertEquals(PeerTalkActivity.class, phone.top().getClass());
            assertTrue(phone.texts().toString(), phone.shows("西安市钟楼附近"));

            chatFromTab3(phone, "bob01", "艾米");
            phone.click("西安市钟楼附近");
            assertEquals(LocationViewActivity.class, phone.top().getClass());
            assertTrue(phone.shows("位置信息"));
        } finally {
            System.clearProperty("stub.address");
        }
    }

    /** Job 41: clearing a chat's history empties it for me only; deleting a conversation on tab 3 removes it. */
    @Test
    public void clearHistoryAndDeleteConversation() {
        Phone phone = bobAndAmy();
        chatFromProfile(phone, "amy01", 1);
        say(phone, "第一条");
        menu(phone);
        phone.click("清空聊天记录");
        phone.click("确定");
        assertFalse(phone.texts().toString(), phone.shows("第一条"));
        say(phone, "第二条");

        chatFromTab3(phone, "bob01", "艾米");
        assertTrue(phone.texts().toString(), phone.shows("第一条"));
        phone.top().onBackPressed();
        phone.run(500);
        phone.click("删除");
        assertFalse(phone.texts().toString(), phone.shows("艾米"));
        phone.click("我的");
        phone.click("消息");
        assertFalse(phone.texts().toString(), phone.shows("艾米"));
    }

    /** Job 43: tab 3 lists conversations newest first, each with its unread count. */
    @Test
    public void conversationsNewestFirstWithUnreadMarks() {
        Phone phone = bobAndAmy();
        Users.signUp(phone, "eve01", "secret123", "伊娃", 2);
        chatFromProfile(phone, "amy01", 1);
        say(phone, "我是艾米");
        say(phone, "在吗");
        chatFromProfile(phone, "eve01", 1);
        say(phone, "我是伊娃");

        Users.logIn(phone, "bob01", "secret123");
        phone.click("消息");
        List<String> texts = phone.texts();
        assertTrue(texts.toString(), texts.indexOf("伊娃") < texts.indexOf("艾米"));
        assertEquals("1", texts.get(texts.indexOf("我是伊娃") + 1));
        assertEquals("2", texts.get(texts.indexOf("在吗") + 1));
        phone.click("艾米");
        phone.top().onBackPressed();
        phone.run(500);
        texts = phone.texts();
        assertEquals(texts.toString(), "删除", texts.get(texts.indexOf("在吗") + 1));
    }

    /** Job 42: the woman who asked for a password hongbao types the password he gave her and wins its gold. */
    @Test
    public void openPasswordHongBaoInChat() {
        Phone phone = HongBaoTest.manSentWomanOnSquare();
        phone.click("周末红包");
        phone.click("我要红包");
        chatFromTab3(phone, "bob01", "艾米");
        say(phone, "密码是12345678");

        chatFromTab3(phone, "amy01", "鲍勃");
        assertTrue(phone.texts().toString(), phone.shows("密码是12345678"));
        phone.type(0, "12345678");
        phone.click("确定");
        assertTrue(phone.texts().toString(), phone.texts().toString().contains("获得50金币"));
    }

    /** Job 39: from the unlock dialog, VIP bought with gold makes the chat free to write. */
    @Test
    public void becomeVipToChatFree() {
        Phone phone = bobAndAmy();
        bobBuys(phone, "￥30");
        PeerTalkActivity chat = chatFromProfile(phone, "bob01", 2);
        child(chat.inputBar, 0, 2).performClick();
        phone.run(300);
        phone.click("开通VIP");
        MoneyTest.clickInRow(phone, "30元", "开通");
        phone.click("账户余额");
        phone.click("确定");
        phone.run(500);
        assertTrue(phone.texts().toString(), phone.texts().get(1).startsWith("恭喜您，正式成为"));
        phone.top().onBackPressed();
        phone.run(500);
        phone.top().onBackPressed();
        phone.run(500);
        assertEquals(PeerTalkActivity.class, phone.top().getClass());
        say(phone, "我是VIP了");
        assertTrue(phone.texts().toString(), phone.shows("送达"));
    }

    /** Job 49: "点击联系客服" on the VIP payment screen opens the chat with the service account, free to write. */
    @Test
    public void chatWithCustomerService() {
        Phone phone = bobAndAmy();
        Users.logIn(phone, "bob01", "secret123");
        phone.click("我的");
        phone.click("开通VIP");
        phone.click("开通会员");
        MoneyTest.clickInRow(phone, "30元", "开通");
        phone.click("点击联系客服");
        phone.run(500);
        assertEquals(PeerTalkActivity.class, phone.top().getClass());
        assertTrue(phone.texts().toString(), phone.shows("客服"));
        say(phone, "怎么开通VIP");
        assertTrue(phone.texts().toString(), phone.shows("送达"));
    }
}
