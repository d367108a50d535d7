package com.draberio.jianai360;

import static com.draberio.jianai360.ProfileTest.PW;
import static com.draberio.jianai360.ProfileTest.bobOpensAmy;
import static com.draberio.jianai360.ProfileTest.openProfile;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.draberio.host.Phone;
import com.draberio.jianai360.Module.GiftManager;
import com.draberio.jianai360.Module.UserMgr;
import com.draberio.jianai360.activity.MainActivity;
import com.draberio.jianai360.activity.userProfile.UserProfileActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules and error paths of jobs 24-37. */
@RunWith(RobolectricTestRunner.class)
public class ProfileRulesTest {

    /** A like the server already has is refused (232), and so is removing one it does not have (233). */
    @Test
    public void likingTwiceOrUnlikingTwiceIsRefused() {
        Phone phone = bobOpensAmy(false);
        UserProfileActivity profile = phone.top(UserProfileActivity.class);
        profile.likeUser();
        profile.likeUser();
        phone.run(300);
        assertTrue(phone.texts().toString(), phone.shows("你已经喜欢过该用户了"));
        phone.run(3000);
        profile.unlikeUser();
        profile.unlikeUser();
        phone.run(300);
        assertTrue(phone.texts().toString(), phone.shows("你没有喜欢过该用户"));
    }

    /** Her phone number costs 100 gold, beyond his 20: the top-up opens. Closed details are not offered. */
    @Test
    public void phoneNumberPriceAndClosedDetails() {
        Phone phone = bobOpensAmy(true, p -> UserMgr.ContactSave("\"tel\":\"13800000002\""));
        phone.click("查看");
        assertTrue(phone.texts().toString(), phone.shows("TA填写了手机号,查看需要100金币"));
        phone.click("100金币查看");
        assertTrue(phone.texts().toString(), phone.shows("立即充值"));

        phone = bobOpensAmy(false, p -> {
            UserMgr.ContactSave("\"qq\":\"123456\"");
            UserMgr.ContactOpenClose(1);
        });
        assertTrue(phone.texts().toString(), phone.shows("TA的联系方式已关闭"));
        assertFalse(phone.shows("查看"));
    }

    /** When his gold went elsewhere meanwhile (his other phone sent roses), the server's 209 opens the recharge dialog. */
    @Test
    public void shortGoldAtTheServerOpensRecharge() {
        Phone phone = bobOpensAmy(true, p -> UserMgr.ContactSave("\"qq\":\"123456\""));
        GiftManager.GiftSend(phone.top(UserProfileActivity.class).userId, 0, (int) UserMgr.currentUser.gold, 0, 0, 0);
        phone.run(200);
        phone.click("查看");
        phone.click("20金币查看");
        assertTrue(phone.texts().toString(), phone.shows("立即充值"));
        assertFalse(phone.shows("123456"));
    }

    /** The author of a rewarded post sees who rewarded it. */
    @Test
    public void theAuthorSeesWhoRewarded() {
        Phone phone = bobOpensAmy(true, p -> UserMgr.AddMode("今天天气真好", new int[0]));
        phone.click("查看更多动态>");
        phone.click("0");
        phone.click("确定");
        Users.logIn(phone, "amy01", PW);
        phone.click("我的");
        phone.tap("PanelAvatarClickListener");
        phone.click("查看更多动态>");
        phone.click("1");
        assertTrue(phone.texts().toString(), phone.shows("鲍勃"));
    }

    /** Someone who blocked him: her profile tells him so and closes. */
    @Test
    public void herProfileClosesWhenSheBlockedHim() {
        Phone phone = Phone.boot();
        Users.signUp(phone, "bob01", PW, "鲍勃", 1);
        Users.signUp(phone, "amy01", PW, "艾米", 2);
        Users.logIn(phone, "amy01", PW);
        openProfile(phone, "鲍勃");
        phone.tap("ShowMenuClickListener");
        phone.click("拉黑");
        phone.click("确定");
        Users.logIn(phone, "bob01", PW);
        phone.click("艾米");
        assertTrue(phone.texts().toString(), phone.shows("您已被对方拉黑"));
        phone.run(3500);
        assertEquals(MainActivity.class, phone.top().getClass());
    }
}
