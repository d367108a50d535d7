package com.draberio.jianai360;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.draberio.host.Phone;
import com.draberio.jianai360.Entity.City;
import com.draberio.jianai360.activity.MultipItemSelectActivity;
import com.draberio.jianai360.activity.ActivityBase;
import com.draberio.jianai360.activity.userProfile.ContactInfomationActivity;
import com.draberio.jianai360.activity.userProfile.EditHeartActivity;
import com.draberio.jianai360.activity.userProfile.EditMyInfomationActivity;
import com.draberio.jianai360.activity.userProfile.EditNickNameActivity;
import com.draberio.jianai360.activity.userProfile.UserProfileActivity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.provider.MediaStore;

import com.draberio.jianai360.Module.GiftManager;
import com.draberio.jianai360.activity.HtmlViewerActivity;
import com.draberio.jianai360.activity.LaunchModeActivity;
import com.draberio.jianai360.activity.Main.user.MyHuiZhangActivity;
import com.draberio.jianai360.activity.ManShiLiActivity;
import com.draberio.jianai360.activity.grade.CaiFuGradeActivity;
import com.draberio.jianai360.activity.userProfile.UploadPhotoActivity;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.time.Duration;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.List;

import unnamed.AvatarView;
import unnamed.FormLayout;
import unnamed.PhotoTile;

/** Jobs 66-71, 76, 77: my own profile, from tab 4 (我的). */
@RunWith(RobolectricTestRunner.class)
public class MyProfileTest {
    static final String PW = "secret123";
    /** An option of the multi-choice item 我的现状. */
    static final String STATUS = "知足";

    /** Signs up and logs in as this user and opens tab 4. */
    static Phone me(String account, String nickname, int sex) {
        Phone phone = Phone.boot();
        Users.signUp(phone, account, PW, nickname, sex);
        Users.logIn(phone, account, PW);
        phone.click("我的");
        return phone;
    }

    /** Tab 4's avatar: my profile as others see it, with my edit links. */
    static void openMyProfile(Phone phone) {
        phone.all(AvatarView.class).get(0).performClick();
        phone.run(1000);
        assertEquals(phone.texts().toString(), UserProfileActivity.class, phone.top().getClass());
    }

    /** Job 66: nickname, a wheel item and a multi-choice item are saved and shown again, also to another user. */
    @Test
    public void editMyProfile() {
        Phone phone = me("bob01", "鲍勃", 1);
        phone.click("编辑查看资料");
        assertEquals(EditMyInfomationActivity.class, phone.top().getClass());
        assertTrue(phone.texts().toString(), phone.texts().containsAll(List.of("编辑资料", "基本资料", "修改昵称", "鲍勃", "男", "北京朝阳")));

        phone.click("修改昵称");
        assertEquals(EditNickNameActivity.class, phone.top().getClass());
        phone.type(0, "大鲍勃");
        phone.click("确认");
        assertEquals(EditMyInfomationActivity.class, phone.top().getClass());
        assertTrue(phone.shows("大鲍勃"));

        phone.click("身高");
        phone.click("确定");
        assertTrue(phone.shows("150cm"));

        phone.click("我最在意");
        assertEquals(MultipItemSelectActivity.class, phone.top().getClass());
        phone.click("人品");
        phone.click("确认");
        assertEquals(EditMyInfomationActivity.class, phone.top().getClass());
        assertTrue(phone.texts().toString(), phone.shows("人品"));

        // a second multi-choice edit comes back to the same screen (the bus keeps one registration)
        phone.click("我的现状");
        phone.click(STATUS);
        phone.click("确认");
        assertEquals(EditMyInfomationActivity.class, phone.top().getClass());
        assertTrue(phone.texts().toString(), phone.shows(STATUS));

        // shown again when the screen is opened anew, and on tab 4
        phone.top().onBackPressed();
        phone.run(300);
        assertTrue(phone.texts().toString(), phone.shows("大鲍勃"));
        phone.click("编辑查看资料");
        assertTrue(phone.texts().toString(), phone.texts().containsAll(List.of("大鲍勃", "150cm", "人品")));

        // and to another user
        Users.signUp(phone, "amy01", PW, "艾米", 2);
        Users.logIn(phone, "amy01", PW);
        phone.click("大鲍勃");
        phone.run(1000);
        assertTrue(phone.texts().toString(), phone.shows("150cm"));
        phone.click("查看更多资料>");
        assertTrue(phone.texts().toString(), phone.texts().containsAll(List.of("TA的资料", "150cm", "人品", STATUS)));
    }

    /** Job 66: a birth date set from my profile shows my age in whole years, as the server counts it. */
    @Test
    public void editBirthDateShowsAge() {
        Phone phone = Phone.boot();
        LocalDate birth = LocalDate.now().minusYears(30).minusMonths(2);
        Users.signUp(phone, "bob01", PW, "鲍勃", 1, new City(1, 3),
                birth.atStartOfDay(ZoneId.systemDefault()).toEpochSecond() * 1000);
        Users.logIn(phone, "bob01", PW);
        phone.click("我的");
        openMyProfile(phone);
        phone.click("编辑资料>");
        phone.click("年龄");
        phone.click("确定");
        phone.top().onBackPressed();
        phone.run(300);
        assertTrue(phone.texts().toString(), phone.shows("30岁"));
    }

    /** Job 66: a taken, a sensitive and a malformed nickname are refused with the server's reason. */
    @Test
    public void badNicknamesAreRefused() {
        Phone phone = Phone.boot();
        Users.signUp(phone, "amy01", PW, "艾米", 2);
        Users.signUp(phone, "bob01", PW, "鲍勃", 1);
        Users.logIn(phone, "bob01", PW);
        phone.click("我的");
        phone.click("编辑查看资料");
        phone.click("修改昵称");
        phone.type(0, "艾米");
        phone.click("确认");
        assertTrue(phone.texts().toString(), phone.shows("昵称已存在"));
        phone.run(3000);
        phone.type(0, "官方鲍勃");
        phone.click("确认");
        assertTrue(phone.texts().toString(), phone.shows("昵称包含敏感词"));
        phone.run(3000);
        phone.type(0, "bob2");
        phone.click("确认");
        assertTrue(phone.texts().toString(), phone.shows("昵称不合法，请重新输入"));
        assertEquals(EditNickNameActivity.class, phone.top().getClass());
        phone.top().onBackPressed();
        phone.run(300);
        assertTrue(phone.shows("鲍勃"));
    }

    /** Job 67: contact details are saved, then closed and opened again. */
    @Test
    public void editContactDetails() {
        Phone phone = me("bob01", "鲍勃", 1);
        openMyProfile(phone);
        phone.click("编辑联系方式>");
        assertEquals(ContactInfomationActivity.class, phone.top().getClass());
        phone.type(2, "123456789");
        phone.click("保存");
        assertEquals(UserProfileActivity.class, phone.top().getClass());
        phone.click("编辑联系方式>");
        assertTrue(phone.texts().toString(), phone.shows("123456789"));
        phone.click("关闭联系方式");
        phone.click("关闭");
        assertTrue(phone.texts().toString(), phone.shows("开启联系方式"));
        phone.click("开启联系方式");
        assertTrue(phone.texts().toString(), phone.shows("关闭联系方式"));
    }

    /** Job 68: the dating requirement is published, and a second edit the same day is refused. */
    @Test
    public void editDatingRequirementOnceADay() {
        Phone phone = me("bob01", "鲍勃", 1);
        openMyProfile(phone);
        phone.click("编辑交友需求>");
        assertEquals(EditHeartActivity.class, phone.top().getClass());
        phone.type(0, "希望找一个善良的你");
        phone.click("发布");
        assertEquals(UserProfileActivity.class, phone.top().getClass());
        phone.click("编辑交友需求>");
        assertTrue(phone.texts().toString(), phone.shows("交友需求一天只能编辑一次"));
        assertTrue(phone.shows("希望找一个善良的你"));
    }

    /** Job 71: hiding my profile from settings (others no longer find me), then showing it again from tab 4's bar. */
    @Test
    public void hideAndShowMyProfile() {
        Phone phone = Phone.boot();
        Users.signUp(phone, "amy01", PW, "艾米", 2);
        Users.signUp(phone, "bob01", PW, "鲍勃", 1);
        Users.logIn(phone, "amy01", PW);
        assertTrue(phone.shows("鲍勃"));
        Users.logIn(phone, "bob01", PW);
        phone.click("我的");
        phone.click("设置");
        phone.click("隐私设置");
        phone.all(android.widget.CompoundButton.class).get(0).performClick();
        phone.run(300);
        assertTrue(phone.texts().toString(), phone.shows("其他用户也无法访问您的页面"));
        phone.click("我知道了");
        phone.top().onBackPressed();
        phone.run(300);
        phone.top().onBackPressed();
        phone.run(300);
        assertTrue(phone.shows("您的资料已关闭，可能会错失缘分"));
        Users.logIn(phone, "amy01", PW);
        assertFalse(phone.texts().toString(), phone.shows("鲍勃"));
        Users.logIn(phone, "bob01", PW);
        phone.click("我的");
        phone.click("开启");
        assertFalse(phone.shows("您的资料已关闭，可能会错失缘分"));
        Users.logIn(phone, "amy01", PW);
        assertTrue(phone.shows("鲍勃"));
    }

    /** The shown album grid of the photo screen: its add button first, then one tile per photo. */
    static ViewGroup album(Phone phone) {
        UploadPhotoActivity screen = phone.top(UploadPhotoActivity.class);
        return ProfileTest.first(screen.tabBar.getCurrentTab() == 0 ? screen.privateAdapter : screen.publicAdapter, FormLayout.class);
    }

    /** The tile is drawn in the photo's colour (at its centre, within a JPEG's error). */
    static void assertDrawn(int colour, View tile) {
        Bitmap drawn = Bitmap.createBitmap(tile.getWidth(), tile.getHeight(), Bitmap.Config.ARGB_8888);
        tile.draw(new Canvas(drawn));
        int centre = drawn.getPixel(drawn.getWidth() / 2, drawn.getHeight() / 2);
        assertTrue("drawn " + Integer.toHexString(centre) + ", not " + Integer.toHexString(colour), Math.abs(Color.red(centre) - Color.red(colour)) < 40
                && Math.abs(Color.green(centre) - Color.green(colour)) < 40 && Math.abs(Color.blue(centre) - Color.blue(colour)) < 40);
    }

    /** Job 69: photos added from the gallery and the camera to the public and private albums (each tile shows its photo), and one deleted. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void manageMyAlbums() {
        Phone phone = me("bob01", "鲍勃", 1);
        File red = Phone.picture("red", Color.RED), blue = Phone.picture("blue", Color.BLUE), cam = Phone.picture("shot", Color.GREEN);
        phone.click("传照片");
        assertEquals(UploadPhotoActivity.class, phone.top().getClass());
        assertEquals(1, album(phone).getChildCount());

        // two from the gallery
        ProfileTest.tap(phone, album(phone).getChildAt(0));
        phone.click("从手机相册选取");
        assertEquals(MultiImageSelectorActivity.class, phone.top().getClass());
        phone.click(red.getName());
        phone.click(blue.getName());
        phone.click("完成");
        phone.run(500);
        assertEquals(3, album(phone).getChildCount());
        assertDrawn(Color.RED, album(phone).getChildAt(1));
        assertDrawn(Color.BLUE, album(phone).getChildAt(2));

        // one from the camera
        ProfileTest.tap(phone, album(phone).getChildAt(0));
        phone.click("拍照");
        phone.takePicture(cam);
        phone.run(500);
        assertEquals(4, album(phone).getChildCount());
        assertDrawn(Color.GREEN, album(phone).getChildAt(1));

        // delete one
        phone.click("编辑");
        ProfileTest.tap(phone, album(phone).getChildAt(1));
        phone.click("删除");
        assertEquals(3, album(phone).getChildCount());

        // a private photo from the camera
        phone.click("取消");
        phone.click("私密照");
        ProfileTest.tap(phone, album(phone).getChildAt(0));
        phone.click("拍照");
        phone.takePicture(cam);
        phone.run(500);
        assertEquals(2, album(phone).getChildCount());
        assertDrawn(Color.GREEN, album(phone).getChildAt(1));

        // my profile shows both albums
        phone.top().onBackPressed();
        phone.run(300);
        openMyProfile(phone);
        assertTrue(phone.texts().toString(), phone.texts().containsAll(List.of("1/2", "私密照", "1", "上传了私密照")));
    }

    /** Job 69: a camera that answers without saving the photo: the wait ends and the album is unchanged. */
    @Test
    public void aCameraThatSavesNothingEndsTheWait() {
        Phone phone = me("bob01", "鲍勃", 1);
        phone.click("传照片");
        ProfileTest.tap(phone, album(phone).getChildAt(0));
        phone.click("拍照");
        phone.allow();
        phone.answer(MediaStore.ACTION_IMAGE_CAPTURE, Activity.RESULT_OK, null);
        assertTrue(((ActivityBase) phone.top()).isLoadingShowing());
        phone.run(12000);
        assertFalse(((ActivityBase) phone.top()).isLoadingShowing());
        assertEquals(1, album(phone).getChildCount());
    }

    /** Job 70: a mood with text and two photos shows on my timeline. */
    @Test
    public void postAMood() {
        Phone phone = me("bob01", "鲍勃", 1);
        File red = Phone.picture("red", Color.RED), blue = Phone.picture("blue", Color.BLUE);
        phone.click("发心情");
        assertEquals(LaunchModeActivity.class, phone.top().getClass());
        phone.type(0, "今天去爬山了");
        for (File f : new File[] { red, blue }) {
            List<PhotoTile> tiles = phone.all(PhotoTile.class);
            ProfileTest.tap(phone, tiles.get(tiles.size() - 1));
            phone.click("从手机相册选取");
            phone.pickPicture(f);
        }
        assertEquals(3, phone.all(PhotoTile.class).size());
        phone.click("发布");
        phone.run(500);
        assertFalse(phone.top() instanceof LaunchModeActivity);

        openMyProfile(phone);
        assertTrue(phone.texts().toString(), phone.shows("更新了一条心情：今天去爬山了"));
        phone.click("查看更多动态>");
        assertTrue(phone.texts().toString(), phone.shows("更新了一条心情：今天去爬山了"));
    }

    /** Job 70: at most five photos; the sixth has no place to be added. */
    @Test
    public void aMoodTakesFivePhotos() {
        Phone phone = me("bob01", "鲍勃", 1);
        phone.click("发心情");
        for (int n = 0; n < 5; n++) {
            List<PhotoTile> tiles = phone.all(PhotoTile.class);
            ProfileTest.tap(phone, tiles.get(tiles.size() - 1));
            phone.click("从手机相册选取");
            phone.pickPicture(Phone.picture("p" + n, Color.rgb(40 * n, 0, 0)));
        }
        assertEquals(5, phone.all(PhotoTile.class).size());
        for (PhotoTile t : phone.all(PhotoTile.class))
            assertTrue(t.isLoaded());
    }

    /** Bob, phone verified, has sent himself one of this gift, and shows his tab 4. */
    static Phone giftToHimself(int gift) {
        Phone phone = Phone.boot();
        Users.signUp(phone, "bob01", PW, "鲍勃", 1, () -> {
            ProfileTest.verifyPhone(phone, "13900000001");
            GiftManager.GiftSend(1, gift, 1, 0, 0, 0);
            phone.run(200);
        });
        Users.logIn(phone, "bob01", PW);
        phone.click("我的");
        return phone;
    }

    /** Job 76: my badges, one per gift; the rose lights up once I have sent one. */
    @Test
    public void seeMyBadges() {
        Phone phone = giftToHimself(0);
        assertFalse(phone.shows("暂未获得任何徽章"));
        phone.click("我的徽章");
        assertEquals(MyHuiZhangActivity.class, phone.top().getClass());
        List<String> texts = phone.texts();
        assertTrue(texts.toString(), texts.containsAll(List.of("我的徽章", "玫瑰", "已点亮", "跑车", "未获得")));
        assertEquals(1, texts.stream().filter("已点亮"::equals).count());
    }

    /** Job 77: the wealth-grade explanation and its level table; a 10-gold gift to himself made his wealth 10, 90 short of grade 1. */
    @Test
    public void readTheWealthGradeExplanation() {
        Phone phone = giftToHimself(4);
        phone.click("财富等级");
        assertEquals(CaiFuGradeActivity.class, phone.top().getClass());
        assertTrue(phone.texts().toString(), phone.texts().containsAll(List.of("什么是等级?", "如何获得财富等级?", "10", "您的财富值", "90")));
        phone.click("等级成长对应表");
        assertEquals(HtmlViewerActivity.class, phone.top().getClass());
        assertTrue(phone.texts().toString(), phone.shows("等级成长对应表"));
    }

    /** Job 77: a man writing to a woman away two weeks is offered 财付力, and its page explains it. */
    @Test
    public void readTheCaiFuLiExplanationFromAChat() {
        Phone phone = ChatTest.bobAndAmy();
        phone.later(Duration.ofDays(15));
        ChatTest.chatFromProfile(phone, "bob01", 2);
        assertTrue(phone.texts().toString(), phone.shows("财付力大于0，即可免费给她发私信"));
        phone.click("获取财付力");
        assertEquals(ManShiLiActivity.class, phone.top().getClass());
        assertTrue(phone.texts().toString(), phone.texts().containsAll(List.of("我的财付力", "什么是财付力", "如何获得财付力？")));
    }
}
