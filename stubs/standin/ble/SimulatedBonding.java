// Stand-in for the Android Bluetooth stack's part in bonding with simulated equipment (BluetoothDevice.createBond /
// removeBond and the ACTION_BOND_STATE_CHANGED broadcasts). Under Robolectric the host's Bluetooth shadows keep the
// bond state; this lets the equipment accept pairing there (the shadow's "created bond" flag, reached by reflection
// because Robolectric is only on the test class path) and sends the bond state broadcasts the platform would, as
// BondConnectionManager expects. It tells each device when its bond changes. On a phone the real stack does all of
// this, so nothing runs.
package standin.ble;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

final class SimulatedBonding {

    private final Context context;
    private final List<SimulatedDevice> devices;
    private final Map<SimulatedDevice, Integer> lastStates = new HashMap<>();
    private Method extractShadow;

    SimulatedBonding(Context context, List<SimulatedDevice> devices) {
        this.context = context;
        this.devices = devices;
    }

    void start() {
        try {
            extractShadow = Class.forName("org.robolectric.shadow.api.Shadow").getMethod("extract", Object.class);
        } catch (ReflectiveOperationException notRobolectric) {
            return;
        }
        if (devices.isEmpty()) {
            return;
        }
        for (SimulatedDevice device : devices) {
            BluetoothDevice bluetoothDevice = device.getBluetoothDevice();
            acceptPairing(bluetoothDevice);
            lastStates.put(device, bluetoothDevice.getBondState());
        }
        ScheduledExecutorService watcher = Executors.newSingleThreadScheduledExecutor(r -> {
            Thread thread = new Thread(r, "simulated-bluetooth-bonding");
            thread.setDaemon(true);
            return thread;
        });
        watcher.scheduleWithFixedDelay(this::watch, 50, 50, TimeUnit.MILLISECONDS);
    }

    private void watch() {
        for (SimulatedDevice device : devices) {
            BluetoothDevice bluetoothDevice = device.getBluetoothDevice();
            int state = bluetoothDevice.getBondState();
            int last = lastStates.get(device);
            if (state == last) {
                continue;
            }
            lastStates.put(device, state);
            if (state == BluetoothDevice.BOND_BONDED && last == BluetoothDevice.BOND_NONE) {
                broadcast(bluetoothDevice, BluetoothDevice.BOND_BONDING, last);
                last = BluetoothDevice.BOND_BONDING;
            }
            broadcast(bluetoothDevice, state, last);
            if (state == BluetoothDevice.BOND_NONE) {
                acceptPairing(bluetoothDevice);
            }
            device.radio.execute(() -> device.onBondStateChanged(state));
        }
    }

    private void broadcast(BluetoothDevice bluetoothDevice, int state, int previous) {
        Intent intent = new Intent(BluetoothDevice.ACTION_BOND_STATE_CHANGED)
                .putExtra(BluetoothDevice.EXTRA_DEVICE, bluetoothDevice)
                .putExtra(BluetoothDevice.EXTRA_BOND_STATE, state)
                .putExtra(BluetoothDevice.EXTRA_PREVIOUS_BOND_STATE, previous);
        new Handler(Looper.getMainLooper()).post(() -> context.sendBroadcast(intent));
    }

    /** The equipment takes the phone's next pairing request. */
    private void acceptPairing(BluetoothDevice bluetoothDevice) {
        try {
            Object shadow = extractShadow.invoke(null, bluetoothDevice);
            shadow.getClass().getMethod("setCreatedBond", boolean.class).invoke(shadow, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot reach the host's Bluetooth shadow", e);
        }
    }
}
