package com.draberio.jianai360;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.draberio.host.Phone;
import com.draberio.jianai360.activity.Identifications.CarIdentify2Activity;
import com.draberio.jianai360.activity.Identifications.CarIdentifyActivity;
import com.draberio.jianai360.activity.Identifications.CarStatusActivity;
import com.draberio.jianai360.activity.Identifications.RealIdentify2Activity;
import com.draberio.jianai360.activity.Identifications.RealIdentifyActivity;
import com.draberio.jianai360.activity.Identifications.RealStatusActivity;
import com.draberio.jianai360.activity.Identifications.TelIdentifyActivity;
import com.draberio.jianai360.activity.Identifications.TelStatusActivity;
import com.draberio.jianai360.activity.Identifications.VideoIdentify2Activity;
import com.draberio.jianai360.activity.Identifications.VideoIdentifyActivity;
import com.draberio.jianai360.activity.Identifications.VideoStatusActivity;
import com.draberio.jianai360.activity.VideoRecordActivity;
import com.draberio.jianai360.activity.VideoSubmitActivity;
import com.draberio.stub.server.Server;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.FileOutputStream;
import java.io.IOException;

import java.util.List;

import unnamed.PhotoTile;
import unnamed.WheelView;

/** Jobs 72-75: the four verifications, from tab 4's verification column. */
@RunWith(RobolectricTestRunner.class)
public class MyProfileVerifyTest {
    static final String PW = "secret123";

    /** The number shown next to a label of tab 4's asset bar (e.g. 金币). */
    static int asset(Phone phone, String label) {
        List<String> texts = phone.texts();
        return Integer.parseInt(texts.get(texts.indexOf(label) - 1));
    }

    /** On the phone screen: types the number, asks for a code and types the one the SMS brought (or another). */
    static void enterPhoneAndCode(Phone phone, String number, boolean rightCode) {
        phone.type(0, number);
        phone.click("获取验证码");
        phone.type(1, rightCode ? Server.lastCode(number) : "0000".equals(Server.lastCode(number)) ? "1111" : "0000");
    }

    /** Job 72: a man verifies his phone and gets the 20 gold; the number then logs in too. */
    @Test
    public void verifyMyPhoneAsAMan() {
        Phone phone = MyProfileTest.me("bob01", "鲍勃", 1);
        int gold = asset(phone, "金币");
        phone.click("手机未认证");
        assertEquals(TelIdentifyActivity.class, phone.top().getClass());
        enterPhoneAndCode(phone, "13900000001", true);
        phone.click("提交");
        phone.run(300);
        assertEquals(TelStatusActivity.class, phone.top().getClass());
        assertTrue(phone.texts().toString(), phone.texts().stream().anyMatch(t -> t.contains("通过了手机认证")));
        assertTrue(phone.texts().toString(), phone.shows("139****0001"));
        phone.top().onBackPressed();
        phone.run(300);
        assertEquals(gold + 20, asset(phone, "金币"));
        assertTrue(phone.shows("手机已认证"));

        Users.logIn(phone, "13900000001", PW);
        phone.click("我的");
        assertTrue(phone.texts().toString(), phone.shows("鲍勃"));
    }

    /** Job 72: a woman's number waits for review; a wrong code and a number verified by another account are refused. */
    @Test
    public void phoneVerificationRules() {
        Phone phone = Phone.boot();
        Users.signUp(phone, "bob01", PW, "鲍勃", 1, () -> ProfileTest.verifyPhone(phone, "13900000001"));
        Users.signUp(phone, "amy01", PW, "艾米", 2);
        Users.logIn(phone, "amy01", PW);
        phone.click("我的");
        int gold = asset(phone, "金币");
        phone.click("手机未认证");
        phone.type(0, "13900000001");
        phone.click("获取验证码");
        assertTrue(phone.texts().toString(), phone.shows("该手机号码已被认证"));
        phone.run(3000);
        enterPhoneAndCode(phone, "13900000002", false);
        phone.click("提交");
        assertTrue(phone.texts().toString(), phone.shows("验证码错误"));
        phone.run(3000);
        phone.type(1, Server.lastCode("13900000002"));
        phone.click("提交");
        assertEquals(TelStatusActivity.class, phone.top().getClass());
        assertTrue(phone.texts().toString(), phone.shows("我们将在1-2个工作日内完成审核"));
        phone.top().onBackPressed();
        phone.run(300);
        assertEquals(gold, asset(phone, "金币"));
        assertTrue(phone.shows("手机审核中"));
    }

    /** Opens the photo source of the id-th photo tile and picks a picture from the gallery. */
    static void pickInto(Phone phone, int tile, int color) {
        ProfileTest.tap(phone, phone.all(PhotoTile.class).get(tile));
        phone.click("从手机相册选取");
        phone.pickPicture(Phone.picture("pic" + tile + color, color));
    }

    /** Job 73: name and ID number, then both sides of the ID card (gallery and camera); the request then waits for review. */
    @Test
    public void verifyMyRealName() {
        Phone phone = MyProfileTest.me("amy01", "艾米", 2);
        phone.click("实名未认证");
        assertEquals(RealIdentifyActivity.class, phone.top().getClass());
        phone.type(0, "王小美");
        phone.type(1, "11010519900307123X");
        phone.click("下一步");
        assertEquals(RealIdentify2Activity.class, phone.top().getClass());
        pickInto(phone, 0, Color.GRAY);
        ProfileTest.tap(phone, phone.all(PhotoTile.class).get(1));
        phone.click("拍照");
        phone.takePicture(Phone.picture("idback", Color.DKGRAY));
        phone.run(500);
        assertTrue(phone.find("提交").isEnabled());
        phone.click("提交");
        phone.run(500);
        assertEquals(RealStatusActivity.class, phone.top().getClass());
        assertTrue(phone.texts().toString(), phone.shows("我们将在1-2个工作日内完成审核"));
        assertTrue(phone.texts().toString(), phone.shows("王小美"));
        phone.top().onBackPressed();
        phone.run(300);
        assertTrue(phone.texts().toString(), phone.shows("实名审核中"));
    }

    /** Job 73: the form takes only a well-formed ID number (15 or 18 characters, digits with a final X allowed). */
    @Test
    public void theIdNumberCheckHolds() {
        Phone phone = MyProfileTest.me("amy01", "艾米", 2);
        phone.click("实名未认证");
        phone.type(0, "王小美");
        phone.type(1, "1101051990030712");
        assertFalse(phone.find("下一步").isEnabled());
        phone.type(1, "1101051990030712AB");
        assertTrue(phone.texts().toString(), phone.shows("请输入正确的身份证号码"));
        assertFalse(phone.find("下一步").isEnabled());
        phone.type(1, "110105900307123");
        assertTrue(phone.find("下一步").isEnabled());
    }

    /** Turns the brand wheel of the car picker to this brand of jaCar.js (by its place in the list). */
    static void pickCar(Phone phone, int brand) {
        phone.click("品牌");
        phone.all(WheelView.class).get(0).setCurrentItem(brand, true);
        phone.run(1000);
        phone.click("确定");
    }

    /** Job 75: a man with 20 gold (from his phone verification) verifies a 10-gold car with its licence photo. */
    @Test
    public void verifyMyCar() {
        Phone phone = Phone.boot();
        Users.signUp(phone, "bob01", PW, "鲍勃", 1, () -> ProfileTest.verifyPhone(phone, "13900000001"));
        Users.logIn(phone, "bob01", PW);
        phone.click("我的");
        int gold = asset(phone, "金币");
        phone.click("车辆未认证");
        assertEquals(CarIdentifyActivity.class, phone.top().getClass());
        pickCar(phone, 3);
        assertTrue(phone.texts().toString(), phone.texts().containsAll(List.of("丰田", "卡罗拉")));
        phone.click("下一步");
        assertEquals(CarIdentify2Activity.class, phone.top().getClass());
        assertTrue(phone.texts().toString(), phone.shows("10金币"));
        pickInto(phone, 0, Color.YELLOW);
        phone.click("提交");
        phone.run(500);
        assertEquals(CarStatusActivity.class, phone.top().getClass());
        assertTrue(phone.texts().toString(), phone.texts().containsAll(List.of("我们将在1-2个工作日内完成审核", "丰田", "卡罗拉")));
        phone.top().onBackPressed();
        phone.run(300);
        assertEquals(gold - 10, asset(phone, "金币"));
        assertTrue(phone.shows("车辆审核中"));
    }

    /** Job 75: without enough gold for the fee the form cannot be sent and offers a top-up. */
    @Test
    public void aCarTooDearIsRefused() {
        Phone phone = Phone.boot();
        Users.signUp(phone, "bob01", PW, "鲍勃", 1, () -> ProfileTest.verifyPhone(phone, "13900000001"));
        Users.logIn(phone, "bob01", PW);
        phone.click("我的");
        phone.click("车辆未认证");
        pickCar(phone, 0);
        phone.click("下一步");
        assertTrue(phone.texts().toString(), phone.texts().containsAll(List.of("30金币", "您的余额不足，去充值")));
        pickInto(phone, 0, Color.YELLOW);
        assertFalse(phone.find("提交").isEnabled());
        phone.click("充值");
        assertTrue(phone.texts().toString(), phone.texts().containsAll(List.of("余额不足", "立即充值")));
    }

    /**
     * The phone's camera and microphone: the user holds the shutter for ms while they fill the
     * file the app records to (a clip the media framework can then read back).
     */
    static void film(Phone phone, long ms) {
        VideoRecordActivity screen = (VideoRecordActivity) phone.top();
        long t = SystemClock.uptimeMillis();
        screen.shutterButton.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        String path = screen.recorder.dataSource;
        // the recording screen times the clip by the wall clock
        for (long end = System.currentTimeMillis() + ms; System.currentTimeMillis() < end; ) {
            phone.run(0);
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        try (FileOutputStream out = new FileOutputStream(path)) {
            out.write(new byte[4096]);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        clip(path, ms);
        t = SystemClock.uptimeMillis();
        screen.shutterButton.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, 10, 0));
        phone.run(300);
    }

    /** The media framework reads the file at path back as a clip ms long. */
    static void clip(String path, long ms) {
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION, "" + ms);
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "320");
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "240");
        Bitmap frame = Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888);
        ShadowMediaMetadataRetriever.addFrame(path, ms * 1000 / 2, frame);
    }

    /** Job 74: a tap too short to keep a clip asks the user to record again. */
    @Test
    public void aTooShortTapAsksToRecordAgain() {
        Phone phone = MyProfileTest.me("amy01", "艾米", 2);
        phone.click("视频未认证");
        phone.click("点击认证");
        phone.allow();
        phone.showPreview();
        VideoRecordActivity screen = (VideoRecordActivity) phone.top();
        long t = SystemClock.uptimeMillis();
        for (int action : new int[] { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP, MotionEvent.ACTION_DOWN })
            screen.shutterButton.dispatchTouchEvent(MotionEvent.obtain(t, t, action, 10, 10, 0));
        phone.run(300);
        assertTrue(phone.texts().toString(), phone.shows("视频太短,请重录"));
    }

    /** Job 74: a second clip recorded after a kept one is kept beside it. */
    @Test
    public void aSecondClipIsKeptBesideTheFirst() {
        Phone phone = MyProfileTest.me("amy01", "艾米", 2);
        phone.click("视频未认证");
        phone.click("点击认证");
        phone.allow();
        phone.showPreview();
        film(phone, 6100);
        film(phone, 1000);
        assertEquals(phone.texts().toString(), 2, ((VideoRecordActivity) phone.top()).tempFiles.size());
    }

    /** Job 74: a clip whose preview picture cannot be made when the send screen opens is still sent. */
    @Test
    public void aClipWithoutAPreviewPictureIsSent() {
        Phone phone = MyProfileTest.me("amy01", "艾米", 2);
        phone.click("视频未认证");
        phone.click("点击认证");
        phone.allow();
        phone.showPreview();
        film(phone, 7000);
        String path = ((VideoRecordActivity) phone.top()).tempFiles.get(0);
        ShadowMediaMetadataRetriever.reset();
        ProfileTest.tap(phone, ((VideoRecordActivity) phone.top()).deleteButton);
        assertEquals(VideoSubmitActivity.class, phone.top().getClass());
        clip(path, 7000);
        phone.click("提交");
        phone.run(500);
        assertEquals(VideoStatusActivity.class, phone.top().getClass());
    }

    /** Job 74: a 7-second clip is recorded, sent, and the status page says it is under review. */
    @Test
    public void verifyMeByVideo() {
        Phone phone = MyProfileTest.me("amy01", "艾米", 2);
        phone.click("视频未认证");
        assertEquals(VideoIdentifyActivity.class, phone.top().getClass());
        phone.click("点击认证");
        assertEquals(VideoIdentify2Activity.class, phone.top().getClass());
        phone.allow();
        phone.showPreview();
        film(phone, 7000);
        // the done button (it lights up once the clip is long enough)
        ProfileTest.tap(phone, ((VideoRecordActivity) phone.top()).deleteButton);
        assertEquals(VideoSubmitActivity.class, phone.top().getClass());
        phone.click("提交");
        phone.run(500);
        assertEquals(VideoStatusActivity.class, phone.top().getClass());
        assertTrue(phone.texts().toString(), phone.shows("我们将在1-2个工作日内完成审核"));
        phone.top().onBackPressed();
        phone.run(300);
        assertTrue(phone.texts().toString(), phone.shows("视频审核中"));
    }
}
