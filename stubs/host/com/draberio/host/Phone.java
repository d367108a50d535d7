// The host's part: plays the phone under Robolectric. It lets Android create the application from
// the manifest (a fresh install: the stand-in server starts empty), starts MainService as
// startForegroundService would, launches the manifest's launcher activity and then runs the
// activities the app starts and finishes, delivering results; its display draws the top screen
// after each step and its download service does the app's downloads. Run as the start command, it
// saves a screenshot and the visible texts of the screen.
package com.draberio.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.os.PowerManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.draberio.jianai360.app.MainService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Phone {

    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private final List<Integer> requestCodes = new ArrayList<>();
    /** Requests for a result that an outside app (camera, gallery...) answers, with the activity that made each. */
    private final List<ShadowActivity.IntentForResult> outside = new ArrayList<>();
    private final List<Activity> askers = new ArrayList<>();
    /** What the app asked an outside app (the installer, a browser...) to open without a result, oldest first. */
    public final List<Intent> opened = new ArrayList<>();
    private ServiceController<MainService> service;
    public Application app;

    /** The start command: open the app on a fresh install (its first-run guide shows), take the steps and save what the screen shows. */
    @Test
    public void start() throws Exception {
        Phone phone = fresh();
        // the photos on the phone: "name:colour" words, e.g. red:#ff0000 (the gallery lists red.jpg)
        for (String picture : System.getProperty("phone.pictures", "").split(",")) {
            if (!picture.isEmpty()) {
                picture(picture.split(":")[0], android.graphics.Color.parseColor(picture.split(":")[1]));
            }
        }
        for (String step : System.getProperty("phone.steps", "").split(";")) {
            phone.step(step.trim());
        }
        File dir = new File(System.getProperty("phone.out", "target/phone"));
        dir.mkdirs();
        phone.screenshot(new File(dir, "screen.png"));
        try (PrintWriter out = new PrintWriter(new File(dir, "screen.txt"), "UTF-8")) {
            out.println(phone.top().getClass().getName());
            for (String text : phone.texts()) {
                out.println(text);
            }
        }
        System.out.println("Screen: " + phone.top().getClass().getSimpleName() + " " + phone.texts());
    }

    /** One step of a person using the phone: "click TEXT", "type N TEXT", "swipe", "back", "wait MS", "later DURATION", "camera NAME" or "start SCREEN". */
    public void step(String step) {
        String[] words = step.split(" ", 3);
        switch (words[0]) {
            case "click":
                click(step.substring(6));
                break;
            case "type":
                type(Integer.parseInt(words[1]), words.length > 2 ? words[2] : "");
                break;
            case "sms":
                // "sms N NUMBER": the person reads the last SMS code sent to NUMBER and types it into the N-th input field.
                sms(Integer.parseInt(words[1]), words[2]);
                break;
            case "back": {
                // The back key, as Android delivers it: an app's own back handling (onKeyDown) sees it.
                Activity shown = top();
                shown.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
                shown.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, android.view.KeyEvent.KEYCODE_BACK));
                run(300);
                break;
            }
            case "wait":
                run(Long.parseLong(words[1]));
                break;
            case "later":
                later(Duration.parse(words[1]));
                break;
            case "start":
                start(step.substring(6));
                break;
            case "tap":
                tap(words[1]);
                break;
            case "swipe":
                swipe();
                break;
            case "camera":
                // "camera NAME": the camera app the app opened shoots the picture NAME of the Pictures folder
                takePicture(new File(android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_PICTURES), words[1]));
                break;
            default:
                break;
        }
    }

    /**
     * Starts a screen of the app by its Intent (class name, or relative to the package like ".activity.X"), as Android would from outside the app,
     * with the extras given after it as "key=value" words, as am start's --ei (a whole number: an int) or --es (else a string) puts them.
     */
    public void start(String screen) {
        String[] words = screen.split(" ");
        Intent intent = new Intent().setClassName(app, words[0].startsWith(".") ? app.getPackageName() + words[0] : words[0])
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        for (int i = 1; i < words.length; i++) {
            String[] extra = words[i].split("=", 2);
            if (extra[1].matches("-?\\d{1,9}")) {
                intent.putExtra(extra[0], Integer.parseInt(extra[1]));
            } else {
                intent.putExtra(extra[0], extra[1]);
            }
        }
        app.startActivity(intent);
        run(500);
    }

    /** A fresh install opened for the first time, past its first-run guide as a person gets past it: swipe to the last page, tap it. */
    public static Phone boot() {
        Phone phone = fresh();
        for (int i = 1; i < com.draberio.jianai360.activity.LoginSignup.GuidActivity.guidePageImages.length; i++) {
            phone.swipe();
        }
        phone.tap("GuidFinishClickListener");
        return phone;
    }

    /** A fresh install opened for the first time: the screen shows what the app shows first. */
    public static Phone fresh() {
        com.draberio.stub.server.Server.reset();
        Phone phone = new Phone();
        phone.app = RuntimeEnvironment.getApplication();
        org.robolectric.shadows.ShadowContentResolver.registerProviderInternal(android.provider.MediaStore.AUTHORITY, phone.media);
        phone.cameras();
        folders();
        shadowOf(phone.app.getSystemService(PowerManager.class)).setIsScreenOn(true);
        // The phone's clock moves only in run(): frames wait for it instead of moving it on.
        org.robolectric.shadows.ShadowChoreographer.setPaused(true);
        // The app's background work (AsyncTask) waits for the phone to run it: see background().
        org.robolectric.shadows.ShadowPausedAsyncTask.overrideExecutor(phone.work::add);
        // The phone's speaker plays any sound the app loads (a notice sound is one second long).
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(source -> new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(1000, 0));
        // A new process: statics outlive a test, so the ones a fresh start sets are set again.
        MainService.serviceRunning = false;
        try { // and an empty event bus: screens of an earlier test stay registered on the old one
            java.lang.reflect.Field bus = org.greenrobot.eventbus.EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        com.draberio.jianai360.activity.ActivityBase.isAppInForeground = true;
        Intent service = shadowOf(phone.app).getNextStartedService();
        if (service != null && MainService.class.getName().equals(service.getComponent().getClassName())) {
            phone.service = Robolectric.buildService(MainService.class, service).create().startCommand(0, 1);
        }
        // A fresh install has no saved settings, even when a test installs the app a second time.
        android.preference.PreferenceManager.getDefaultSharedPreferences(phone.app).edit().clear().commit();
        new unnamed.AppPrefs(phone.app);
        phone.open();
        return phone;
    }

    /** The user taps the app's icon: the manifest's launcher activity starts. */
    private void open() {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        launch(launch, -1);
        // The service's timer thread reports it ready after 30 ms of real time, as on a phone.
        for (int i = 0; i < 500 && service != null && !MainService.isServiceRunning(); i++) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            run(0);
        }
        run(3000);
    }

    /** The user closes every screen of the app and opens it again: the service starts it anew; what the phone saved stays. */
    public void restart() {
        for (int i = stack.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> c = stack.get(i);
            if (!c.get().isDestroyed()) {
                (i == stack.size() - 1 ? c.pause().stop() : c).destroy();
            }
        }
        stack.clear();
        requestCodes.clear();
        outside.clear();
        askers.clear();
        if (service != null) {
            service.startCommand(0, 2);
        }
        open();
    }

    /**
     * The screen goes off and the app's screen stops, as when the user locks the phone: the app's
     * process leaves the front (its foreground service, when running, keeps it just below).
     */
    public void screenOff() {
        shadowOf(app.getSystemService(PowerManager.class)).setIsScreenOn(false);
        stack.get(stack.size() - 1).pause().stop();
        boolean foregroundService = service != null && shadowOf(service.get()).getLastForegroundNotification() != null
                && !shadowOf(service.get()).isForegroundStopped();
        processState(foregroundService ? ActivityManager.PROCESS_STATE_FOREGROUND_SERVICE : ActivityManager.PROCESS_STATE_TOP_SLEEPING);
    }

    /** The screen comes on and the app's screen shows again: its process is in front. */
    public void screenOn() {
        shadowOf(app.getSystemService(PowerManager.class)).setIsScreenOn(true);
        processState(ActivityManager.PROCESS_STATE_TOP);
        stack.get(stack.size() - 1).restart().start().resume();
        run(300);
    }

    /** The importance the phone reports for the app's process in this state, as Android maps it for the app's target SDK. */
    private void processState(int state) {
        ActivityManager manager = app.getSystemService(ActivityManager.class);
        List<ActivityManager.RunningAppProcessInfo> processes = new ArrayList<>(manager.getRunningAppProcesses());
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            if (process.processName.equals(app.getPackageName())) {
                process.importance = ActivityManager.RunningAppProcessInfo.procStateToImportanceForClient(state, app);
            }
        }
        shadowOf(manager).setProcesses(processes);
    }

    /**
     * The phone's shared storage as at boot: the standard public folders (Download, Pictures,
     * DCIM...) under the external storage. As on a phone, whose shared storage ignores case, a
     * folder is also found by its name in lower case ("download").
     */
    private static void folders() {
        File root = android.os.Environment.getExternalStorageDirectory();
        org.robolectric.shadows.ShadowEnvironment.setExternalStoragePublicDirectory(root.toPath());
        for (String name : android.os.Environment.STANDARD_DIRECTORIES) {
            File dir = android.os.Environment.getExternalStoragePublicDirectory(name);
            try {
                java.nio.file.Path lower = root.toPath().resolve(name.toLowerCase(java.util.Locale.ROOT));
                if (!java.nio.file.Files.exists(lower, java.nio.file.LinkOption.NOFOLLOW_LINKS)) {
                    java.nio.file.Files.createSymbolicLink(lower, dir.toPath().getFileName());
                }
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Installs an outside app (by package name) on the phone, e.g. WeChat "com.tencent.mm". */
    public void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    /**
     * Plays the outside app (camera, gallery...) that the app last started for a result with this
     * action: hands its result back to the screen that asked, and returns that request.
     */
    public Intent answer(String action, int resultCode, Intent data) {
        for (int i = outside.size() - 1; i >= 0; i--) {
            ShadowActivity.IntentForResult request = outside.get(i);
            if (action.equals(request.intent.getAction())) {
                outside.remove(i);
                shadowOf(askers.remove(i)).callOnActivityResult(request.requestCode, resultCode, data);
                run(300);
                return request.intent;
            }
        }
        throw new AssertionError("no request for " + action + " on " + top().getClass().getSimpleName());
    }

    /** A photo the host puts in the phone's Pictures folder (what the gallery lists and the camera sees). */
    public static File picture(String name, int color) {
        File dir = android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        File file = new File(dir, name + ".jpg");
        Bitmap bitmap = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return file;
    }

    /** The user allows what the top screen last asked permission for. */
    public void allow() {
        Activity top = top();
        ShadowActivity.PermissionsRequest request = shadowOf(top).getLastRequestedPermission();
        if (request != null && request != answered) {
            answered = request;
            shadowOf(app).grantPermissions(request.requestedPermissions);
            int[] grants = new int[request.requestedPermissions.length];
            top.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, grants);
            run(300);
        }
    }

    private ShadowActivity.PermissionsRequest answered;

    /** The phone's media store as an app of the manifest's target SDK (23, before scoped storage) uses it: entries name their files. */
    public static class LegacyMediaStore extends android.content.ContentProvider {
        final List<android.content.ContentValues> rows = new ArrayList<>();

        @Override
        public android.net.Uri insert(android.net.Uri uri, android.content.ContentValues values) {
            rows.add(new android.content.ContentValues(values));
            return android.content.ContentUris.withAppendedId(uri, rows.size() - 1);
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public android.database.Cursor query(android.net.Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            return null;
        }

        @Override
        public String getType(android.net.Uri uri) {
            return null;
        }

        @Override
        public int delete(android.net.Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(android.net.Uri uri, android.content.ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private final LegacyMediaStore media = new LegacyMediaStore();

    /** The phone's back (0) and front (1) cameras and the recording profiles they offer. */
    private void cameras() {
        shadowOf(app.getPackageManager()).setSystemFeature(android.content.pm.PackageManager.FEATURE_CAMERA, true);
        shadowOf(app.getPackageManager()).setSystemFeature(android.content.pm.PackageManager.FEATURE_CAMERA_FRONT, true);
        org.robolectric.shadows.ShadowCamera.clearCameraInfo();
        for (int id = 0; id < 2; id++) {
            android.hardware.Camera.CameraInfo info = new android.hardware.Camera.CameraInfo();
            info.facing = id;
            info.orientation = id == 0 ? 90 : 270;
            org.robolectric.shadows.ShadowCamera.addCameraInfo(id, info);
            for (int quality : new int[] { android.media.CamcorderProfile.QUALITY_LOW, android.media.CamcorderProfile.QUALITY_QCIF }) {
                org.robolectric.shadows.ShadowCamcorderProfile.addProfile(id, quality, org.robolectric.shadows.ShadowCamcorderProfile.createProfile(
                        10, quality, android.media.MediaRecorder.OutputFormat.MPEG_4, android.media.MediaRecorder.VideoEncoder.H264, 192000, 15, 320, 240,
                        android.media.MediaRecorder.AudioEncoder.AAC, 12200, 8000, 1));
            }
        }
    }

    /** The phone's display hands the top screen's camera preview (its TextureViews) a surface to draw on. */
    public void showPreview() {
        for (android.view.TextureView view : all(android.view.TextureView.class)) {
            view.getSurfaceTextureListener().onSurfaceTextureAvailable(new android.graphics.SurfaceTexture(0), Math.max(view.getWidth(), 1), Math.max(view.getHeight(), 1));
        }
        run(100);
    }

    /** The camera app (after the user allows the camera): shoots the picture into the file the app named and returns to it. */
    public void takePicture(File picture) {
        allow();
        for (int i = outside.size() - 1; i >= 0; i--) {
            Intent request = outside.get(i).intent;
            if (android.provider.MediaStore.ACTION_IMAGE_CAPTURE.equals(request.getAction())) {
                android.net.Uri uri = request.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT);
                // a file uri, or a content uri whose media store entry (made by the app) names the file
                String target = "file".equals(uri.getScheme()) ? uri.getPath()
                        : media.rows.get((int) android.content.ContentUris.parseId(uri)).getAsString(android.provider.MediaStore.Images.Media.DATA);
                try {
                    java.nio.file.Files.copy(picture.toPath(), new File(target).toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
                } catch (IOException e) {
                    throw new IllegalStateException(e);
                }
                answer(android.provider.MediaStore.ACTION_IMAGE_CAPTURE, Activity.RESULT_OK, null);
                return;
            }
        }
        throw new AssertionError("the camera was not opened on " + top().getClass().getSimpleName());
    }

    /** The gallery app: the user picks this picture and returns to the app. */
    public void pickPicture(File picture) {
        answer(Intent.ACTION_PICK, Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(picture)));
    }

    /** Time passes while the phone lies idle (hours, days): the world's clock (the server's) moves on, then the phone runs a moment. */
    public void later(Duration time) {
        com.draberio.stub.server.Server.clockSkew += time.toMillis();
        run(300);
    }

    /** Advance the phone's clock, running the app's messages, its background work and the activities it opens and closes. */
    public void run(long millis) {
        for (long done = 0; done <= millis; done += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            background();
            settle();
            downloads();
        }
        draw();
    }

    /** The app's background work (its AsyncTasks, e.g. the photo loaders), waiting for the phone to run it, oldest first. */
    private final java.util.Queue<Runnable> work = new java.util.concurrent.ConcurrentLinkedQueue<>();

    /**
     * Runs the app's background work queued so far, one task at a time (never two at once), each
     * to its end, and hands each result to the main thread: a photo shows before the next step.
     */
    private void background() {
        for (Runnable task; (task = work.poll()) != null; ) {
            task.run();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** What the phone's display shows: its last frame, and the screen it drew it from. */
    private Bitmap display;
    private View drawn;

    /**
     * The display draws the top screen when it is new or changed since its last frame, as a phone's
     * does before a person sees it: a view that sets itself up when first drawn (a crop box) is set
     * up before the next step acts on it. It draws once the phone has run, so after each step.
     */
    private void draw() {
        Activity top = top();
        View root = top == null ? null : top.getWindow().getDecorView();
        if (root == null || !screenIsOn() || root.getWidth() == 0 || root.getHeight() == 0 || root == drawn && !root.isDirty()) {
            return;
        }
        if (display == null || display.getWidth() != root.getWidth() || display.getHeight() != root.getHeight()) {
            display = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        }
        if (shadowOf(display) instanceof org.robolectric.shadows.ShadowLegacyBitmap) {
            // Robolectric's legacy graphics adds a text of each draw to the bitmap: the display keeps only its last frame.
            shadowOf(display).setDescription("");
        }
        root.draw(new Canvas(display));
        drawn = root;
    }

    /** The id of the next download the phone's download service has to do (Robolectric's numbers them from 0). */
    private long download;

    /**
     * The phone's download service: fetches each request the app enqueued to its destination, marks it
     * successful (or failed) for the app's queries, with its size, and broadcasts its completion with
     * its id, as Android does.
     */
    private void downloads() {
        android.app.DownloadManager manager = app.getSystemService(android.app.DownloadManager.class);
        for (android.app.DownloadManager.Request request; (request = shadowOf(manager).getRequest(download)) != null; download++) {
            org.robolectric.shadows.ShadowDownloadManager.ShadowRequest r = shadowOf(request);
            try (java.io.InputStream in = new java.net.URL(r.getUri().toString()).openStream()) {
                long size = java.nio.file.Files.copy(in, new File(r.getDestination().getPath()).toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
                r.setTotalSize(size);
                r.setBytesSoFar(size);
                r.setStatus(android.app.DownloadManager.STATUS_SUCCESSFUL);
            } catch (IOException e) {
                r.setStatus(android.app.DownloadManager.STATUS_FAILED);
            }
            app.sendBroadcast(new Intent(android.app.DownloadManager.ACTION_DOWNLOAD_COMPLETE).setPackage(app.getPackageName())
                    .putExtra(android.app.DownloadManager.EXTRA_DOWNLOAD_ID, download));
        }
    }

    public Activity top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    @SuppressWarnings("unchecked")
    public <T extends Activity> T top(Class<T> type) {
        return type.cast(top());
    }

    private void settle() {
        boolean changed = true;
        while (changed) {
            changed = false;
            Activity top = top();
            // Each start is logged twice (started, and started for a result), both newest first:
            // take them oldest first, and find each one's request code by the same Intent object.
            List<Intent> started = new ArrayList<>();
            for (Intent i = shadowOf(app).getNextStartedActivity(); i != null; i = shadowOf(app).getNextStartedActivity()) {
                started.add(0, i);
            }
            List<ShadowActivity.IntentForResult> forResult = new ArrayList<>();
            for (ShadowActivity.IntentForResult r = top == null ? null : shadowOf(top).getNextStartedActivityForResult(); r != null;
                    r = shadowOf(top).getNextStartedActivityForResult()) {
                forResult.add(r);
            }
            for (Intent intent : started) {
                ShadowActivity.IntentForResult next = new ShadowActivity.IntentForResult(intent, -1, null);
                for (ShadowActivity.IntentForResult r : forResult) {
                    if (r.intent == intent) {
                        next = r;
                    }
                }
                if (intent.getComponent() != null) {
                    launch(intent, next.requestCode);
                    changed = true;
                } else if (next.requestCode >= 0) {
                    outside.add(next);
                    askers.add(top);
                } else {
                    opened.add(intent);
                }
            }
            for (int i = stack.size() - 1; i >= 0; i--) {
                Activity a = stack.get(i).get();
                if (a.isFinishing() || a.isDestroyed()) {
                    close(i);
                    changed = true;
                }
            }
        }
    }

    private void launch(Intent intent, int requestCode) {
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            if (requestCode < 0 && top() != null && top().getClass() == type
                    && (app.getPackageManager().getActivityInfo(intent.getComponent(), 0).launchMode == ActivityInfo.LAUNCH_SINGLE_TOP
                            || (intent.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0)) {
                // a singleTop screen already on top gets the intent instead of a second copy
                stack.get(stack.size() - 1).newIntent(intent);
                return;
            }
            if (!stack.isEmpty() && screenIsOn()) {
                stack.get(stack.size() - 1).pause().stop();
            }
            ActivityController<? extends Activity> c = Robolectric.buildActivity(type, intent);
            stack.add(c);
            requestCodes.add(requestCode);
            c.setup();
            if (!screenIsOn()) {
                // the phone is locked: the screen opens behind the lock screen and stops at once
                c.pause().stop();
            }
        } catch (ClassNotFoundException | PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private void close(int index) {
        ActivityController<? extends Activity> c = stack.remove(index);
        int requestCode = requestCodes.remove(index);
        Activity closed = c.get();
        boolean wasTop = index == stack.size();
        if (!closed.isDestroyed()) {
            c.pause().stop().destroy();
        }
        if (wasTop && !stack.isEmpty()) {
            ActivityController<? extends Activity> below = stack.get(stack.size() - 1);
            if (requestCode >= 0) {
                ShadowActivity shadow = shadowOf(closed);
                shadowOf(below.get()).callOnActivityResult(requestCode, shadow.getResultCode(), shadow.getResultIntent());
            }
            if (screenIsOn()) {
                below.restart().start().resume();
            }
        }
    }

    private boolean screenIsOn() {
        return app.getSystemService(PowerManager.class).isInteractive();
    }

    /** Taps the shown view on the top screen with exactly this text: a clickable one first, else the first one's clickable parent. */
    public void click(String text) {
        View view = null;
        for (TextView v : all(TextView.class)) {
            if (text.contentEquals(v.getText()) && (view == null || v.isClickable() && !view.isClickable())) {
                view = v;
            }
        }
        if (view == null) {
            throw new AssertionError("no \"" + text + "\" on " + top().getClass().getSimpleName() + " " + texts());
        }
        while (!view.isClickable() && view.getParent() instanceof View) {
            if (view.getParent() instanceof AdapterView) {
                // A row of a list: the list handles the tap on that row.
                AdapterView<?> list = (AdapterView<?>) view.getParent();
                int position = list.getPositionForView(view);
                list.performItemClick(view, position, list.getItemIdAtPosition(position));
                run(300);
                return;
            }
            view = (View) view.getParent();
        }
        press(view, "\"" + text + "\"");
    }

    /** A finger presses the view: a disabled one takes no press, so the step fails naming it. */
    private void press(View view, String name) {
        if (!view.isEnabled()) {
            throw new AssertionError(name + " is disabled on " + top().getClass().getSimpleName() + " " + texts());
        }
        view.performClick();
        run(300);
    }

    /** Drags a finger slowly up across the view (a list scrolls down), then lifts it. */
    public void swipeUp(View view) {
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f, from = view.getHeight() * 0.9f, to = view.getHeight() * 0.1f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, from, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 50, MotionEvent.ACTION_MOVE, x, from + (to - from) * i / 10, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 800, MotionEvent.ACTION_MOVE, x, to, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, x, to, 0));
        run(500);
    }

    /** Drags a finger from right to left across the middle of the top screen, then lifts it (a pager shows its next page). */
    public void swipe() {
        View view = top().getWindow().getDecorView();
        long t = SystemClock.uptimeMillis();
        float y = view.getHeight() / 2f, from = view.getWidth() * 0.9f, to = view.getWidth() * 0.1f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, from, y, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, from + (to - from) * i / 10, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 220, MotionEvent.ACTION_UP, to, y, 0));
        run(500);
    }

    /** Taps the first view on the top screen that a finger can reach, whose click listener is of the named class (an icon or photo without text). */
    public void tap(String listener) {
        for (View v : all(View.class)) {
            View.OnClickListener l = shadowOf(v).getOnClickListener();
            if (l != null && l.getClass().getSimpleName().equals(listener) && onScreen(v)) {
                press(v, v instanceof TextView && ((TextView) v).length() > 0 ? "\"" + ((TextView) v).getText() + "\"" : listener);
                return;
            }
        }
        throw new AssertionError("no " + listener + " on " + top().getClass().getSimpleName() + " " + texts());
    }

    /** Whether a finger can reach the view: a scrolling screen is first scrolled to it, as a person does; a pager's other pages stay out of reach. */
    private static boolean onScreen(View view) {
        view.requestRectangleOnScreen(new android.graphics.Rect(0, 0, view.getWidth(), view.getHeight()), true);
        return view.getGlobalVisibleRect(new android.graphics.Rect());
    }

    /** The first shown view on the top screen whose text is exactly this, or null. */
    public View find(String text) {
        List<View> found = new ArrayList<>();
        collect(top().getWindow().getDecorView(), found, View.class);
        for (View v : found) {
            if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
                return v;
            }
        }
        return null;
    }

    /** The shown views of a type on the top screen, in layout order. */
    public <T extends View> List<T> all(Class<T> type) {
        List<T> found = new ArrayList<>();
        collect(top().getWindow().getDecorView(), found, type);
        return found;
    }

    /** Types the last code the server's SMS brought to this number into the index-th shown input field. */
    public void sms(int index, String number) {
        String code = com.draberio.stub.server.Server.lastCode(number);
        if (code == null) {
            throw new AssertionError("no SMS to " + number);
        }
        type(index, code);
    }

    /** Types into the index-th shown input field of the top screen. */
    public void type(int index, String text) {
        EditText field = all(EditText.class).get(index);
        field.requestFocus();
        field.setText(text);
        run(100);
    }

    public boolean shows(String text) {
        return find(text) != null;
    }

    private static <T extends View> void collect(View view, List<T> found, Class<T> type) {
        if (!view.isShown()) {
            return;
        }
        if (type.isInstance(view)) {
            found.add(type.cast(view));
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), found, type);
            }
        }
    }

    /** The texts a person sees on the top screen, in layout order. */
    public List<String> texts() {
        List<String> texts = new ArrayList<>();
        for (TextView v : all(TextView.class)) {
            if (v.getText().length() > 0) {
                texts.add(v.getText().toString());
            }
        }
        return texts;
    }

    /** The display draws a frame of the top screen (views that act when drawn, like AMap's map screenshot, run then). */
    public Bitmap frame() {
        View root = top().getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        run(300);
        return bitmap;
    }

    public void screenshot(File png) throws IOException {
        View root = top().getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
