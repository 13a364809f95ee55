package a3m.com.dsrl.equipment;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import com.polidea.rxandroidble2.RxBleConnection.RxBleConnectionState;
import com.quaranix.csce.core.architecture.model.Equipment;
import com.quaranix.csce.core.architecture.model.EquipmentType;
import com.raizlabs.android.dbflow.config.FlowManager;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import a3m.com.dsrl.ProgramHost;
import a3m.com.dsrl.architecture.blenewarch.usecase.general.IBleConnectorUC;
import standin.ble.SimulatedBleClient;
import standin.ble.SimulatedDevice;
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
     * Ends the program's run as its process would end: the auto-connect monitor stops, the links it left up close and
     * its repositories are forgotten (they outlive one run's application).
     */
    static void closeLinks() {
        ((IBleConnectorUC)
                ProgramHost.component("provideBleConnectorProvider")).release();
        ProgramHost.forgetRepositories(repository -> repository.getConnectionManager().disconnect());
    }

    /** The phone's Android bond state with the device. */
    static int bondState(String mac) {
        return BluetoothAdapter.getDefaultAdapter().getRemoteDevice(mac).getBondState();
    }

    /** The state of the simulated device's link with the phone. */
    static RxBleConnectionState link(String mac) {
        return radio.getBleDevice(mac).getConnectionState();
    }

    /** Bluetooth and location on and allowed, the radio with the simulated equipment, the servers. */
    static StandIns phone() throws Exception {
        ProgramHost.freshProcess();
        ProgramHost.bluetoothAndLocationOn();
        radio = ProgramHost.simulatedRadio();
        StandIns servers = ProgramHost.servers(null);
        knownStates();
        return servers;
    }

    /**
     * The program's shared state holds Bluetooth and location as the phone has them, as after any of its screens with
     * the state banners. (Without it the first search asks Play services' location settings, which this host lacks.)
     */
    static void knownStates() {
        ProgramHost.component("statesObservableProvider");
        ProgramHost.idle();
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

    /** A headset row as the add flow saves it: the name typed and a six-month hygiene reminder from {@code hygieneStart}. */
    static Equipment storeHeadset(String mac, String name, EquipmentType type, long hygieneStart) {
        Equipment equipment = new Equipment(mac, "3M-CH1", "", "", 0, type.getDeviceTypeId());
        equipment.setNameUserDefined(name);
        equipment.enableHygieneKit(hygieneStart, 15552000000L);
        FlowManager.getModelAdapter(Equipment.class).insert(equipment);
        return equipment;
    }
}
