package a3m.com.dsrl.equipment;

import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quaranix.csce.core.architecture.datasource.PreferenceDataSource;
import com.quaranix.csce.core.architecture.model.Equipment;
import com.quaranix.csce.core.architecture.model.EquipmentType;
import com.quaranix.csce.core.architecture.model.UserPermission;
import com.quaranix.csce.core.architecture.model.login.GuestUser;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.inject.Provider;

import a3m.com.dsrl.App3M;
import a3m.com.dsrl.ProgramHost;
import a3m.com.dsrl.R;
import a3m.com.dsrl.architecture.blenewarch.repo.IBaseRepository;
import a3m.com.dsrl.architecture.blenewarch.repo.RepositoryManager;
import a3m.com.dsrl.architecture.blenewarch.usecase.general.IBleConnectorUC;
import io.reactivex.schedulers.Schedulers;
import standin.ble.SimulatedBleClient;
import standin.ble.SimulatedDevice;
import standin.server.SovereigntyStandIn;
import standin.server.StandIns;

/**
 * The phone the equipment jobs run on (Bluetooth on, location allowed and on, the simulated equipment in range, the
 * server stand-ins), the rows the program stores, and the taps a user makes.
 */
final class EquipmentHost {

    /** Headsets of the simulated equipment: both advertise as Peltor. */
    static final String HEADSET = "D0:3E:5A:30:00:42";
    static final String HELMET_HEADSET = "D0:3E:5A:30:00:77";
    static final String WELDING_HELMET = "D0:3E:5A:40:01:02";

    /** The radio the program was handed, with the simulated equipment. */
    static SimulatedBleClient radio;

    private EquipmentHost() {
    }

    /** Takes a simulated device out of the phone's radio range. */
    static void outOfRange(String mac) {
        ((SimulatedDevice) radio.getBleDevice(mac)).setInRange(false);
    }

    /**
     * A new process of the program: background work and links left by earlier runs in this JVM (their applications'
     * scans, auto-connect monitors, repositories) are gone.
     */
    static void freshProcess() {
        Schedulers.shutdown();
        Schedulers.start();
        forgetRepositories();
    }

    private static void forgetRepositories() {
        for (EquipmentType type : EquipmentType.values()) {
            for (IBaseRepository repository
                    : RepositoryManager.getRepositories(type)) {
                repository.getConnectionManager().disconnect();
                RepositoryManager.deleteRepository(repository.getDeviceId());
            }
        }
    }

    /**
     * Ends the program's run as its process would end: the auto-connect monitor stops, the links it left up close and
     * its repositories are forgotten (they outlive one run's application).
     */
    static void closeLinks() {
        ((IBleConnectorUC)
                component("provideBleConnectorProvider")).release();
        forgetRepositories();
    }

    /** The phone's Android bond state with the device. */
    static int bondState(String mac) {
        return BluetoothAdapter.getDefaultAdapter().getRemoteDevice(mac).getBondState();
    }

    /** Bluetooth and location on and allowed, the radio with the simulated equipment, the servers. */
    static StandIns phone() throws Exception {
        freshProcess();
        Context app = RuntimeEnvironment.getApplication();
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID,
                "3a5b1c9d2e4f6a7b");
        Settings.Secure.putInt(app.getContentResolver(), Settings.Secure.LOCATION_MODE,
                Settings.Secure.LOCATION_MODE_HIGH_ACCURACY);
        Shadows.shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        Shadows.shadowOf(locations).setLocationEnabled(true);
        Shadows.shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        radio = new SimulatedBleClient(App3M.getInstance());
        App3M.getInstance().setBleClient(radio);
        StandIns servers = StandIns.start(Collections.singletonList("crew@site.test:pw"),
                Files.createTempDirectory("packages").toFile(), SovereigntyStandIn.shippedData());
        servers.applySetting();
        knownStates();
        return servers;
    }

    /**
     * The program's shared state holds Bluetooth and location as the phone has them, as after any of its screens with
     * the state banners. (Without it the first search asks Play services' location settings, which this host lacks.)
     */
    static void knownStates() {
        component("statesObservableProvider");
        ProgramHost.idle();
    }

    /** What the application's component provides under the provider field {@code name}. */
    @SuppressWarnings("unchecked")
    static <T> T component(String name) {
        try {
            Object component = App3M.getInstance().getApplicationComponent();
            Field field = component.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return ((Provider<T>) field.get(component)).get();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The phone's network is up and has internet access (validated). */
    static void validatedNetwork() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        Shadows.shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        Shadows.shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        Shadows.shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), capabilities);
    }

    /** The terms were accepted on an earlier run. */
    static void termsAccepted() {
        new PreferenceDataSource(RuntimeEnvironment.getApplication()
                .getSharedPreferences("UserPreferences", Context.MODE_PRIVATE))
                .setBoolean(PreferenceDataSource.Key.WELCOME_AGREE_TERMS, true);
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

    /** A headset row as the add flow saves it: the name typed and a six-month hygiene reminder from {@code hygieneStart}. */
    static Equipment storeHeadset(String mac, String name, EquipmentType type, long hygieneStart) {
        Equipment equipment = new Equipment(mac, "3M-CH1", "", "", 0, type.getDeviceTypeId());
        equipment.setNameUserDefined(name);
        equipment.enableHygieneKit(hygieneStart, 15552000000L);
        FlowManager.getModelAdapter(Equipment.class).insert(equipment);
        return equipment;
    }

    static List<Equipment> storedEquipment() {
        return SQLite.select().from(Equipment.class).queryList();
    }

    static Equipment stored(String mac) {
        for (Equipment equipment : storedEquipment()) {
            if (equipment.getId().equals(mac)) {
                return equipment;
            }
        }
        return null;
    }

    static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /** Runs the main looper, moving its clock on, until {@code done} holds. */
    static void await(String what, BooleanSupplier done, long millis) {
        assertTrue(what, ProgramHost.idleUntil(() -> {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return done.getAsBoolean();
        }, millis));
    }

    /** The fragment shown in the activity's container. */
    static Fragment shown(Activity activity) {
        return ((FragmentActivity) activity).getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    /** The first visible view showing {@code text}, or null. */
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

    /** Taps the row of the list that shows {@code text}. */
    static void tapRow(RecyclerView list, String text) {
        View row = row(list, text);
        assertTrue("no row " + text, row != null);
        row.performClick();
        ProgramHost.idle();
    }

    static View row(RecyclerView list, String text) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (text(list.getChildAt(i), text) != null) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** The dialog shown last, if it is still showing. */
    static AlertDialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog instanceof AlertDialog && dialog.isShowing() ? (AlertDialog) dialog : null;
    }
}
