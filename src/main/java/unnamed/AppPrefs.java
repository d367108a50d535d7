/*
 * Wraps the app's default SharedPreferences in one shared instance, created when the class loads
 * and replaced each time the constructor runs again. The constructor copies the four notification
 * flags and the shortcut flag into static fields, so callers read those fields directly. The
 * static setters change a field and then persist it through the shared instance. Per-user values
 * are stored under keys prefixed with the current user's uid, guide flags under keys prefixed with
 * the app version name, and every write is committed before the call returns.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.preference.PreferenceManager;

import com.draberio.jianai360.Module.UserMgr;
import com.draberio.jianai360.Module.VersionUtility;
import com.draberio.jianai360.app.MainService;

public class AppPrefs {
	/**
	 * Assigned inside the constructor, so whichever AppPrefs was built last is the one that
	 * getInstance and the static setters use.
	 */
	static AppPrefs instance;
	SharedPreferences prefs;
	Context context;
	public static boolean notificationBar;
	public static boolean notificationSound;
	public static boolean notificationVibrate;
	public static boolean notificationInApp;
	public static boolean shortcutEnabled;

	// The shared instance is created when the class loads, falling back to the service context
	static {
		if (DisplayUtil.getActivity() != null) {
			new AppPrefs(DisplayUtil.getActivity());
		} else {
			new AppPrefs(MainService.context);
		}
	}

	/**
	 * Builds a new instance from the current activity only when none exists; otherwise it returns
	 * the one made at class load or by the latest constructor call.
	 */
	public static AppPrefs getInstance() {
		if (instance == null) {
			new AppPrefs(DisplayUtil.getActivity());
		}
		return instance;
	}
	public AppPrefs(Context c)
	{
		context = c;
		prefs = PreferenceManager.getDefaultSharedPreferences(c);
		instance = this;
		// A missing key defaults to true for the four notification flags and to false for the
		// shortcut flag.
		notificationBar = prefs.getBoolean("notificationBar", true);
		notificationSound = prefs.getBoolean("notificationSound", true);
		notificationVibrate = prefs.getBoolean("notificationVibrate", true);
		notificationInApp = prefs.getBoolean("notificationInApp", true);
		shortcutEnabled = prefs.getBoolean("shorCut", false);
	}

	public int getInt(String strName, int nDefValue)
	{
		return prefs.getInt(strName, nDefValue);	
	}
	
	public void putInt(String name, int nValue)
	{
		// commit blocks until the edit is stored and returns whether it succeeded, a result these
		// putters do not check.
		Editor e = prefs.edit();
		e.putInt(name, nValue);
		e.commit();
	}

	public void putBoolean(String name, boolean bValue)
	{
		Editor e = prefs.edit();
		e.putBoolean(name, bValue);
		e.commit();
	}
	
	public boolean getBoolean(String strName)
	{
		return prefs.getBoolean(strName, false);	
	}
	
	public String getString(String strName, String strDef)
	{
		return prefs.getString(strName, strDef);	
	}
	
	public void putString(String name, String strValue)
	{
		Editor e = prefs.edit();
		e.putString(name, strValue);
		e.commit();
	}


    /**
     * The setters dereference UserMgr.currentUser, so they need a signed-in user, while the
     * getters return an empty string or 0 when there is none. For example, uid 42 stores the value
     * under "42keyGesturePassword".
     */
    public void setGesturePassword(String value) { putString(UserMgr.currentUser.uid + "keyGesturePassword", value); }
	public String getGesturePassword() {
		return UserMgr.currentUser != null ? (this.getString(UserMgr.currentUser.uid + "keyGesturePassword", "")) : "";
	}
    public void setGestureInterval(int value) { putInt(UserMgr.currentUser.uid + "keyGestureInterval", value); }
    public int getGestureInterval() {
		return UserMgr.currentUser != null ? getInt(UserMgr.currentUser.uid + "keyGestureInterval", 0) : 0;
	}
    public void setDailyRecommendDate(String value) { putString(UserMgr.currentUser.uid + "keyDailyRecommendDate", value); }
    public String getDailyRecommendDate() {
		return UserMgr.currentUser != null ? getString(UserMgr.currentUser.uid + "keyDailyRecommendDate", "") : "";
	}

    private int versionCode = -1;
   private int userId = -1;
	
	private int lastDay = -1;

    public void markGuideShown()
	{
		// Because the flag is keyed by version name, each new app version reads false in
		// isGuideShown until the guide is marked again.
		putBoolean(VersionUtility.getAppVersionName() + "guide", true);
	}

	public boolean isGuideShown() {
		return getBoolean(VersionUtility.getAppVersionName() + "guide");
	}

	public boolean hasJhLogFlag() {
		return getBoolean("logjh");
	}
	public void setJhLogFlag() {
		putBoolean("logjh", true);
	}

	public  boolean isFeatureGuideShown(String key) {
		return getBoolean("FeatureGuider" + key);
	}

	public  void markFeatureGuideShown(String key) {
		putBoolean("FeatureGuider" + key, true);
	}

    /**
     * Requires the shared instance to exist; the static field changes first and the stored value
     * follows.
     */
    public static void setNotificationBar(boolean status) {
		notificationBar = status;
		instance.putBoolean("notificationBar", status);
	}

    public static void setNotificationSound(boolean status) {
		notificationSound = status;
		instance.putBoolean("notificationSound", status);
	}

    public static void setNotificationVibrate(boolean status) {
		notificationVibrate = status;
		instance.putBoolean("notificationVibrate", status);
	}

    public static void setNotificationInApp(boolean status) {
		notificationInApp = status;
		instance.putBoolean("notificationInApp", status);
	}
}
