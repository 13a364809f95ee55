package a3m.com.dsrl.dsrl;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.BottomNavigationView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.quaranix.csce.core.architecture.ble.BLEConnectionState;
import com.quaranix.csce.core.architecture.model.Equipment;
import com.quaranix.csce.core.architecture.model.EquipmentType;
import com.quaranix.csce.core.architecture.repository.IEquipmentRepository;
import com.quaranix.csce.core.architecture.repository.ILoginRepository;

import androidx.work.Configuration;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;

import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import a3m.com.dsrl.App3M;
import a3m.com.dsrl.R;
import a3m.com.dsrl.ProgramHost;
import a3m.com.dsrl.architecture.blenewarch.repo.IBaseRepository;
import a3m.com.dsrl.architecture.blenewarch.repo.RepositoryManager;
import io.reactivex.disposables.Disposable;
import a3m.com.dsrl.ui.equipment.EquipmentActivity;
import standin.ble.SimulatedBleClient;
import standin.ble.SimulatedDevice;

/**
 * What the program has stored and holds open when it opens a DSRL or SmartHook screen: the radio
 * with the simulated equipment, the server stand-ins, a signed-in user with its IoT hub
 * credentials (the sign-in screen's two calls), the equipment row the add flow saves and the link
 * it leaves up.
 */
public final class Stored {

    public static final String LIFELINE = "D0:3E:5A:10:02:31";
    public static final String LIFELINE_NAME = "3M LL100231";
    public static final String SMART_HOOK = "D0:3E:5A:20:04:17";
    public static final String SMART_HOOK_NAME = "3M SH200417";

    private Stored() {
    }

    public static App3M app() {
        return App3M.getInstance();
    }

    /**
     * The phone's id and the radio with the simulated equipment. Repositories cached by an
     * earlier test's application (RepositoryManager is process-wide) are let go first.
     */
    public static void radio() {
        if (System.getenv("DSRL_TEST_LOG") != null) {
            org.robolectric.shadows.ShadowLog.stream = System.out;
        }
        // services an earlier test started end with it (their collected devices are process-wide)
        for (org.robolectric.android.controller.ServiceController<? extends android.app.Service> service : SERVICES.values()) {
            service.destroy();
        }
        SERVICES.clear();
        DELIVERED.clear();
        ProgramHost.forgetRepositories(IBaseRepository::release);
        ProgramHost.bluetoothOn();
        ProgramHost.simulatedRadio();
        workManager();
    }

    /**
     * On a device WorkManager starts from its manifest provider; Robolectric starts no providers,
     * and an earlier test's instance (a static) belongs to that test's application.
     */
    private static void workManager() {
        try {
            for (String name : new String[]{"sDelegatedInstance", "sDefaultInstance"}) {
                Field field = WorkManagerImpl.class.getDeclaredField(name);
                field.setAccessible(true);
                field.set(null, null);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        WorkManager.initialize(app(), new Configuration.Builder().build());
    }

    /** Signs in and registers the phone, as AuthPresenter does. */
    public static void signIn() {
        ILoginRepository login = ProgramHost.component("provideLoginRepositoryProvider");
        assertTrue(login.attemptLogin(ProgramHost.USER, "pw").blockingFirst());
        assertTrue(login.registerDevice(ProgramHost.ANDROID_ID, "phone").blockingFirst());
    }

    public static IEquipmentRepository equipment() {
        return ProgramHost.component("provideEquipmentRepositoryProvider");
    }

    /**
     * The add flow for a device in range: connect (the connect screen), then save the row built
     * from the found device (id, advertised name, type) with the characteristics read on READY,
     * owner and location (the add screen).
     */
    @SuppressWarnings("unchecked")
    public static Equipment add(String mac, String name, String owner, String location, EquipmentType type) {
        IBaseRepository repository = connect(mac, type);
        Equipment equipment = new Equipment(mac, name, owner, location, 0, type.getDeviceTypeId());
        Map<String, String> characteristics = repository.getConnectionManager().getCharacteristicsMap();
        for (String uuid : characteristics.keySet()) {
            equipment.updateCharacteristic(uuid, characteristics.get(uuid));
        }
        equipment().addEquipment(equipment).blockingFirst();
        // READY also has the identifier asked and written to the row (read, change, write): the
        // add screen is done once it is in
        ProgramHost.idleUntil(() -> {
            Object row = equipment().getEquipment(mac).blockingFirst();
            return row instanceof com.quaranix.csce.core.architecture.model.Optional.Value
                    && !android.text.TextUtils.isEmpty(((com.quaranix.csce.core.architecture.model.Optional.Value<Equipment>) row)
                    .getValue().getPeripheralDeviceId());
        }, 5000);
        return equipment;
    }

    /** Connects the equipment's repository, as the add flow's connect screen does, and waits for READY. */
    public static IBaseRepository connect(String mac, EquipmentType type) {
        IBaseRepository repository = RepositoryManager.getRepository(mac, type);
        AtomicReference<BLEConnectionState> state = new AtomicReference<>();
        Disposable d = repository.getConnectionManager().connect().subscribe(state::set);
        assertTrue(mac + " not ready: " + state.get(),
                ProgramHost.idleUntil(() -> state.get() == BLEConnectionState.READY, 60000));
        d.dispose();
        return repository;
    }

    /** Starts the activity with the intent {@code start} makes, as the program starts it. */
    public static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The lifeline's own screen, started as EquipmentActivity.start starts it. */
    public static EquipmentActivity openLifeline() {
        return open(EquipmentActivity.class, new Intent(app(), EquipmentActivity.class)
                .putExtra(EquipmentActivity.ARG_MAC_ADDR, LIFELINE)
                .putExtra(EquipmentActivity.ARG_DEVICE_NAME, LIFELINE_NAME));
    }

    /** The SmartHook's own screen, started as SmartHookActivity.start starts it. */
    public static a3m.com.dsrl.ui.equipment.smarthook.SmartHookActivity openSmartHook() {
        return open(a3m.com.dsrl.ui.equipment.smarthook.SmartHookActivity.class,
                new Intent(app(), a3m.com.dsrl.ui.equipment.smarthook.SmartHookActivity.class)
                        .putExtra(a3m.com.dsrl.ui.main.MainActivity.EXTRA_MAC_ADDR, SMART_HOOK)
                        .putExtra(a3m.com.dsrl.ui.main.MainActivity.EXTRA_DEVICE_NAME, SMART_HOOK_NAME));
    }

    private static final Map<Class<?>, org.robolectric.android.controller.ServiceController<? extends android.app.Service>> SERVICES =
            new java.util.HashMap<>();
    /** Every intent delivered to a service, in order. */
    public static final java.util.List<Intent> DELIVERED = new java.util.ArrayList<>();

    /** Delivers the services the program started, as Android does: one instance per service class. */
    public static void deliverServices() {
        org.robolectric.shadows.ShadowApplication shadow = org.robolectric.Shadows.shadowOf(app());
        Intent intent;
        while ((intent = shadow.getNextStartedService()) != null) {
            try {
                Class<? extends android.app.Service> type =
                        Class.forName(intent.getComponent().getClassName()).asSubclass(android.app.Service.class);
                org.robolectric.android.controller.ServiceController<? extends android.app.Service> controller = SERVICES.get(type);
                if (controller == null) {
                    controller = Robolectric.buildService(type).create();
                    SERVICES.put(type, controller);
                }
                DELIVERED.add(intent);
                controller.withIntent(intent).startCommand(0, DELIVERED.size());
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Runs the main looper and the started services until {@code done} holds or {@code millis} pass. */
    public static boolean idleUntil(java.util.function.BooleanSupplier done, long millis) {
        return ProgramHost.idleUntil(() -> {
            deliverServices();
            return done.getAsBoolean();
        }, millis);
    }

    /** Taps a tab of the bottom navigation. */
    public static void tab(Activity activity, int itemId) {
        ((BottomNavigationView) activity.findViewById(R.id.navigation)).setSelectedItemId(itemId);
        ProgramHost.idle();
    }

    /** The simulated device with this address. */
    public static SimulatedDevice device(String mac) {
        for (SimulatedDevice device : ((SimulatedBleClient) app().getBleClient()).equipment()) {
            if (device.getMacAddress().equals(mac)) {
                return device;
            }
        }
        throw new IllegalArgumentException(mac);
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Waits until the view's text holds {@code expected}; returns the text. */
    public static String waitText(Activity activity, int id, String expected) {
        ProgramHost.idleUntil(() -> text(activity, id).contains(expected), 40000);
        return text(activity, id);
    }

    /** The usage screen's rows, as its list binds them: name to shown value. */
    public static Map<String, String> usageRows(Activity activity) {
        return rows(activity.getWindow().getDecorView(), R.id.usage_rv, R.id.param_name, R.id.value1);
    }

    /** The rows a list under {@code root} binds: name to the values, joined by "/". */
    public static Map<String, String> rows(View root, int listId, int nameId, int... valueIds) {
        Map<String, String> rows = new java.util.LinkedHashMap<>();
        for (View row : bind(root == null ? null : root.findViewById(listId))) {
            StringBuilder values = new StringBuilder();
            for (int id : valueIds) {
                values.append(values.length() == 0 ? "" : "/").append(((TextView) row.findViewById(id)).getText());
            }
            rows.put(((TextView) row.findViewById(nameId)).getText().toString(), values.toString());
        }
        return rows;
    }

    /** Taps the usage screen's row with this name. */
    public static void tapUsageRow(Activity activity, String name) {
        for (View row : bind(activity.findViewById(R.id.usage_rv))) {
            if (name.equals(((TextView) row.findViewById(R.id.param_name)).getText().toString())) {
                row.findViewById(R.id.root).performClick();
                ProgramHost.idle();
                return;
            }
        }
        throw new AssertionError("no row " + name);
    }

    /** The rows the list's adapter binds, each in a holder of its own (none without a list or adapter). */
    @SuppressWarnings("unchecked")
    private static List<View> bind(RecyclerView list) {
        List<View> rows = new ArrayList<>();
        if (list == null || list.getAdapter() == null) {
            return rows;
        }
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            rows.add(holder.itemView);
        }
        return rows;
    }

    /** A log entry as ReadLogFlow stores it from a bulk frame. */
    public static a3m.com.dsrl.db.model.LogEntry logEntry(String mac, int sequence, int time, int category, int info0, int info1) {
        a3m.com.dsrl.db.model.LogEntry entry = new a3m.com.dsrl.db.model.LogEntry();
        entry.setDeviceId(mac);
        entry.setSequenceNumber(sequence);
        entry.setTimestamp(time);
        entry.setCategoryId((byte) category);
        entry.setPayload(new byte[]{(byte) info0, (byte) info1});
        if (category == 0x12) {
            entry.setReversalCount(info0);
            entry.setExtendAndRetract(info1);
        }
        return entry;
    }
}
