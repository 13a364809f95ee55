package a3m.com.dsrl;

import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.quaranix.csce.core.architecture.datasource.PreferenceDataSource;
import com.quaranix.csce.core.architecture.model.Equipment;
import com.quaranix.csce.core.architecture.model.EquipmentType;
import com.quaranix.csce.core.architecture.model.Equipment_Table;
import com.quaranix.csce.core.architecture.model.UserPermission;
import com.quaranix.csce.core.architecture.model.login.GuestUser;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Collections;
import java.util.HashMap;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;
import java.util.function.Predicate;

import javax.inject.Provider;

import a3m.com.dsrl.architecture.blenewarch.repo.IBaseRepository;
import a3m.com.dsrl.architecture.blenewarch.repo.RepositoryManager;
import a3m.com.dsrl.ui.login.StartActivity;
import io.reactivex.schedulers.Schedulers;
import standin.ble.SimulatedBleClient;
import standin.server.SovereigntyStandIn;
import standin.server.StandIns;

/**
 * The Android host's part, under Robolectric: starts the program at its launcher, starts each activity that the
 * program starts, runs the main looper while RxJava's background work finishes, and reads what a screen shows.
 */
public final class ProgramHost {

    /** The phone's ANDROID_ID (DeviceUtil.getDeviceId), and the crew's account on the server stand-ins. */
    public static final String ANDROID_ID = "3a5b1c9d2e4f6a7b";
    public static final String USER = "crew@site.test";

    private ProgramHost() {
    }

    /** Starts StartActivity and follows the activities it starts; returns the one the program rests on. */
    public static Activity start() {
        // A device has an ANDROID_ID (DeviceUtil.getDeviceId); Robolectric's settings start without one.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, ANDROID_ID);
        // A new process has no FileProvider paths yet; Robolectric keeps the last test's (its files dir) otherwise.
        ReflectionHelpers.setStaticField(FileProvider.class, "sCache", new HashMap<>());
        return follow(Robolectric.buildActivity(StartActivity.class).setup().get());
    }

    /** Starts every activity that {@code from} starts, in turn, until none starts another; returns the last. */
    public static Activity follow(Activity from) {
        return follow(from, ProgramHost::idle);
    }

    /** {@link #follow(Activity)}, running the main looper with {@code step}. */
    public static Activity follow(Activity from, Runnable step) {
        Activity current = from;
        ShadowApplication app = Shadows.shadowOf(current.getApplication());
        while (idleUntil(step, () -> app.peekNextStartedActivity() != null, 3000)) {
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
        return idleUntil(ProgramHost::idle, done, millis);
    }

    /** Runs the main looper with {@code step} until {@code done} holds or {@code millis} pass. */
    public static boolean idleUntil(Runnable step, BooleanSupplier done, long millis) {
        long end = System.currentTimeMillis() + millis;
        while (true) {
            step.run();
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

    /** Runs the main looper, moving its clock on, until {@code done} holds; fails with {@code what} otherwise. */
    public static void await(String what, BooleanSupplier done, long millis) {
        assertTrue(what, idleUntil(() -> {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return done.getAsBoolean();
        }, millis));
    }

    /** Lets the program and the equipment run for {@code millis}, the main looper's clock moving on. */
    public static void pause(long millis) {
        idleUntil(() -> {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return false;
        }, millis);
    }

    /**
     * A new process of the program: RxJava's schedulers and RepositoryManager are process-wide, so the background
     * work, links and repositories of earlier runs in this JVM go.
     */
    public static void freshProcess() {
        Schedulers.shutdown();
        Schedulers.start();
        forgetRepositories(repository -> repository.getConnectionManager().disconnect());
    }

    /** Forgets every repository RepositoryManager holds (it is process-wide), after {@code first} on each. */
    public static void forgetRepositories(Consumer<IBaseRepository> first) {
        for (EquipmentType type : EquipmentType.values()) {
            for (IBaseRepository repository : RepositoryManager.getRepositories(type)) {
                first.accept(repository);
                RepositoryManager.deleteRepository(repository.getDeviceId());
            }
        }
    }

    /** Hands the program a radio with the simulated equipment. */
    public static SimulatedBleClient simulatedRadio() {
        SimulatedBleClient radio = new SimulatedBleClient(App3M.getInstance());
        App3M.getInstance().setBleClient(radio);
        return radio;
    }

    /** The phone's id, and Bluetooth on. */
    public static void bluetoothOn() {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, ANDROID_ID);
        Shadows.shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
    }

    /** The user granted location earlier (BaseActivity asks for it on every screen otherwise). */
    public static void locationGranted() {
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /** The phone's id, Bluetooth on, location allowed and on (high accuracy, GPS). */
    public static void bluetoothAndLocationOn() {
        Context app = RuntimeEnvironment.getApplication();
        locationGranted();
        Settings.Secure.putInt(app.getContentResolver(), Settings.Secure.LOCATION_MODE,
                Settings.Secure.LOCATION_MODE_HIGH_ACCURACY);
        bluetoothOn();
        LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        Shadows.shadowOf(locations).setLocationEnabled(true);
        Shadows.shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
    }

    /** The server stand-ins (firmware packages from {@code packages}, else none), the app pointed at them. */
    public static StandIns servers(File packages) throws Exception {
        StandIns servers = StandIns.start(Collections.singletonList(USER + ":pw"),
                packages == null ? Files.createTempDirectory("packages").toFile() : packages,
                SovereigntyStandIn.shippedData());
        servers.applySetting();
        return servers;
    }

    /** What the application's component provides under the provider field {@code name}. */
    @SuppressWarnings("unchecked")
    public static <T> T component(String name) {
        try {
            Object component = App3M.getInstance().getApplicationComponent();
            Field field = component.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return ((Provider<T>) field.get(component)).get();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The program's preferences (CoreStorageModule). */
    public static PreferenceDataSource prefs() {
        return new PreferenceDataSource(RuntimeEnvironment.getApplication()
                .getSharedPreferences("UserPreferences", Context.MODE_PRIVATE));
    }

    /** The terms were accepted on an earlier run (TermsFragment's agree). */
    public static void termsAccepted() {
        prefs().setBoolean(PreferenceDataSource.Key.WELCOME_AGREE_TERMS, true);
    }

    /** A guest as UserProfileUC.registerGuestUser stores one while adding equipment. */
    public static void storeGuest() {
        GuestUser guest = new GuestUser();
        guest.setCompanyName("Acme Works");
        guest.setEmail("guest@acme.test");
        guest.setRegion("US");
        guest.setUserPermission(UserPermission.OPT_OUT_GENERAL.getValue());
        FlowManager.getModelAdapter(GuestUser.class).insert(guest);
    }

    /** The equipment row the program stored for {@code mac}, or null. */
    public static Equipment stored(String mac) {
        return SQLite.select().from(Equipment.class).where(Equipment_Table.id.eq(mac)).querySingle();
    }

    public static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /** The first view from {@code root} down that {@code test} holds for (with {@code visible}, visible ones only). */
    public static View find(View root, boolean visible, Predicate<View> test) {
        if (visible && root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (test.test(root)) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), visible, test);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The first visible view showing exactly {@code text}, or null. */
    public static TextView text(View root, String text) {
        return (TextView) find(root, true, v -> v instanceof TextView && text.contentEquals(((TextView) v).getText()));
    }

    /** The first view of {@code type} from {@code root} down, or null. */
    public static <V extends View> V first(View root, Class<V> type) {
        return type.cast(find(root, false, type::isInstance));
    }

    /** Lays the view out on a 1080 x 1920 screen. */
    public static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    /** The row of the list that shows {@code text}, or null. */
    public static View row(RecyclerView list, String text) {
        layout(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (text(list.getChildAt(i), text) != null) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** Taps the row of the list that shows {@code text}. */
    public static void tapRow(RecyclerView list, String text) {
        View row = row(list, text);
        assertTrue("no row " + text, row != null);
        row.performClick();
        idle();
    }

    /** The fragment shown in the activity's container. */
    public static Fragment shown(Activity activity) {
        return ((FragmentActivity) activity).getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    /** The dialog shown last, if it is still showing. */
    public static AlertDialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog instanceof AlertDialog && dialog.isShowing() ? (AlertDialog) dialog : null;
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
