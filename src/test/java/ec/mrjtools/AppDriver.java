package ec.mrjtools;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import ec.mrjtools.ui.login.WelcomeActivity;
import ec.mrjtools.utils.SPUtils;
import server.StandInServer;

/**
 * Runs the app the way a user does: the backend stand-in, the app's private-server setting pointed at it, the
 * launcher activity, and every activity the app starts after it, each launched as the system would: the one below
 * pauses, a finished one is destroyed and hands its result to the one that started it for a result, which resumes.
 */
public class AppDriver {

    /** how long nothing must happen (no request, no new screen) before the app counts as settled */
    private static final long QUIET_MS = 500;

    public final StandInServer server;
    public final Application app;
    private final List<ActivityController<? extends Activity>> controllers = new ArrayList<>();
    /** activity started for a result -> {the activity that asked, request code} */
    private final Map<Activity, Object[]> resultTo = new HashMap<>();
    private final Set<Activity> paused = new HashSet<>();

    public AppDriver() throws Exception {
        server = StandInServer.start();
        app = RuntimeEnvironment.getApplication();
        // Written before any activity exists, so the app reads the server address from its first
        // screen on.
        SPUtils.putString(app, "privateUrl", server.url());
        SPUtils.putBoolean(app, "isPrivate", true);
    }

    /** Grants what WelcomeActivity and the other screens ask for, as a user tapping "allow" would */
    public AppDriver grantAll() {
        shadowOf(app).grantPermissions(
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.READ_PHONE_STATE", "android.permission.ACCESS_COARSE_LOCATION",
                "android.permission.ACCESS_FINE_LOCATION", "android.permission.CAMERA",
                "android.permission.RECORD_AUDIO", "android.permission.ACCESS_WIFI_STATE");
        return this;
    }

    /** Launches WelcomeActivity and lets the app run until it settles */
    public Activity start() throws Exception {
        launch(new Intent(app, WelcomeActivity.class));
        return settle();
    }

    /** Starts an activity over the one on top, which pauses, as the system does */
    public Activity launch(Intent intent) {
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            // The request for a result is peeked before the pause and matched to this intent by
            // filterEquals, which ignores extras.
            ActivityController<? extends Activity> below = top();
            ShadowActivity.IntentForResult forResult = below == null ? null
                    : shadowOf(below.get()).peekNextStartedActivityForResult();
            // paused keeps an activity from being paused twice when several are launched over it.
            if (below != null && !paused.contains(below.get())) {
                below.pause();
                paused.add(below.get());
            }
            // setup() takes the new activity through create, start and resume.
            ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intent).setup();
            controllers.add(c);
            if (forResult != null && forResult.intent.filterEquals(intent)) {
                // Consumed so the same request is not matched to a later launch.
                shadowOf(below.get()).getNextStartedActivityForResult();
                resultTo.put(c.get(), new Object[]{below.get(), forResult.requestCode});
            }
            return c.get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Destroys the finished activities, hands their results back, and resumes the one left on top */
    private boolean reap() {
        boolean any = false;
        // Goes top down, so a result reaches its asker while the asker is finishing but not yet
        // destroyed.
        for (int i = controllers.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> c = controllers.get(i);
            Activity a = c.get();
            if (a.isFinishing() && !a.isDestroyed()) {
                Object[] to = resultTo.remove(a);
                if (to != null && !((Activity) to[0]).isDestroyed()) {
                    shadowOf((Activity) to[0]).callOnActivityResult((Integer) to[1],
                            shadowOf(a).getResultCode(), shadowOf(a).getResultIntent());
                }
                // The order is pause, stop, destroy. An activity already paused by a launch is not
                // paused again.
                if (!paused.remove(a)) {
                    c.pause();
                }
                c.stop().destroy();
                any = true;
            }
        }
        ActivityController<? extends Activity> top = top();
        // The new top resumes only if it was paused, so it is never resumed twice.
        if (any && top != null && paused.remove(top.get())) {
            top.resume();
        }
        return any;
    }

    private ActivityController<? extends Activity> top() {
        for (int i = controllers.size() - 1; i >= 0; i--) {
            Activity a = controllers.get(i).get();
            if (!a.isFinishing() && !a.isDestroyed()) {
                return controllers.get(i);
            }
        }
        return null;
    }

    /** Runs the main looper, launching each activity the app starts, until nothing happens for a while */
    public Activity settle() throws Exception {
        // Each pass idles the main looper, launches what was started, reaps finished screens, then
        // watches the server. Any of these restarts the quiet period.
        long quietSince = System.currentTimeMillis();
        int requests = server.received.size();
        // After 20 s the loop ends whether or not the app has settled, and the top screen is
        // returned as it is.
        long deadline = System.currentTimeMillis() + 20_000;
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                launch(next);
                quietSince = System.currentTimeMillis();
                continue;
            }
            if (reap()) {
                quietSince = System.currentTimeMillis();
                continue;
            }
            // A request still open counts as activity even when no new one has arrived.
            if (server.received.size() != requests || server.busy.get() > 0) {
                requests = server.received.size();
                quietSince = System.currentTimeMillis();
            }
            if (System.currentTimeMillis() - quietSince > QUIET_MS) {
                break;
            }
            // The sleep gives the server and background threads time to run between passes.
            Thread.sleep(20);
        }
        return current();
    }

    /** The activity on top: the last launched one that is not finishing */
    public Activity current() {
        ActivityController<? extends Activity> top = top();
        // When every activity is finishing, the last launched one is returned. With none launched,
        // this throws.
        return top == null ? controllers.get(controllers.size() - 1).get() : top.get();
    }

    public Activity click(int id) throws Exception {
        View v = current().findViewById(id);
        if (v == null) {
            // Names the screen so a missing view is easy to place.
            throw new AssertionError("no view " + id + " on " + current().getClass().getSimpleName());
        }
        v.performClick();
        return settle();
    }

    /** On the Login screen: types the account, ticks the privacy box and taps 登录; returns where the app lands */
    public Activity logIn(String user, String password) throws Exception {
        type(R.id.user_name_et, user);
        type(R.id.edit_pass, password);
        ((CheckBox) current().findViewById(R.id.privacy_checkbox)).setChecked(true);
        // The box is ticked directly without a click; only the login button goes through
        // performClick and settle.
        return click(R.id.btn_login);
    }

    /** Logs in with the stand-in's seeded account */
    public Activity logIn() throws Exception {
        return logIn("13900000000", "mrj2026");
    }

    public void type(int id, String text) {
        ((EditText) current().findViewById(id)).setText(text);
        // Idling lets text watchers and posted work run before the next step.
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The texts a user sees on the screen, in view order */
    public static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    /** The texts a user sees in a view (a dialog's, a popup's), in view order */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        // INVISIBLE and GONE views are skipped along with their whole subtree. Empty texts are
        // left out.
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), out);
            }
        }
    }

    /** The visible view showing exactly the text, in a view and its children; null when none does */
    public static View find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        // Returns the first match depth-first, parents before children.
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The root views of the windows shown, bottom to top (activities, popups, dialogs) */
    @SuppressWarnings("unchecked")
    public static List<View> windows() throws Exception {
        Class<?> global = Class.forName("android.view.WindowManagerGlobal");
        Object instance = global.getMethod("getInstance").invoke(null);
        // mViews is a hidden field read by reflection. The list is copied so windows opened later
        // do not change it.
        java.lang.reflect.Field views = global.getDeclaredField("mViews");
        views.setAccessible(true);
        return new ArrayList<>((List<View>) views.get(instance));
    }

    /** Writes a PNG of the activity's window under target/ and returns the file */
    public static File screenshot(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        // createBitmap rejects a zero size, which the view has before layout, hence at least 1x1.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and an existing file with that name is
        // overwritten.
        File out = new File("target/" + name + ".png");
        out.getParentFile().mkdirs();
        try (OutputStream os = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        return out;
    }

    /** Closes the screens still open, as leaving the app would, and stops the stand-in */
    public void stop() {
        // Goes top down: pause unless already paused, then stop and destroy. The server stops only
        // after every screen is gone.
        for (int i = controllers.size() - 1; i >= 0; i--) {
            Activity a = controllers.get(i).get();
            if (!a.isDestroyed()) {
                if (!paused.contains(a)) {
                    controllers.get(i).pause();
                }
                controllers.get(i).stop().destroy();
            }
        }
        server.stop();
    }
}
