package com.draberio.jianai360;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.draberio.host.Phone;
import com.draberio.jianai360.Entity.MsgHistoryItem;
import com.draberio.jianai360.activity.Talk.PeerTalkActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

/** The rules under the chat jobs: paging by the history cursor, and opening a password hongbao. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ChatRulesTest {

    /** The newest 20 messages come first; pulling down loads the older ones above them, in order. */
    @Test
    public void historyIsPagedByItsCursor() {
        Phone phone = ChatTest.bobAndAmy();
        ChatTest.chatFromProfile(phone, "amy01", 1);
        for (int i = 1; i <= 25; i++)
            ChatTest.say(phone, "消息" + i);

        ChatTest.chatFromTab3(phone, "bob01", "艾米");
        PeerTalkActivity chat = phone.top(PeerTalkActivity.class);
        List<MsgHistoryItem> shown = chat.messageList.messages;
        assertEquals(20, shown.size());
        assertEquals("消息6", shown.get(0).text);
        assertEquals("消息25", shown.get(19).text);
        chat.messageList.refresh(false, 0);
        phone.run(500);
        assertEquals(25, shown.size());
        for (int i = 0; i < 25; i++)
            assertEquals("消息" + (i + 1), shown.get(i).text);
    }

    /** She asked for bob's password hongbao and opens her chat with him, where the password field shows. */
    static Phone amyAskedForThePassword() {
        Phone phone = HongBaoTest.manSentWomanOnSquare();
        phone.click("周末红包");
        phone.click("我要红包");
        return phone;
    }

    static void tryPassword(Phone phone, String password) {
        phone.type(0, password);
        phone.click("确定");
    }

    /** A wrong password is refused; the third wrong one in a row locks opening for an hour, even with the right one. */
    @Test
    @Config(instrumentedPackages = "com.alipay.sdk.app", shadows = PaidAlipay.class)
    public void wrongPasswordsRefusedThenLocked() {
        Phone phone = amyAskedForThePassword();
        tryPassword(phone, "00000000");
        assertTrue(phone.texts().toString(), phone.shows("密码错误"));
        assertFalse(phone.shows("(密码连续输错3次,请1小时后重试)"));
        phone.click("我知道了");
        tryPassword(phone, "11111111");
        phone.click("我知道了");
        tryPassword(phone, "22222222");
        assertTrue(phone.texts().toString(), phone.shows("(密码连续输错3次,请1小时后重试)"));
        phone.click("我知道了");
        tryPassword(phone, "12345678");
        assertTrue(phone.shows("(密码连续输错3次,请1小时后重试)"));
        assertFalse(phone.texts().toString().contains("获得50金币"));
    }

    /** Once another woman opened it, trying it says it is gone and the password field goes away. */
    @Test
    @Config(instrumentedPackages = "com.alipay.sdk.app", shadows = PaidAlipay.class)
    public void openedByAnotherSaysSo() {
        Phone phone = amyAskedForThePassword();
        MoneyTest.me(phone, "eve01", "伊娃", 2);
        phone.click("红包");
        phone.click("周末红包");
        phone.click("我要红包");
        ChatTest.chatFromTab3(phone, "amy01", "鲍勃");
        tryPassword(phone, "12345678");
        assertTrue(phone.texts().toString(), phone.texts().toString().contains("获得50金币"));

        ChatTest.chatFromTab3(phone, "eve01", "鲍勃");
        tryPassword(phone, "12345678");
        assertTrue(phone.texts().toString(), phone.shows("抱歉,来晚了,红包已被人领走"));
        phone.click("我知道了");
        phone.top().onBackPressed();
        phone.run(300);
        phone.click("鲍勃");
        assertFalse(phone.texts().toString(), phone.shows("确定"));
    }
}
