/*
 * Static helpers that share one ActivityBase set through setActivity. They build drawables and
 * color-state lists, convert dp to pixels, format numbers, check input with regular expressions,
 * query the device and installed packages, load assets and hash with MD5. Methods that use
 * activity, directly or through getActivity(), need setActivity to have run first; getAndroidId
 * and getChannel use MainService.instance instead. Android picks the first state entry that
 * matches, so every state builder adds pressed and selected before the empty catch-all.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.provider.Settings;

import com.draberio.jianai360.activity.ActivityBase;
import com.draberio.jianai360.app.MainService;

import java.io.InputStream;
import java.security.MessageDigest;
import java.util.List;

public class DisplayUtil {
    /**
     * Shared by the whole process and replaced by each setActivity call. It is read by the
     * resource, dp, screen, process and asset helpers, and by CameraUtils' initializer.
     */
    static ActivityBase activity;
    public static ActivityBase getActivity() {
        return activity;
    }
    public static StateListDrawable createResStateDrawable(int normalResId, int pressedResId) {
        return createResStateDrawableWithDisabled(normalResId, pressedResId, 0);
    }
    /**
     * A disabledResId of 0 means no disabled image. The pressed entry also requires state_enabled,
     * so a pressed view that is disabled shows the disabled image; with no disabled entry it falls
     * through to normal.
     */
    public static StateListDrawable createResStateDrawableWithDisabled(int normalResId, int pressedResId, int disabledResId) {
        StateListDrawable d = new StateListDrawable();
        Drawable normal = activity.getResources().getDrawable(normalResId);
        Drawable disabled = disabledResId != 0 ? activity.getResources().getDrawable(disabledResId) : null;
        Drawable pressed = activity.getResources().getDrawable(pressedResId);
        d.addState(new int[]{android.R.attr.state_enabled, android.R.attr.state_pressed}, pressed);
        if(disabled != null)
            d.addState(new int[]{-android.R.attr.state_enabled}, disabled);
        // The empty state set matches every view, so it has to come last or it would hide the
        // entries after it.
        d.addState(new int[]{}, normal);
        return d;
    }
    public static StateListDrawable createStateDrawable(Drawable normal, Drawable pressed) {
        return createStateDrawableWithDisabled(normal, pressed, null);
    }
    /**
     * Built anew on every call, so each view gets its own instance.
     */
    public static StateListDrawable getDefaultButtonBackground() {
        return createStateDrawableWithDisabled(
                DisplayUtil.createRoundedDrawable(Color.parseColor("#10caa5"), 2.5f),
                DisplayUtil.createRoundedDrawable(Color.parseColor("#0da284"), 2.5f),
                DisplayUtil.createRoundedDrawable(Color.parseColor("#cccccc"), 2.5f)
        );
    }
    public static GradientDrawable createRoundedDrawable(int color, float cornerDp){
        // Passing stroke width 0 skips setStroke, so the shape has no border.
        return createRoundedStrokeDrawable(color, cornerDp, 0, 0);
    }
    /**
     * Corner radius and stroke width are in dp and go through dpToPx, so this needs the shared
     * activity.
     */
    public static GradientDrawable createRoundedStrokeDrawable(int fillColor, float cornerDp, int strokeColor, float strokeDp){
        GradientDrawable d = new GradientDrawable();
        d.setColor(fillColor);
        d.setCornerRadius(dpToPx(cornerDp));
        if(strokeDp > 0)
            d.setStroke(dpToPx(strokeDp), strokeColor);
        return d;
    }
    public static StateListDrawable createStateDrawableWithDisabled(Drawable normal, Drawable pressed, Drawable disabled) {
        StateListDrawable d = new StateListDrawable();
        d.addState(new int[]{android.R.attr.state_enabled, android.R.attr.state_pressed}, pressed);
        if(disabled != null)
            d.addState(new int[]{-android.R.attr.state_enabled}, disabled);
        d.addState(new int[]{}, normal);
        return d;
    }
    /**
     * Has no disabled entry, so a disabled view shows the normal color.
     */
    public static StateListDrawable createColorStateDrawable(int normal, int pressed) {
        StateListDrawable d = new StateListDrawable();
        d.addState(new int[]{android.R.attr.state_enabled, android.R.attr.state_pressed}, new ColorDrawable(pressed));
        d.addState(new int[]{}, new ColorDrawable(normal));
        return d;
    }
    public static StateListDrawable createColorStateDrawableWithDisabled(int normal, int pressed, int disabled) {
        StateListDrawable d = new StateListDrawable();
        d.addState(new int[]{android.R.attr.state_enabled, android.R.attr.state_pressed}, new ColorDrawable(pressed));
        d.addState(new int[]{-android.R.attr.state_enabled}, new ColorDrawable(disabled));
        d.addState(new int[]{}, new ColorDrawable(normal));
        return d;
    }
    /**
     * When a view is both pressed and selected, pressed wins because it is checked first.
     */
    public static StateListDrawable createSelectableColorDrawable(int normal, int pressed, int selected) {
        StateListDrawable d = new StateListDrawable();
        d.addState(new int[]{android.R.attr.state_enabled, android.R.attr.state_pressed}, new ColorDrawable(pressed));
        d.addState(new int[]{android.R.attr.state_enabled, android.R.attr.state_selected}, new ColorDrawable(selected));
        d.addState(new int[]{}, new ColorDrawable(normal));
        return d;
    }
    public static StateListDrawable createFourStateColorDrawable(int normal, int pressed, int selected, int disabled) {
        StateListDrawable d = new StateListDrawable();
        d.addState(new int[]{android.R.attr.state_enabled, android.R.attr.state_pressed}, new ColorDrawable(pressed));
        d.addState(new int[]{android.R.attr.state_enabled, android.R.attr.state_selected}, new ColorDrawable(selected));
        d.addState(new int[]{-android.R.attr.state_enabled}, new ColorDrawable(disabled));
        d.addState(new int[]{}, new ColorDrawable(normal));
        return d;
    }
    /**
     * Colors and state sets are parallel arrays matched by index, so their order must stay in
     * step.
     */
    public static ColorStateList createColorStateList(int normal, int pressed, int selected) {
        int[] colors = new int[] { pressed, selected, normal };
        int[][] states = new int[][] { new int[] { android.R.attr.state_pressed, android.R.attr.state_enabled }, new int[] { android.R.attr.state_selected, android.R.attr.state_enabled }, new int[] {}};
        return new ColorStateList(states, colors);
    }
    /**
     * Pressed and selected both require state_enabled, so a disabled view skips them and lands on
     * the disabled color.
     */
    public static ColorStateList createFourStateColorStateList(int normal, int pressed, int selected, int disabled) {
        int[] colors = new int[] { pressed, selected, disabled, normal };
        int[][] states = new int[][] { new int[] { android.R.attr.state_pressed, android.R.attr.state_enabled }, new int[] { android.R.attr.state_selected, android.R.attr.state_enabled }, new int[] {-android.R.attr.state_enabled}, new int[] {}};
        return new ColorStateList(states, colors);
    }
    public static String getAndroidId()
    {
        // Uses the service's content resolver, so it works without the shared activity.
        return Settings.Secure.getString(MainService.instance.getContentResolver(),
                Settings.Secure.ANDROID_ID);
    }
    public static String getOsVersion()
    {
        return "Android" + android.os.Build.VERSION.RELEASE;
    }
    public static String getDeviceModel()
    {
        return android.os.Build.MANUFACTURER + "(" + android.os.Build.MODEL + ")";
    }

    /**
     * Rounds to the nearest pixel for positive dp: 2.5dp at density 3.0 gives 7.5 + 0.5 = 8.
     */
    public static int dpToPx(Context ctx, float dp) {
        return (int) (dp * ctx.getResources().getDisplayMetrics().density + 0.5f);
    }
    public static int dpToPx(float dp) {
        return (int) (dp * activity.getResources().getDisplayMetrics().density + 0.5f);
    }
    /**
     * Unrounded, for callers that need fractional pixels.
     */
    public static float dpToPxFloat(float dp) {
        return (float) (dp * activity.getResources().getDisplayMetrics().density);
    }
    public static String formatDecimal(double num) {
        return formatOneDecimal(num);
    }
    /**
     * Truncates to one decimal rather than rounding, for non-negative input: 3.14 gives 31 and
     * "3.1", 2.96 gives "2.9", and 2.0 gives 20 and "2".
     */
    public static String formatOneDecimal(double num) {
        //one decimal place, omitted when it is zero
        long x = (long) (10.0 * num + 0.02);
        long decimal = x % 10;
        if(decimal == 0) {
            return Long.toString(x / 10);
        }
        else {
            return Long.toString(x / 10) + "." + (decimal);
        }
    }
    public static boolean isPhoneNumber(String phone)
    {
        // Exactly 11 digits: a 1, then one of 3 to 8, then nine more.
        String mobile = "^1[345678][0-9]{9}$";
        return phone.matches(mobile);
    }
    public static boolean isQqNumber(String qq)
    {
        // Only digits, 5 to 12 of them.
        String qqRegex = "^\\d{5,12}$";
        return qq.matches(qqRegex);
    }
    public static boolean isEmail(String email)
    {
        // The lookahead rejects any ".." after the @. The domain must end in a dot and 2 to 4
        // letters, and the local part allows letters, digits and ._%+-.
        String emailRegex = "^[a-zA-Z0-9._%+-]+@(?!.*\\.\\..*)[a-zA-Z0-9.-]+\\.[a-zA-Z]{2,4}$";
        return email.matches(emailRegex);
    }
    public static boolean isUsername(String name)
    {
        // 6 to 20 characters, starting with a letter, then letters, digits, underscore or hyphen.
        String r = "^[a-zA-Z][a-zA-Z0-9_-]{5,19}$";
        return name.matches(r);
    }
    public static boolean isFourDigitCode(String code) {
        String regex = "^\\d{4}$";
        return code.matches(regex);
    }
    public static boolean isIdCardNumber(String number)
    {
        // Accepts 15 digits, 18 digits, or 17 digits followed by X or x.
        String regex = "^(\\d{15}$|^\\d{18}$|^\\d{17}(\\d|X|x))$";
        return number.matches(regex);
    }
    public static boolean isChineseChar(char c) {
        // Checks the code-unit range U+4E00 to U+9FA5 of the CJK Unified Ideographs block.
        return ( c >= '\u4E00' &&  c <= '\u9FA5');
    }
    static String[] weakPasswords;
    /**
     * Weak means a case-sensitive exact match against the fixed list, or any one character
     * repeated six or more times in a row, e.g. "ab000000". The list is built on the first call
     * and reused.
     */
    public static boolean isWeakPassword(String pw) {
        if(weakPasswords == null) {
            weakPasswords = new String[] {
                    "112233",
                    "123123",
                    "123321",
                    "123456",
                    "654321",
                    "abcdef",
                    "abcabc",
                    "abc123",
                    "a1b2c3",
                    "aaa111",
                    "123qwe",
                    "qwerty",
                    "qweasd",
                    "admin",
                    "password",
                    "p@ssword",
                    "passwd",
                    "iloveyou",
                    "5201314",
                    "12345678"
            };
        }
        for (String weakPassword : weakPasswords) {
            if (weakPassword.equals(pw))
                return true;
        }
        // \2{5} requires five more copies of the captured character, so six in a row anywhere
        // matches; "." does not match line terminators.
        String regex = "(.)*(.)\\2{5}(.)*";
        return pw.matches(regex);
    }
    public static void setActivity(ActivityBase a) {
        activity = a;
    }
    // makes sure the image cache folder exists before FileCache uses it
    public static void init() {
        ActivityBase.ensureDirectory(ActivityBase.imageCacheDir);
    }
    public static boolean isScreenOff() {
        // Returns true when PowerManager reports the screen is not on.
        return !((PowerManager) activity.getSystemService(Context.POWER_SERVICE)).isScreenOn();
    }
    // the distribution channel from the manifest meta-data "CHANNEL", "" when absent
    public static String getChannel() {
        try {
            Bundle meta = MainService.instance.getPackageManager().getApplicationInfo(
                    MainService.instance.getPackageName(), PackageManager.GET_META_DATA).metaData;
            if (meta != null && meta.get("CHANNEL") != null)
                return meta.get("CHANNEL").toString();
        } catch (Exception e) { }
        // Any exception while reading the metadata is swallowed, so failure also yields "".
        return "";
    }

    public static String md5(String nameKey) {
        return md5Hex(nameKey);
    }

    public static final char[] HEX_DIGITS = { '0', '1', '2', '3', '4', '5',
            '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f' };
    /**
     * Hashes the string's bytes and writes each of the 16 digest bytes as two lowercase hex
     * characters, giving 32 characters. getBytes uses the platform default charset, so non-ASCII
     * input hashes by that encoding.
     */
    public static String md5Hex(String string) {
        try {
            MessageDigest messagedigest = MessageDigest.getInstance("MD5");
            messagedigest.update(string.getBytes());
            final byte[] resultByte = messagedigest.digest();
            final char[] str = new char[32];
            int k = 0;
            for (int i = 0; i < 16; i++) {
                byte byte0 = resultByte[i];
                // The byte is sign-extended when promoted to int, so the mask after the shift
                // keeps the index within 0..15; 0xAB yields 'a' then 'b'.
                str[k++] = HEX_DIGITS[byte0 >>> 4 & 0xf];
                str[k++] = HEX_DIGITS[byte0 & 0xf];
            }
            return new String(str);
        } catch (Exception e) {
            // If the digest cannot be computed, the input comes back unhashed.
            return string;
        }

    }
    // returns true when the app's process is found but is not in the foreground
    public static boolean isAppInBackground()
    {
        ActivityManager manager = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appProcesses = manager.getRunningAppProcesses();
        // Returns false when no process with the app's package name is listed.
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            if (appProcess.processName.equals(activity.getPackageName())) {
                return appProcess.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            }
        }
        return false;
    }
    /**
     * Returns null when the asset cannot be opened or decoded; the stream is closed in every case.
     */
    public static Bitmap loadBitmapFromAssets(String name) {
        Bitmap bitmap = null;
        InputStream is = null;
        try {
            is = getActivity().getAssets().open(name);
            bitmap  = BitmapFactory.decodeStream(is);
            if(bitmap ==null) {
                System.out.println("error " + name);
            }
        } catch (Exception e) {
            System.out.println("异常信息:" + e.toString());
            bitmap = null;
        } finally {
            if(is != null) {
                try {
                    is.close();
                } catch (Exception e) { }
            }
        }
        return bitmap;
    }

    /**
     * Opening succeeds only for an existing asset, so any exception means false.
     */
    public static boolean assetExists(String name) {
        try {
            InputStream is = getActivity().getAssets().open(name);
            is.close();
            return true;
        } catch(Exception e) { }
        return false;
    }

    /**
     * Scans every installed package for an exact match on one hard-coded package name.
     */
    public static boolean isWeChatInstalled() {
        List<PackageInfo> pinfo = getActivity().getPackageManager().getInstalledPackages(0);
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String packageName = pinfo.get(i).packageName;
                if (packageName.equals("com.tencent.mm")) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Same scan as isWeChatInstalled, for a different package name.
     */
    public static boolean isQqInstalled() {
        List<PackageInfo> pinfo = getActivity().getPackageManager().getInstalledPackages(0);
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String packageName = pinfo.get(i).packageName;
                if (packageName.equals("com.tencent.mobileqq")) {
                    return true;
                }
            }
        }
        return false;
    }
}
