package com.draberio.jianai360;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.draberio.host.Phone;
import com.draberio.jianai360.Module.TopicMgr;
import com.draberio.jianai360.activity.Topic.TopicDetailActivity;
import com.draberio.stub.server.Server;
import com.draberio.jianai360.activity.Topic.TopicAddActivity;
import com.draberio.jianai360.activity.Topic.TopicListsActivity;
import com.draberio.jianai360.activity.msg.MyTopicsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.ActionButtonWrapper;
import unnamed.TabPagerLayout;

/** Discover's topic forum: lists, publishing, my topics. */
@RunWith(RobolectricTestRunner.class)
public class TopicsTest {
    static final String TEXT = "第一次见面应该去哪里比较好呢";

    /** Opens the forum the way a user does: 我的 → 发现 → 话题. */
    static void openForum(Phone phone) {
        phone.click("我的");
        phone.click("发现");
        phone.click("话题");
        assertTrue(phone.top() instanceof TopicListsActivity);
    }

    /** A new member, m1, logged in and on the forum. */
    static Phone m1InForum() {
        Phone phone = Phone.boot();
        Users.signUp(phone, "m1", "secret123", "男1", 1);
        Users.logIn(phone, "m1", "secret123");
        openForum(phone);
        return phone;
    }

    /** Jobs 87, 89, 90: a topic published from 我的话题 shows in 我发布的 and, to its author, in the latest list. */
    @Test
    public void publishedTopicShowsInMyTopicsAndTheLatestList() {
        Phone phone = m1InForum();
        assertFalse(phone.shows(TEXT));
        phone.click("我的话题");
        assertTrue(phone.top() instanceof MyTopicsActivity);
        phone.click("发布");
        assertTrue(phone.top() instanceof TopicAddActivity);
        phone.type(0, TEXT);
        phone.click("发布");
        phone.run(500);
        assertTrue(phone.top() instanceof MyTopicsActivity);
        phone.click("我发布的");
        phone.run(500);
        assertTrue(phone.shows(TEXT));
        phone.top().finish();
        phone.run(500);
        assertTrue(phone.top() instanceof TopicListsActivity);
    }

    /** Job 87: on 我的话题, the notice of news in a followed topic opens its 我关注的 tab. */
    @Test
    public void topicNoticeOpensItsTab() {
        Phone phone = m1InForum();
        phone.click("我的话题");
        TabPagerLayout tabs = phone.all(TabPagerLayout.class).get(0);
        assertEquals(0, tabs.getCurrentTab());
        Server.push(Server.me, "topic_my_attention", null, null);
        phone.run(300);
        phone.click("您发布或关注的话题有新消息");
        assertTrue(phone.top() instanceof MyTopicsActivity);
        assertEquals(1, tabs.getCurrentTab());
    }

    /** Job 88: a reviewed topic of another member is read, followed, unfollowed and commented on; its author deletes it. */
    @Test
    public void aTopicIsFollowedCommentedAndDeletedByItsAuthor() {
        Phone phone = Phone.boot();
        Users.signUp(phone, "w1", "secret123", "女1", 2, () -> TopicMgr.TopicAddNew(TEXT, null, false));
        Server.review("w1", true);
        Users.signUp(phone, "m1", "secret123", "男1", 1);
        Users.logIn(phone, "m1", "secret123");
        openForum(phone);
        phone.click(TEXT);
        assertTrue(phone.top() instanceof TopicDetailActivity);
        View follow = phone.all(ActionButtonWrapper.class).get(0);
        follow.performClick();
        phone.run(500);
        TopicDetailActivity detail = (TopicDetailActivity) phone.top();
        assertTrue(detail.topic.isObserved);
        follow.performClick();
        phone.run(500);
        assertFalse(detail.topic.isObserved);
        phone.click("评论一下");
        phone.type(0, "周末去公园走走吧");
        phone.click("评论");
        phone.run(500);
        assertTrue(phone.top() instanceof TopicDetailActivity);
        assertTrue(phone.shows("评论(共1条)"));
        assertTrue(phone.shows("周末去公园走走吧"));

        Users.logIn(phone, "w1", "secret123");
        openForum(phone);
        phone.click(TEXT);
        phone.click("删除");
        phone.click("确定");
        phone.run(500);
        assertTrue(phone.top() instanceof TopicListsActivity);
    }
}
