// Stand-in for RxAndroidBle's client (com.polidea.rxandroidble2.RxBleClient): the radio the program reaches all
// equipment through. It holds simulated equipment (by default one or more of every type the program talks to),
// reports the ones advertising in range to scans (filtered by the library's own ScanFilter matching) and hands out
// each device for connecting. Runs that need equipment give it to the application before the first screen:
//     App3M.getInstance().setBleClient(new SimulatedBleClient(App3M.getInstance()));
package standin.ble;

import android.bluetooth.BluetoothDevice;
import android.content.Context;

import com.polidea.rxandroidble2.RxBleClient;
import com.polidea.rxandroidble2.RxBleDevice;
import com.polidea.rxandroidble2.RxBleScanResult;
import com.polidea.rxandroidble2.internal.scan.RxBleInternalScanResult;
import com.polidea.rxandroidble2.scan.BackgroundScanner;
import com.polidea.rxandroidble2.scan.ScanCallbackType;
import com.polidea.rxandroidble2.scan.ScanFilter;
import com.polidea.rxandroidble2.scan.ScanRecord;
import com.polidea.rxandroidble2.scan.ScanResult;
import com.polidea.rxandroidble2.scan.ScanSettings;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;

public final class SimulatedBleClient extends RxBleClient {

    private final Map<String, SimulatedDevice> devices = new ConcurrentHashMap<>();
    private final List<SimulatedDevice> equipment;

    /** A client with the default equipment: every type the program talks to. */
    public SimulatedBleClient(Context context) {
        this(context, defaultEquipment());
    }

    public SimulatedBleClient(Context context, List<SimulatedDevice> equipment) {
        this.equipment = new ArrayList<>(equipment);
        List<SimulatedDevice> bonding = new ArrayList<>();
        for (SimulatedDevice device : equipment) {
            devices.put(device.getMacAddress(), device);
            if (device.bonds()) {
                bonding.add(device);
            }
        }
        new SimulatedBonding(context.getApplicationContext(), bonding).start();
    }

    /**
     * A lifeline with its bootloader, a smart hook with its slave hook, a headset and a helmet headset (one with a
     * paired phone), the three welding helmet models (two waiting to pair, one bonded in its own memory) and an anvil.
     */
    public static List<SimulatedDevice> defaultEquipment() {
        SimulatedSmartHook slave = new SimulatedSmartHook("3M SH200418", "D0:3E:5A:20:04:18", null);
        SimulatedDevice bootloader = new SimulatedDevice("3M LL DFU", "D0:3E:5A:10:02:32", "DSRL", "LL100231", "0.1.0",
                new byte[0], false, -58);
        return Arrays.asList(
                new SimulatedLifeline("3M LL100231", "D0:3E:5A:10:02:31", bootloader),
                bootloader,
                new SimulatedSmartHook("3M SH200417", "D0:3E:5A:20:04:17", slave),
                slave,
                new SimulatedHeadset("3M-CH1-0042", "D0:3E:5A:30:00:42", false, true),
                new SimulatedHeadset("3M-CH1-0077", "D0:3E:5A:30:00:77", true, false),
                new SimulatedWeldingHelmet("3M WH1-0101", "D0:3E:5A:40:01:01", "G5-01TW", 0x01),
                new SimulatedWeldingHelmet("3M WH1-0102", "D0:3E:5A:40:01:02", "G5-01VC", 0x04),
                new SimulatedWeldingHelmet("3M WH1-0203", "D0:3E:5A:40:02:03", "G5-02", 0x01),
                new SimulatedDevice("3M ANV-0005", "D0:3E:5A:50:00:05", "Anvil", "ANV0005", "1.0.3",
                        "0005".getBytes(StandardCharsets.US_ASCII), true, -61));
    }

    /** The simulated equipment, in the order given. */
    public List<SimulatedDevice> equipment() {
        return equipment;
    }

    @Override
    public RxBleDevice getBleDevice(String macAddress) {
        String mac = macAddress.toUpperCase(Locale.ROOT);
        SimulatedDevice device = devices.get(mac);
        if (device == null) {
            // equipment stored earlier that is not around: it never answers
            device = new SimulatedDevice("", mac, "", "", "", new byte[0], false, -100);
            device.setInRange(false);
            SimulatedDevice raced = devices.putIfAbsent(mac, device);
            if (raced != null) {
                device = raced;
            }
        }
        return device;
    }

    @Override
    public Set<RxBleDevice> getBondedDevices() {
        Set<RxBleDevice> bonded = new HashSet<>();
        for (SimulatedDevice device : equipment) {
            if (device.bonds() && device.getBluetoothDevice().getBondState() == BluetoothDevice.BOND_BONDED) {
                bonded.add(device);
            }
        }
        return bonded;
    }

    /** Reports, twice a second, every device advertising in range that one of the filters (or no filter) matches. */
    @Override
    public Observable<ScanResult> scanBleDevices(ScanSettings scanSettings, ScanFilter... scanFilters) {
        return Observable.interval(0, 500, TimeUnit.MILLISECONDS)
                .concatMapIterable(tick -> advertisements(scanFilters));
    }

    private List<ScanResult> advertisements(ScanFilter[] filters) {
        List<ScanResult> results = new ArrayList<>();
        long now = System.nanoTime();
        for (SimulatedDevice device : equipment) {
            if (!device.isAdvertising()) {
                continue;
            }
            ScanRecord record = device.scanRecord();
            int rssi = device.rssi();
            RxBleInternalScanResult seen = new RxBleInternalScanResult(device.getBluetoothDevice(), rssi, now, record,
                    ScanCallbackType.CALLBACK_TYPE_ALL_MATCHES);
            boolean matches = filters == null || filters.length == 0;
            for (int i = 0; !matches && i < filters.length; i++) {
                matches = filters[i].matches(seen);
            }
            if (matches) {
                results.add(new ScanResult(device, rssi, now, ScanCallbackType.CALLBACK_TYPE_ALL_MATCHES, record));
            }
        }
        return results;
    }

    @Override
    public Observable<State> observeStateChanges() {
        return Observable.never();
    }

    @Override
    public State getState() {
        return State.READY;
    }

    // Not used by the program.

    @Override
    public Observable<RxBleScanResult> scanBleDevices(UUID... filterServiceUUIDs) {
        return Observable.error(new UnsupportedOperationException("legacy scan"));
    }

    @Override
    public BackgroundScanner getBackgroundScanner() {
        throw new UnsupportedOperationException("background scan");
    }
}
