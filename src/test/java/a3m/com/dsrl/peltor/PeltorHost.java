package a3m.com.dsrl.peltor;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.support.design.widget.BottomNavigationView;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.quaranix.csce.core.architecture.ble.BLEConnectionState;
import com.quaranix.csce.core.architecture.model.Equipment;
import com.quaranix.csce.core.architecture.model.EquipmentType;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.List;

import a3m.com.dsrl.App3M;
import a3m.com.dsrl.ProgramHost;
import a3m.com.dsrl.R;
import a3m.com.dsrl.architecture.blenewarch.repo.IPeltorRepository;
import a3m.com.dsrl.architecture.blenewarch.repo.RepositoryManager;
import a3m.com.dsrl.architecture.model.HygieneKitInterval;
import a3m.com.dsrl.ui.equipment.peltor.PeltorActivity;
import standin.ble.SimulatedDevice;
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
        ProgramHost.freshProcess();
        if (servers != null) {
            servers.stop();
        }
        ProgramHost.bluetoothAndLocationOn();
        ProgramHost.simulatedRadio();
        servers = ProgramHost.servers(null);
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

    /** From the program's start, the equipment list, a tap on the row named {@code name}: the headset screen. */
    static PeltorActivity openFromList(String name) {
        Activity main = ProgramHost.start();
        RecyclerView list = main.findViewById(R.id.device_list);
        if (!ProgramHost.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0, 10000)) {
            throw new AssertionError("not listed: " + ProgramHost.screen(main) + " stored " + storedEquipment());
        }
        ProgramHost.tapRow(list, name);
        return (PeltorActivity) ProgramHost.follow(main);
    }

    /** The phone with a guest who added the headset {@code mac} as {@code name}; its screen opened from the list. */
    static PeltorActivity headsetScreen(String mac, String name, EquipmentType type, long hygieneStart) throws Exception {
        phone();
        ProgramHost.storeGuest();
        storeHeadset(mac, name, type, hygieneStart);
        PeltorActivity screen = openFromList(name);
        ProgramHost.await("connected", () -> headset(mac).getConnectionManager().getConnectionSubject().getValue()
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
        ProgramHost.layout(bar);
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
        ProgramHost.layout(list);
    }

    /** Drags a row by its handle {@code handle} (press, move, release) a little past the top of {@code onto}. */
    static void drag(RecyclerView list, View handle, View onto) {
        ProgramHost.layout(list);
        float[] from = centre(list, handle);
        float toY = from[1] + onto.getTop() - ((View) handle.getParent()).getTop() - 10;
        long down = SystemClock.uptimeMillis();
        touch(list, down, MotionEvent.ACTION_DOWN, from[0], from[1]);
        for (int step = 1; step <= 10; step++) {
            touch(list, down, MotionEvent.ACTION_MOVE, from[0], from[1] + (toY - from[1]) * step / 10f);
        }
        touch(list, down, MotionEvent.ACTION_UP, from[0], toY);
        ProgramHost.pause(500);
    }

    /** Swipes {@code row} to the start edge with a finger put down on its middle. */
    static void swipe(RecyclerView list, View row) {
        ProgramHost.layout(list);
        float[] from = centre(list, row);
        long down = SystemClock.uptimeMillis();
        touch(list, down, MotionEvent.ACTION_DOWN, from[0], from[1]);
        for (int step = 1; step <= 10; step++) {
            touch(list, down, MotionEvent.ACTION_MOVE, from[0] - list.getWidth() * 0.08f * step, from[1]);
        }
        touch(list, down, MotionEvent.ACTION_UP, from[0] - list.getWidth() * 0.8f, from[1]);
        ProgramHost.pause(1000);
    }

    /** Whether the image view shows the drawable {@code id}. */
    static boolean shows(View image, int id) {
        Drawable drawable = ((ImageView) image).getDrawable();
        return drawable != null && Shadows.shadowOf(drawable).getCreatedFromResId() == id;
    }

    /** Types {@code text} into the field (the first text box inside {@code field}). */
    static void type(View field, String text) {
        EditText box = ProgramHost.first(field, EditText.class);
        assertTrue("no text box in " + field, box != null);
        box.setText(text);
        ProgramHost.idle();
    }

    /** Taps the toolbar's menu item. */
    static void menu(Activity activity, int item) {
        Shadows.shadowOf(activity).clickMenuItem(item);
        ProgramHost.idle();
    }

    /** Taps the dialog's button (AlertDialog.BUTTON_*). */
    static void answer(int button) {
        AlertDialog dialog = ProgramHost.dialog();
        assertTrue("no dialog", dialog != null);
        dialog.getButton(button).performClick();
        ProgramHost.idle();
    }
}
