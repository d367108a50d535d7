package com.draberio.jianai360;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.draberio.host.Phone;
import com.draberio.jianai360.Module.UserMgr;
import com.draberio.jianai360.activity.msg.MyContactActivity;
import com.draberio.jianai360.activity.msg.MyRewardActivity;
import com.draberio.jianai360.activity.msg.RecentVisitorActivity;
import com.draberio.jianai360.activity.msg.SystemMsgActivity;
import com.draberio.jianai360.activity.msg.UserOfLikeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Jobs 44-48: the lists of tab 3 (消息) of what users did to each other; bob (a man) acts on amy's profile. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ChatListsTest {

    /** Logs in and opens an entry of tab 3 (消息). */
    static void tab3(Phone phone, String account, String entry) {
        Users.logIn(phone, account, "secret123");
        phone.click("消息");
        phone.click(entry);
    }

    /** Job 44: her profile viewed, he is among her visitors; she is among those he visited. */
    @Test
    public void visitors() {
        Phone phone = ProfileTest.bobOpensAmy(false);
        tab3(phone, "amy01", "最近访客");
        RecentVisitorActivity visits = phone.top(RecentVisitorActivity.class);
        assertTrue(phone.texts().toString(), phone.shows("鲍勃"));
        assertEquals(1, visits.toAdapter.items.size());
        assertEquals(0, visits.fromAdapter.items.size());

        tab3(phone, "bob01", "最近访客");
        visits = phone.top(RecentVisitorActivity.class);
        phone.click("我看过谁");
        assertTrue(phone.texts().toString(), phone.shows("艾米"));
        assertEquals(0, visits.toAdapter.items.size());
        assertEquals("艾米", ((com.draberio.jianai360.Entity.ContactUserItem) visits.fromAdapter.items.get(0)).user.nickName);
    }

    /** Job 45: two men like her; she rejects one and accepts the rest at once; he sees whom he likes. */
    @Test
    public void likesAcceptedOrRejected() {
        Phone phone = ProfileTest.bobOpensAmy(false);
        phone.click("喜欢");
        Users.signUp(phone, "tom01", "secret123", "汤姆", 1);
        Users.logIn(phone, "tom01", "secret123");
        com.draberio.jianai360.activity.userProfile.UserProfileActivity.start(phone.top(), 1);
        phone.run(1500);
        phone.click("喜欢");

        tab3(phone, "amy01", "喜欢我的");
        assertEquals(UserOfLikeActivity.class, phone.top().getClass());
        assertTrue(phone.texts().toString(), phone.shows("汤姆") && phone.shows("鲍勃") && phone.shows("全部同意"));
        phone.click("拒绝");
        phone.click("全部同意");
        phone.run(500);
        assertFalse(phone.texts().toString(), phone.shows("全部同意"));
        assertFalse(phone.shows("同意"));

        tab3(phone, "bob01", "喜欢我的");
        phone.click("我喜欢的");
        assertTrue(phone.texts().toString(), phone.shows("艾米"));
        assertEquals(0, phone.top(UserOfLikeActivity.class).likeToAdapter.items.size());
    }

    /** Job 46: answers to his like reach him as system messages; "与我相关" counts what is new. */
    @Test
    public void relatedToMeAndSystemMessages() {
        Phone phone = ProfileTest.bobOpensAmy(false);
        phone.click("喜欢");
        tab3(phone, "amy01", "喜欢我的");
        phone.click("同意");

        tab3(phone, "bob01", "系统消息");
        assertEquals(SystemMsgActivity.class, phone.top().getClass());
        assertTrue(phone.texts().toString(), phone.shows("艾米接受了你的喜欢"));
        phone.top().onBackPressed();
        phone.run(300);
        phone.click("与我相关");
        assertTrue(phone.texts().toString(), phone.shows("联系我的人") && phone.shows("我的打赏"));
        phone.click("系统消息");
        assertTrue(phone.texts().toString(), phone.shows("艾米接受了你的喜欢"));
    }

    /** Job 47: he paid to see her contact details; she sees who did, he sees whose he saw. */
    @Test
    public void contactViews() {
        Phone phone = ProfileTest.bobOpensAmy(true, p -> UserMgr.ContactSave("\"qq\":\"123456\""));
        phone.click("查看");
        phone.click("20金币查看");

        tab3(phone, "amy01", "与我相关");
        assertTrue(phone.texts().toString(), phone.shows("1条新消息"));
        phone.click("联系我的人");
        assertEquals(MyContactActivity.class, phone.top().getClass());
        assertTrue(phone.texts().toString(), phone.shows("鲍勃"));

        tab3(phone, "bob01", "与我相关");
        phone.click("联系我的人");
        phone.click("我联系的人");
        assertTrue(phone.texts().toString(), phone.shows("艾米"));
        assertEquals(0, phone.top(MyContactActivity.class).toAdapter.items.size());
    }

    /** Job 48: he rewarded her post; she sees it among rewards received, he among those given. */
    @Test
    public void rewards() {
        Phone phone = ProfileTest.bobOpensAmy(true, p -> UserMgr.AddMode("今天天气真好", new int[0]));
        phone.click("查看更多动态>");
        phone.click("0");
        phone.click("确定");

        tab3(phone, "amy01", "与我相关");
        phone.click("我的打赏");
        assertEquals(MyRewardActivity.class, phone.top().getClass());
        assertTrue(phone.texts().toString(), phone.shows("鲍勃"));

        tab3(phone, "bob01", "与我相关");
        phone.click("我的打赏");
        phone.click("我打赏的");
        assertTrue(phone.texts().toString(), phone.shows("艾米"));
        assertEquals(0, phone.top(MyRewardActivity.class).toAdapter.items.size());
    }
}
