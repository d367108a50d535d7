// The host's part: plays the phone under Robolectric. It lets Android create the application from
// the manifest (a fresh install: the stand-in server starts empty), starts MainService as
// startForegroundService would, launches the manifest's launcher activity and then runs the
// activities the app starts and finishes, delivering results. Run as the start command, it saves
// a screenshot and the visible texts of the screen.
package com.draberio.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.draberio.jianai360.app.MainService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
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
    public Application app;

    /** The start command: boot the app and save what the screen shows. */
    @Test
    public void start() throws Exception {
        Phone phone = boot();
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

    /** One step of a person using the phone: "click TEXT", "type N TEXT", "back" or "wait MS". */
    public void step(String step) {
        String[] words = step.split(" ", 3);
        switch (words[0]) {
            case "click":
                click(step.substring(6));
                break;
            case "type":
                type(Integer.parseInt(words[1]), words.length > 2 ? words[2] : "");
                break;
            case "back":
                top().onBackPressed();
                run(300);
                break;
            case "wait":
                run(Long.parseLong(words[1]));
                break;
            default:
                break;
        }
    }

    public static Phone boot() {
        com.draberio.stub.server.Server.reset();
        Phone phone = new Phone();
        phone.app = RuntimeEnvironment.getApplication();
        Intent service = shadowOf(phone.app).getNextStartedService();
        if (service != null && MainService.class.getName().equals(service.getComponent().getClassName())) {
            Robolectric.buildService(MainService.class, service).create().startCommand(0, 1);
        }
        Intent launch = phone.app.getPackageManager().getLaunchIntentForPackage(phone.app.getPackageName());
        phone.launch(launch, -1);
        phone.run(3000);
        return phone;
    }

    /** Advance the phone's clock, running the app's messages and the activities it opens and closes. */
    public void run(long millis) {
        for (long done = 0; done <= millis; done += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            settle();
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
            ShadowActivity.IntentForResult next = top == null ? null : shadowOf(top).getNextStartedActivityForResult();
            if (next == null) {
                Intent intent = shadowOf(app).getNextStartedActivity();
                if (intent != null) {
                    next = new ShadowActivity.IntentForResult(intent, -1, null);
                }
            }
            if (next != null && next.intent.getComponent() != null) {
                launch(next.intent, next.requestCode);
                changed = true;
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
            if (!stack.isEmpty()) {
                stack.get(stack.size() - 1).pause().stop();
            }
            ActivityController<? extends Activity> c = Robolectric.buildActivity(type, intent);
            stack.add(c);
            requestCodes.add(requestCode);
            c.setup();
        } catch (ClassNotFoundException e) {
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
            below.restart().start().resume();
        }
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
            view = (View) view.getParent();
        }
        view.performClick();
        run(300);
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

    public void screenshot(File png) throws IOException {
        View root = top().getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
