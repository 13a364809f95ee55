package a3m.com.dsrl.speedglas;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import com.quaranix.csce.core.architecture.broadcast.LocationStateReceiver;
import com.quaranix.csce.core.architecture.datasource.EquipmentDatasource;
import com.quaranix.csce.core.architecture.model.Equipment;
import com.quaranix.csce.core.architecture.model.EquipmentType;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import io.reactivex.disposables.Disposable;

import a3m.com.dsrl.App3M;
import a3m.com.dsrl.ProgramHost;
import a3m.com.dsrl.R;
import a3m.com.dsrl.architecture.blenewarch.repo.RepositoryManager;
import a3m.com.dsrl.architecture.blenewarch.repo.speedglas.ISpeedglasRepository;
import a3m.com.dsrl.ble.command.response.speedglas.SpeedglasSUCmdResponse;
import a3m.com.dsrl.ui.equipment.speedglas.SpeedglasActivity;
import standin.ble.SimulatedBleClient;

/**
 * The steps of the Speedglas jobs' runs: the phone and the stand-in helmets, the main thread's clock kept with the
 * wall clock (the helmet screens animate without end, and the program waits on it with postDelayed), and tapping
 * what a screen shows.
 */
final class Helmets {

    private static long clock = -1;

    private Helmets() {
    }

    /**
     * The phone: Bluetooth on, location on and allowed to the program, screen frames drawn as the clock passes; and
     * App3M handed the simulated radio with the default equipment, as a run with equipment does.
     */
    static SimulatedBleClient radio() {
        Application app = RuntimeEnvironment.getApplication();
        ProgramHost.bluetoothAndLocationOn();
        Shadows.shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        // The program has seen location go on, as on a phone where a screen of it (BaseActivity) was open then:
        // the stand-in phone has no Google Play services to answer the program's own location-settings request.
        new LocationStateReceiver().onReceive(app, new Intent(LocationManager.PROVIDERS_CHANGED_ACTION));
        ShadowChoreographer.setPaused(true);
        clock = -1;
        // RepositoryManager outlives a test: repositories an earlier test's application made talk to that test's radio
        ProgramHost.forgetRepositories(repository -> { });
        return ProgramHost.simulatedRadio();
    }

    /**
     * A helmet the program has stored, as its add step stores it (AddEquipmentPresenter.setFoundDevice and the
     * save step): id = address, the advertised name as both names, the model's device type; the connection brings
     * in the device information.
     */
    static Equipment stored(String mac, String name, EquipmentType type) {
        Equipment equipment = new Equipment(mac, name, "", "", 0, type.getDeviceTypeId());
        equipment.setNameUserDefined(name);
        new EquipmentDatasource().addEquipment(equipment);
        return equipment;
    }

    /** The phone with the helmet {@code mac} stored as {@code name}; its screen open, once it shows the helmet's shade. */
    static Activity ready(String mac, String name, EquipmentType type) {
        radio();
        stored(mac, name, type);
        Activity screen = open(mac, type);
        waitValue(screen, R.id.shadeView, "10");
        return screen;
    }

    /** The helmet's screen, opened as the equipment list opens it (SpeedglasActivity.start). */
    static Activity open(String mac, EquipmentType type) {
        // the list's own screen, started from the launcher
        Activity list = Robolectric.buildActivity(Activity.class).setup().get();
        SpeedglasActivity.Companion.start(list, mac, type);
        Intent intent = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Activity screen = Robolectric.buildActivity(SpeedglasActivity.class, intent).setup().get();
        idle();
        return screen;
    }

    /**
     * From the program's start: terms agreed, Welding protection, {@code typeRow}, Next; the scan lists the helmets
     * around, {@code helmetRow} is tapped, and the add screen is saved with the guest's e-mail and company (the
     * server stand-ins must be up). Returns the screen the program rests on (the equipment list).
     */
    static Activity addByScan(String typeRow, String helmetRow) {
        Activity screen = ProgramHost.start();
        tap(screen, "Agree");
        tap(screen, "Welding protection");
        screen = follow(screen);
        tap(screen, typeRow);
        tap(screen, "Next");
        screen = follow(screen);
        tap(screen, helmetRow);
        View root = screen.getWindow().getDecorView();
        if (!idleUntil(() -> button(root, "Save") != null, 20000)) {
            throw new AssertionError("not added: " + describe(root));
        }
        ProgramHost.first(screen.findViewById(R.id.addEquipEmailView), EditText.class).setText("welder@example.com");
        ProgramHost.first(screen.findViewById(R.id.addEquipCompanyNameView), EditText.class).setText("Steel Works");
        press(root, "Save");
        return follow(screen);
    }

    /** The fragment of {@code type} the screen holds, or null. */
    static <T extends Fragment> T fragment(Activity screen, Class<T> type) {
        return fragment(((FragmentActivity) screen).getSupportFragmentManager().getFragments(), type);
    }

    private static <T extends Fragment> T fragment(List<Fragment> fragments, Class<T> type) {
        for (Fragment fragment : fragments) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
            T inner = fragment.isAdded() ? fragment(fragment.getChildFragmentManager().getFragments(), type) : null;
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    /** Runs the main looper, its clock moved on by the wall-clock time since the last call. */
    static void idle() {
        long now = System.currentTimeMillis();
        long step = clock < 0 ? 0 : Math.max(0, now - clock);
        clock = now;
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(step));
    }

    /** Runs the main looper, its clock kept with the wall clock, until {@code done} holds or {@code millis} pass. */
    static boolean idleUntil(BooleanSupplier done, long millis) {
        return ProgramHost.idleUntil(Helmets::idle, done, millis);
    }

    /** {@link ProgramHost#follow(Activity)}, the main looper's clock kept with the wall clock. */
    static Activity follow(Activity from) {
        return ProgramHost.follow(from, Helmets::idle);
    }

    /** Whether {@code root} shows {@code text} within 10 s. */
    static boolean shows(View root, String text) {
        return idleUntil(() -> ProgramHost.text(root, text) != null, 10000);
    }

    /** Waits until {@code activity} shows {@code text}, then taps it (or its nearest clickable parent). */
    static void tap(Activity activity, String text) {
        tap(activity.getWindow().getDecorView(), text);
    }

    /** Waits until {@code root} shows {@code text}, then taps it (or its nearest clickable parent). */
    static void tap(View root, String text) {
        if (!idleUntil(() -> ProgramHost.text(root, text) != null, 15000)) {
            throw new AssertionError("no \"" + text + "\" on " + describe(root));
        }
        View view = ProgramHost.text(root, text);
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        idle();
    }

    /** Waits until {@code root} shows a button {@code text}, then taps it. */
    static void press(View root, String text) {
        if (!idleUntil(() -> button(root, text) != null, 15000)) {
            throw new AssertionError("no button \"" + text + "\" on " + describe(root));
        }
        button(root, text).performClick();
        idle();
    }

    private static View button(View root, String text) {
        return ProgramHost.find(root, true, v -> v instanceof Button && text.contentEquals(((Button) v).getText()));
    }

    /** The dialog shown last. */
    static View dialog() {
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog == null || !dialog.isShowing()) {
            throw new AssertionError("no dialog shown");
        }
        return dialog.getWindow().getDecorView();
    }

    /** What a view shows, one text a line. */
    static String describe(View root) {
        StringBuilder out = new StringBuilder();
        describe(root, out);
        return out.toString();
    }

    private static void describe(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                describe(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** The value a VolumeView (shade, sensitivity, delay) shows. */
    static String value(Activity activity, int volumeViewId) {
        return ((TextView) activity.findViewById(volumeViewId).findViewById(R.id.volume_value_view)).getText().toString();
    }

    /** Waits until the VolumeView shows {@code value}. */
    static void waitValue(Activity activity, int volumeViewId, String value) {
        if (!idleUntil(() -> value.equals(value(activity, volumeViewId)), 15000)) {
            throw new AssertionError("shows " + value(activity, volumeViewId) + ", not " + value);
        }
    }

    /** The wearer's finger on a VolumeView's bar at {@code progress}, lifted there. */
    static void slide(Activity activity, int volumeViewId, int progress) {
        SeekBar bar = activity.findViewById(volumeViewId).findViewById(R.id.volume_seek_bar);
        if (!idleUntil(() -> bar.isEnabled() && bar.getWidth() > 0, 15000)) {
            throw new AssertionError("the bar is not there to touch");
        }
        int track = bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight();
        float x = bar.getPaddingLeft() + track * (progress - bar.getMin()) / (float) (bar.getMax() - bar.getMin());
        float y = bar.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    /** What the helmet reports last, read through the program's repository for it. */
    static SpeedglasSUCmdResponse reported(String mac, EquipmentType type) {
        ISpeedglasRepository repository = (ISpeedglasRepository) RepositoryManager.getRepository(mac, type);
        List<SpeedglasSUCmdResponse> seen = new ArrayList<>();
        Disposable reading = repository.requestStatusUpdate().subscribe(seen::add, e -> { });
        idleUntil(() -> !seen.isEmpty(), 10000);
        reading.dispose();
        return seen.isEmpty() ? null : seen.get(seen.size() - 1);
    }

    /** Waits until the helmet reports what {@code check} looks for; returns that report. */
    static SpeedglasSUCmdResponse reportedWhen(String mac, EquipmentType type, Predicate<SpeedglasSUCmdResponse> check) {
        SpeedglasSUCmdResponse[] last = new SpeedglasSUCmdResponse[1];
        idleUntil(() -> {
            last[0] = reported(mac, type);
            return last[0] != null && check.test(last[0]);
        }, 15000);
        return last[0];
    }

    /** The row the list shows now at {@code position}. */
    static View row(RecyclerView rows, int position) {
        idleUntil(() -> !rows.isAnimating() && !rows.isLayoutRequested(), 5000);
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (rows.getChildAdapterPosition(rows.getChildAt(i)) == position) {
                return rows.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + position);
    }
}
