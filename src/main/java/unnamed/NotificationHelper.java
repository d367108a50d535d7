/*
 * Turns a raw server push into app state changes and user-facing alerts. handleNotification parses
 * the envelope, maps the type name to a number, updates shared user, unread and verification
 * state, and builds a NotificationMessage for many types. That message is posted on the EventBus
 * and, depending on whether the app is in the background and on AppPrefs, is shown as a system
 * notification or an in-app NoticeBar. Account-conflict and ban pushes instead stop the network
 * and show a blocking dialog. The static fields are created from MainActivity.instance when the
 * class loads, so that activity must exist before first use.
 */
package unnamed;
import org.greenrobot.eventbus.EventBus;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.os.Vibrator;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.draberio.jianai360.Entity.ServerUserInfo;
import com.draberio.jianai360.Module.IdentifyManager;
import com.draberio.jianai360.Module.UserMgr;
import com.draberio.jianai360.R;
import com.draberio.jianai360.activity.ActivityBase;
import com.draberio.jianai360.activity.MainActivity;
import com.draberio.jianai360.activity.Talk.PeerTalkActivity;
import com.draberio.jianai360.app.MainService;

import org.json.JSONObject;

public class NotificationHelper {

    /**
     * Static initializers run on first use of the class and read MainActivity.instance, so it must
     * be non-null by then.
     */
    static NotificationManager notificationManager = (NotificationManager)
            MainActivity.instance.getSystemService(
            MainActivity.instance.NOTIFICATION_SERVICE);

    /**
     * One player is reused for every alert; playSound rewinds it instead of creating a new one.
     */
    static MediaPlayer player = MediaPlayer.create(MainActivity.instance,
            R.raw.notice);

    private static Vibrator vibrator =
            (Vibrator) MainActivity.instance.getSystemService(
                    Context.VIBRATOR_SERVICE);

    /**
     * Set at the start of each handleNotification call and read later by notifyIfNeeded, so it
     * reflects the push currently being handled.
     */
    static boolean inBackground;


    /**
     * Expects JSON shaped as {data:{type:<name>, data:{...}}}; any parse error or missing required
     * key drops the rest of the push after logging, though state writes made before the failure
     * remain.
     */
    public static void handleNotification(String serverResponse) {
        inBackground = DisplayUtil.isAppInBackground();

        try {
            JSONObject bigJO = new JSONObject(serverResponse);
            JSONObject json = bigJO.getJSONObject("data");

            String typeName = json.getString("type");
            JSONObject data = json.getJSONObject("data");

            int messageType = MessageType.typeFromName(typeName);
            NotificationMessage message = null;

            if (MessageType.isInteractionType(messageType)) {
                // -1 tells UnreadNotification to keep its stored total.
                int totalCount = -1;
                if (data.has("msg_total_unread"))
                    totalCount = data.getInt("msg_total_unread");
                message = new UnreadNotification(messageType,
                        data.getInt("number"),
                        totalCount);

            } else if (messageType == 1) {
                message = new MailNotification(data);

            } else if (messageType == 2) {
                message = new ChatNotification(data);

            } else if (messageType == 400) {
                message = new BroadcastNotification(data);

            } else if (MessageType.isVerifyType(messageType)) {
                // 认证状态变化
                int state = data.getInt("state");

                // States 31, 32 and 33 also mark the cached info invalid; 30 only stores the
                // state, and any other verify type changes nothing here.
                switch (messageType) {
                    case 31:
                        IdentifyManager.carInfo.car_state = state;
                        IdentifyManager.carInfo.valid = false;
                        break;
                    case 32:
                        IdentifyManager.videoInfo.video_state = state;
                        IdentifyManager.videoInfo.valid = false;
                        break;
                    case 33:
                        IdentifyManager.realInfo.real_state = state;
                        IdentifyManager.realInfo.valid = false;
                        break;
                    case 30:
                        IdentifyManager.telInfo.tel_state = state;
                        break;
                }

                // gold and zcd are optional and updated alongside the state.
                ServerUserInfo user = UserMgr.currentUser;
                if (data.has("gold"))
                    user.gold = data.getDouble("gold");
                if (data.has("zcd"))
                    user.zcd = data.getInt("zcd");
                message = new StateNotification(messageType, state);


            } else if (messageType == 101) {
                ServerUserInfo user = UserMgr.currentUser;
                // gold is required here: if it is absent, the exception skips the message
                // entirely.
                user.gold = data.getDouble("gold");
                if (data.has("grade"))
                    user.grade = data.getInt("grade");
                if (data.has("caifuzhi"))
                    user.caiFuZhi = data.getInt("caifuzhi");
                message = new BalanceNotification();

            } else if (messageType == 102) {
                // Every key here is required and read in order, so a missing one leaves the
                // earlier fields already updated and produces no message.
                ServerUserInfo user = UserMgr.currentUser;
                user.gold = data.getDouble("gold");
                user.vip = data.getInt("vip");
                user.vipYear = data.getInt("vipmo");
                user.quanCount = data.getDouble("quan");
                user.grade = data.getInt("grade");
                user.caiFuZhi = data.getInt("caifuzhi");
                String content = data.getString("tip");
                message = new StatusMessage(content);

            } else if (messageType == 40) {
                ServerUserInfo user = UserMgr.currentUser;
                // Only updates zcd; no message is built, so nothing is posted or shown.
                user.zcd = data.getInt("zcd");
            } else if (messageType == 50) {
                ServerUserInfo user = UserMgr.currentUser;
                user.avatar = data.getString("url");
                if (data.has("gold"))
                    user.gold = data.getDouble("gold");
                // A plain message has no intent or card, so these types only reach EventBus
                // subscribers.
                message = new NotificationMessage(messageType);
            } else if (messageType == 60) {
                ServerUserInfo user = UserMgr.currentUser;
                user.nickName = data.getString("value_str");
                message = new NotificationMessage(messageType);
            } else if (messageType == 70 || messageType == 80) {
                ServerUserInfo user = UserMgr.currentUser;
                if (data.has("gold"))
                    user.gold = data.getDouble("gold");
                if (data.has("quan"))
                    user.quanCount = data.getDouble("quan");
                message = new NotificationMessage(messageType);
            } else if (messageType == 90) {
                ServerUserInfo user = UserMgr.currentUser;
                if (data.has("caifuzhi"))
                    user.caiFuZhi = data.getInt("caifuzhi");
                if (data.has("grade"))
                    user.grade = data.getInt("grade");
                message = new NotificationMessage(messageType);
            } else if (messageType == 200) {
                // 账号在其他设备登录
                MainService.stopNetwork();
                // No message is built for this type or for 300, so the steps after the branch
                // chain do not run for them.
                ActivityBase activity = DisplayUtil.getActivity();

                ConfirmDialog dialog = new ConfirmDialog(activity);
                String msg = "您的账号于"
                        + DateUtils.formatDateTimeChinese(
                        data.getInt("time"))
                        + "，在另一台移动设备或电脑端登录。如非本人操作，则密码可能已泄露，建议您修改密码。";

                dialog.setTitleAndMessage("下线通知", msg);
                // Button 0 leads to the login screen and button 1 to the loading screen, through
                // LogoutToLoginListener.
                dialog.setButtons(new String[]{"退出", "重新登录"},
                        new LogoutToLoginListener(activity));

                // Both cancel paths are off, so the dialog can only be left through its buttons.
                dialog.setCancelOnOutArea(false);
                dialog.setCancelOnBackKey(false);
                activity.pushPage(dialog);

            } else if (messageType == 300) {
                // 账户未通过审核或被封禁
                MainService.stopNetwork();
                ActivityBase activity = DisplayUtil.getActivity();
                ConfirmDialog dialog = new ConfirmDialog(activity);

                dialog.setCancelOnBackKey(false);
                dialog.setCancelOnOutArea(false);

                String msg = "抱歉，您的账户未通过审核或被封禁，如有疑问请联系客服。客服电话/QQ：4000-000-000";
                dialog.setMessage(msg);

                dialog.setButtons(new String[]{"我知道了"},
                        new ReloginListener(activity));
                activity.pushPage(dialog);
            }

            // Types that built no message stop here.
            if (message != null) {
                // Sender info is copied only when uinfo is present; any of its absent keys leave
                // the ServerUserInfo defaults.
                if (data.has("uinfo")) {
                    JSONObject uObj = data.getJSONObject("uinfo");
                    ServerUserInfo userInfo = new ServerUserInfo();
                    if (uObj.has("uid"))
                        userInfo.uid = uObj.getInt("uid");
                    if (uObj.has("nickname"))
                        userInfo.nickName = uObj.getString("nickname");
                    if (uObj.has("avatar"))
                        userInfo.avatar = uObj.getString("avatar");
                    message.userInfo = userInfo;
                }
                // Sound and vibration are decided before, and independently of, whether any
                // notification or bar is shown.
                notifyIfNeeded(messageType);

                // Subscribers get the message in every case, whatever the display settings.
                EventBus.getDefault().post(message);
                // A system notification needs both background state and the preference, plus a
                // non-null intent from the message.
                if (inBackground && AppPrefs.notificationBar) {
                    Intent intent = message.getIntent();
                    if (intent != null)
                        showNotification(message.getText(), intent, message.type);
                }

                // Besides the foreground and preference checks, the in-app bar is skipped when a
                // PeerTalkActivity is in front or MainActivity is on tab 3.
                if (!inBackground && DisplayUtil.getActivity() != null
                        && AppPrefs.notificationInApp
                        && !(DisplayUtil.getActivity() instanceof PeerTalkActivity)
                        && (!(DisplayUtil.getActivity() instanceof MainActivity) || MainActivity.instance.currentTab != 3)) {
                    View contentView = DisplayUtil.getActivity().getContentView();
                    // The bar is attached only to a RelativeLayout root; other layouts get no bar.
                    if (contentView instanceof RelativeLayout) {
                        NoticeBar bar = message.getCard();
                        if (bar != null) {
                            bar.show((RelativeLayout) contentView);
                            // The click intent is started when the bar is dismissed, through
                            // OpenIntentAction.
                            Intent intent = message.getClickIntent();
                            if (intent != null)
                                bar.setDismissListener(new OpenIntentAction(
                                        intent));
                        }
                    }
                }
            }

        } catch (Exception e) {
            Log.e("NotificationMgr", e.getMessage());
        }
    }

    /**
     * Silent types get neither sound nor vibration. Sound plays whenever enabled; vibration also
     * needs inBackground.
     */
    static void notifyIfNeeded(int messageType) {
        if (!MessageType.isSilentType(messageType)) {
            if (AppPrefs.notificationSound)
                playSound();
            if (AppPrefs.notificationVibrate && inBackground)
                vibrate();
        }
    }

    /**
     * Clears every notification this app has posted, including the single id-0 one.
     */
    public static void cancelAll() {
        notificationManager.cancelAll();
    }

    /**
     * The app name becomes the title; the return value is whatever postNotification returns.
     */
    public static int showNotification(String text, Intent contentIntent,
                                       int messageType) {
        String appName = MainActivity.instance
                .getString(R.string.app_name);
        return postNotification(appName, text, contentIntent, messageType);
    }

    public static int postNotification(String title, String content,
                                       Intent contentIntent,
                                       int messageType) {
        // The request code is the message type, so each type gets its own PendingIntent. An
        // existing one with the same code and an equivalent intent gets the new extras.
        PendingIntent pendingIntent = PendingIntent.getActivity(
                MainActivity.instance, messageType, contentIntent,
                PendingIntent.FLAG_UPDATE_CURRENT);

        Notification.Builder builder = new Notification.Builder(
                MainActivity.instance);
        // Only default lights are requested; sound and vibration come from playSound and vibrate
        // instead.
        builder.setContentTitle(title).
                setContentText(content).
                setContentIntent(pendingIntent).
                setWhen(System.currentTimeMillis()).
                setPriority(Notification.PRIORITY_DEFAULT).
                setDefaults(Notification.DEFAULT_LIGHTS).
                setSmallIcon(R.drawable.ic_launcher).
                setLargeIcon(BitmapFactory.decodeResource(
                        MainActivity.instance.getResources(),
                        R.drawable.icon));

        Notification notification = builder.build();
        // Auto-cancel removes the notification once the user taps it.
        notification.flags |= Notification.FLAG_AUTO_CANCEL;
        // The id is always 0, so each new notification replaces the previous one in the tray
        // instead of stacking.
        notificationManager.notify(0, notification);

        // Always returns 0, matching the fixed id.
        return 0;
    }

    static void playSound() {
        // A sound already playing is left to finish rather than restarted, so a burst of pushes
        // gives one tone.
        if (player.isPlaying())
            return;

        // After an earlier play the shared player sits at its end, so it is rewound before
        // starting.
        player.seekTo(0);
        player.start();
    }

    static void vibrate() {
        // Vibrates once for 300 milliseconds.
        vibrator.vibrate(300);
    }
}
