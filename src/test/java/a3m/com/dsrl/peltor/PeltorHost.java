package a3m.com.dsrl.peltor;

import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.quaranix.csce.core.architecture.ble.BLEConnectionState;
import com.quaranix.csce.core.architecture.model.Equipment;
import com.quaranix.csce.core.architecture.model.EquipmentType;
import com.quaranix.csce.core.architecture.model.Equipment_Table;
import com.quaranix.csce.core.architecture.model.UserPermission;
import com.quaranix.csce.core.architecture.model.login.GuestUser;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import a3m.com.dsrl.App3M;
import a3m.com.dsrl.ProgramHost;
import a3m.com.dsrl.R;
import a3m.com.dsrl.architecture.blenewarch.repo.IBaseRepository;
import a3m.com.dsrl.architecture.blenewarch.repo.IPeltorRepository;
import a3m.com.dsrl.architecture.blenewarch.repo.RepositoryManager;
import a3m.com.dsrl.architecture.model.HygieneKitInterval;
import a3m.com.dsrl.ui.equipment.peltor.PeltorActivity;
import io.reactivex.schedulers.Schedulers;
import standin.ble.SimulatedBleClient;
import standin.ble.SimulatedDevice;
import standin.server.SovereigntyStandIn;
import standin.server.StandIns;

/** The phone the headset jobs run on, and the taps a user makes. */
final class PeltorHost {

    /** The simulated headset, and the helmet headset (no paired phone). */
    static final String HEADSET = "D0:3E:5A:30:00:42";
    static final String HELMET_HEADSET = "D0:3E:5A:30:00:77";

    private static StandIns servers;

    private PeltorHost() {
    }

    /**
     * A new process of the program, on a phone with Bluetooth and location on and allowed, the radio with the
     * simulated equipment and the server stand-ins. Background work, links and repositories an earlier test's run
     * left in this JVM go first (RxJava's schedulers and RepositoryManager are process-wide).
     */
    static void phone() throws Exception {
        // its spinners tell their listener of a changed selection on layout, as Android's do
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
        Schedulers.shutdown();
        Schedulers.start();
        for (EquipmentType type : EquipmentType.values()) {
            for (IBaseRepository repository : RepositoryManager.getRepositories(type)) {
                repository.getConnectionManager().disconnect();
                RepositoryManager.deleteRepository(repository.getDeviceId());
            }
        }
        if (servers != null) {
            servers.stop();
        }
        Context app = RuntimeEnvironment.getApplication();
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        Settings.Secure.putInt(app.getContentResolver(), Settings.Secure.LOCATION_MODE,
                Settings.Secure.LOCATION_MODE_HIGH_ACCURACY);
        Shadows.shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        Shadows.shadowOf(locations).setLocationEnabled(true);
        Shadows.shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        App3M.getInstance().setBleClient(new SimulatedBleClient(App3M.getInstance()));
        servers = StandIns.start(Collections.singletonList("crew@site.test:pw"),
                Files.createTempDirectory("packages").toFile(), SovereigntyStandIn.shippedData());
        servers.applySetting();
    }

    /** A guest as UserProfileUC.registerGuestUser stores one. */
    static void storeGuest() {
        GuestUser guest = new GuestUser();
        guest.setCompanyName("Acme Works");
        guest.setEmail("guest@acme.test");
        guest.setRegion("US");
        guest.setUserPermission(UserPermission.OPT_OUT_GENERAL.getValue());
        FlowManager.getModelAdapter(GuestUser.class).insert(guest);
    }

    /**
     * A headset row as the add flow saves it: advertised name, type, what the headset's Device Information told,
     * the typed name and the six-month hygiene reminder from {@code hygieneStart}.
     */
    static Equipment storeHeadset(String mac, String name, EquipmentType type, long hygieneStart) {
        SimulatedDevice device = (SimulatedDevice) App3M.getInstance().getBleClient().getBleDevice(mac);
        Equipment equipment = new Equipment(mac, device.getName(), "", "", 0, type.getDeviceTypeId());
        equipment.updateCharacteristic("00002A24-0000-1000-8000-00805F9B34FB", "CH1 headset");
        equipment.updateCharacteristic("00002A25-0000-1000-8000-00805F9B34FB", device.getName().substring(3));
        equipment.updateCharacteristic("00002A26-0000-1000-8000-00805F9B34FB", "1.5.6");
        equipment.setNameUserDefined(name);
        equipment.enableHygieneKit(hygieneStart, HygieneKitInterval.MONTH_6.getAction());
        FlowManager.getModelAdapter(Equipment.class).insert(equipment);
        return equipment;
    }

    static List<String> storedEquipment() {
        List<String> ids = new ArrayList<>();
        for (Equipment e : SQLite.select().from(Equipment.class).queryList()) {
            ids.add(e.getId() + "/" + e.getType() + "/" + e.getNameUserDefined());
        }
        return ids;
    }

    static Equipment stored(String mac) {
        return SQLite.select().from(Equipment.class).where(Equipment_Table.id.eq(mac)).querySingle();
    }

    /** From the program's start, the equipment list, a tap on the row named {@code name}: the headset screen. */
    static PeltorActivity openFromList(String name) {
        Activity main = ProgramHost.start();
        RecyclerView list = main.findViewById(R.id.device_list);
        if (!ProgramHost.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0, 10000)) {
            throw new AssertionError("not listed: " + ProgramHost.screen(main) + " stored " + storedEquipment());
        }
        tapRow(list, name);
        return (PeltorActivity) ProgramHost.follow(main);
    }

    /** The phone with a guest who added the headset {@code mac} as {@code name}; its screen opened from the list. */
    static PeltorActivity headsetScreen(String mac, String name, EquipmentType type, long hygieneStart) throws Exception {
        phone();
        storeGuest();
        storeHeadset(mac, name, type, hygieneStart);
        PeltorActivity screen = openFromList(name);
        await("connected", () -> headset(mac).getConnectionManager().getConnectionSubject().getValue()
                == BLEConnectionState.READY, 20000);
        return screen;
    }

    /** The program's own repository of the headset (reads go to the stand-in headset). */
    static IPeltorRepository headset(String mac) {
        return (IPeltorRepository) RepositoryManager.getRepository(mac, EquipmentType.PELTOR);
    }

    /** What the stand-in headset holds under {@code name} (its own state, not what the program shows). */
    @SuppressWarnings("unchecked")
    static <T> T held(String mac, String name) {
        Object device = App3M.getInstance().getBleClient().getBleDevice(mac);
        for (Class<?> type = device.getClass(); type != null; type = type.getSuperclass()) {
            try {
                java.lang.reflect.Field field = type.getDeclaredField(name);
                field.setAccessible(true);
                return (T) field.get(device);
            } catch (NoSuchFieldException e) {
                // declared higher up
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("the headset holds no " + name);
    }

    /** The headset's audio levels: phone, sidetone on, level, media, bass boost, PTT, on, level, radio, surround, balance, equalizer. */
    static byte[] audio(String mac) {
        return ((byte[]) held(mac, "audio")).clone();
    }

    /** Slides a seek bar to {@code value} with a finger. */
    static void slide(SeekBar bar, int value) {
        layout(bar);
        float x = bar.getPaddingLeft() + (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight())
                * (float) value / bar.getMax();
        float y = bar.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        ProgramHost.idle();
    }

    static void tab(PeltorActivity screen, int item) {
        ((BottomNavigationView) screen.findViewById(R.id.navigationView)).setSelectedItemId(item);
        ProgramHost.idle();
    }

    static void tap(View view) {
        assertTrue("not enabled: " + view, view.isEnabled());
        view.performClick();
        ProgramHost.idle();
    }

    /** Position of {@code view} in {@code list}'s coordinates: its centre. */
    private static float[] centre(RecyclerView list, View view) {
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 2f;
        for (View v = view; v != list; v = (View) v.getParent()) {
            x += v.getLeft();
            y += v.getTop();
        }
        return new float[]{x, y};
    }

    private static void touch(RecyclerView list, long down, int action, float x, float y) {
        list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0));
        ProgramHost.idle();
        layout(list);
    }

    /** Drags a row by its handle {@code handle} (press, move, release) a little past the top of {@code onto}. */
    static void drag(RecyclerView list, View handle, View onto) {
        layout(list);
        float[] from = centre(list, handle);
        float toY = from[1] + onto.getTop() - ((View) handle.getParent()).getTop() - 10;
        long down = SystemClock.uptimeMillis();
        touch(list, down, MotionEvent.ACTION_DOWN, from[0], from[1]);
        for (int step = 1; step <= 10; step++) {
            touch(list, down, MotionEvent.ACTION_MOVE, from[0], from[1] + (toY - from[1]) * step / 10f);
        }
        touch(list, down, MotionEvent.ACTION_UP, from[0], toY);
        pause(500);
    }

    /** Swipes {@code row} to the start edge with a finger put down on its middle. */
    static void swipe(RecyclerView list, View row) {
        layout(list);
        float[] from = centre(list, row);
        long down = SystemClock.uptimeMillis();
        touch(list, down, MotionEvent.ACTION_DOWN, from[0], from[1]);
        for (int step = 1; step <= 10; step++) {
            touch(list, down, MotionEvent.ACTION_MOVE, from[0] - list.getWidth() * 0.08f * step, from[1]);
        }
        touch(list, down, MotionEvent.ACTION_UP, from[0] - list.getWidth() * 0.8f, from[1]);
        pause(1000);
    }

    /** Whether the image view shows the drawable {@code id}. */
    static boolean shows(View image, int id) {
        Drawable drawable = ((ImageView) image).getDrawable();
        return drawable != null && Shadows.shadowOf(drawable).getCreatedFromResId() == id;
    }

    /** Types {@code text} into the field (the first text box inside {@code field}). */
    static void type(View field, String text) {
        EditText box = field instanceof EditText ? (EditText) field : first(field, EditText.class);
        assertTrue("no text box in " + field, box != null);
        box.setText(text);
        ProgramHost.idle();
    }

    static <V extends View> V first(View root, Class<V> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                V found = first(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the toolbar's menu item. */
    static void menu(Activity activity, int item) {
        Shadows.shadowOf(activity).clickMenuItem(item);
        ProgramHost.idle();
    }

    /** Taps the dialog's button (AlertDialog.BUTTON_*). */
    static void answer(int button) {
        AlertDialog dialog = dialog();
        assertTrue("no dialog", dialog != null);
        dialog.getButton(button).performClick();
        ProgramHost.idle();
    }

    static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    static void await(String what, BooleanSupplier done, long millis) {
        assertTrue(what, ProgramHost.idleUntil(() -> {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return done.getAsBoolean();
        }, millis));
    }

    /** Lets the program and the headset run for {@code millis}. */
    static void pause(long millis) {
        ProgramHost.idleUntil(() -> {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return false;
        }, millis);
    }

    static Fragment shown(Activity activity) {
        return ((FragmentActivity) activity).getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    static TextView text(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = text(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    static void tapRow(RecyclerView list, String text) {
        row(list, text).performClick();
        ProgramHost.idle();
    }

    /** The row of the list that shows {@code text}. */
    static View row(RecyclerView list, String text) {
        layout(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (text(list.getChildAt(i), text) != null) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + text);
    }

    static AlertDialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog instanceof AlertDialog && dialog.isShowing() ? (AlertDialog) dialog : null;
    }
}
