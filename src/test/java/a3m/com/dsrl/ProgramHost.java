package a3m.com.dsrl;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.util.ReflectionHelpers;

import java.util.HashMap;
import java.util.function.BooleanSupplier;

import a3m.com.dsrl.ui.login.StartActivity;

/**
 * The Android host's part, under Robolectric: starts the program at its launcher, starts each activity that the
 * program starts, runs the main looper while RxJava's background work finishes, and reads what a screen shows.
 */
public final class ProgramHost {

    private ProgramHost() {
    }

    /** Starts StartActivity and follows the activities it starts; returns the one the program rests on. */
    public static Activity start() {
        // A device has an ANDROID_ID (DeviceUtil.getDeviceId); Robolectric's settings start without one.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "3a5b1c9d2e4f6a7b");
        // A new process has no FileProvider paths yet; Robolectric keeps the last test's (its files dir) otherwise.
        ReflectionHelpers.setStaticField(FileProvider.class, "sCache", new HashMap<>());
        return follow(Robolectric.buildActivity(StartActivity.class).setup().get());
    }

    /** Starts every activity that {@code from} starts, in turn, until none starts another; returns the last. */
    public static Activity follow(Activity from) {
        Activity current = from;
        ShadowApplication app = Shadows.shadowOf(current.getApplication());
        while (idleUntil(() -> app.peekNextStartedActivity() != null, 3000)) {
            Intent next = app.getNextStartedActivity();
            if (next.getComponent() == null) {
                continue; // a system screen, such as the permission request
            }
            try {
                Class<? extends Activity> type =
                        Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                current = Robolectric.buildActivity(type, next).setup().get();
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
        return current;
    }

    /** Runs the main looper until {@code done} holds or {@code millis} pass. */
    public static boolean idleUntil(BooleanSupplier done, long millis) {
        long end = System.currentTimeMillis() + millis;
        while (true) {
            idle();
            if (done.getAsBoolean()) {
                return true;
            }
            if (System.currentTimeMillis() > end) {
                return false;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
    }

    public static void idle() {
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /** The visible texts and controls of a screen, one a line. */
    public static String screen(Activity activity) {
        StringBuilder out = new StringBuilder(activity.getClass().getSimpleName()).append('\n');
        describe(activity.getWindow().getDecorView(), out);
        return out.toString();
    }

    private static void describe(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append("  ").append(view.getClass().getSimpleName()).append(": ").append(((TextView) view).getText());
            if (view instanceof CompoundButton) {
                out.append(((CompoundButton) view).isChecked() ? " [on]" : " [off]");
            }
            out.append('\n');
        } else if (view.isClickable() && !(view instanceof ViewGroup)) {
            out.append("  ").append(view.getClass().getSimpleName()).append(" (control)\n");
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                describe(group.getChildAt(i), out);
            }
        }
    }
}
