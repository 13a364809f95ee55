package a3m.com.dsrl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.util.SparseArray;

import a3m.com.dsrl.architecture.blenewarch.repo.IBaseRepository;
import a3m.com.dsrl.architecture.blenewarch.repo.IDSRLRepository;
import a3m.com.dsrl.architecture.blenewarch.repo.IPeltorRepository;
import a3m.com.dsrl.architecture.blenewarch.repo.RepositoryManager;
import a3m.com.dsrl.architecture.blenewarch.repo.smarthook.ISHRepository;
import a3m.com.dsrl.architecture.blenewarch.repo.speedglas.ISpeedglasRepository;
import a3m.com.dsrl.architecture.repository.BleScanRepository;
import a3m.com.dsrl.utils.EquipmentTypeHelper;

import com.polidea.rxandroidble2.scan.ScanResult;
import com.quaranix.csce.core.architecture.ble.BLEConnectionState;
import com.quaranix.csce.core.architecture.model.EquipmentType;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.ble.SimulatedBleClient;

@RunWith(RobolectricTestRunner.class)
public class ScratchStandinTest {

    static <T> T first(Observable<T> source) {
        List<T> items = new ArrayList<>();
        AtomicReference<Throwable> error = new AtomicReference<>();
        Disposable d = source.subscribe(items::add, error::set);
        assertTrue("no answer", ProgramHost.idleUntil(() -> !items.isEmpty() || error.get() != null, 20000));
        d.dispose();
        if (error.get() != null) {
            throw new AssertionError(error.get());
        }
        return items.get(0);
    }

    static <T> List<T> several(Observable<T> source, int count) {
        List<T> items = new ArrayList<>();
        Disposable d = source.subscribe(items::add, e -> { throw new AssertionError(e); });
        assertTrue("not enough", ProgramHost.idleUntil(() -> items.size() >= count, 20000));
        d.dispose();
        return items;
    }

    static IBaseRepository ready(String mac, EquipmentType type) {
        IBaseRepository repository = RepositoryManager.getRepository(mac, type);
        AtomicReference<BLEConnectionState> state = new AtomicReference<>();
        Disposable d = repository.getConnectionManager().connect().subscribe(s -> {
            System.out.println(mac + " -> " + s);
            state.set(s);
        });
        assertTrue(mac + " not ready: " + state.get(), ProgramHost.idleUntil(() -> state.get() == BLEConnectionState.READY, 30000));
        d.dispose();
        return repository;
    }

    @Test
    public void all() {
        App3M app = App3M.getInstance();
        android.provider.Settings.Secure.putString(app.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID, "3a5b1c9d2e4f6a7b");
        app.setBleClient(new SimulatedBleClient(app));

        Map<String, ScanResult> found = new ConcurrentHashMap<>();
        Disposable scan = new BleScanRepository().scanBleDevices()
                .subscribe(r -> found.put(r.getBleDevice().getMacAddress(), r));
        ProgramHost.idleUntil(() -> found.size() >= 9, 5000);
        scan.dispose();
        Map<String, EquipmentType> types = new ConcurrentHashMap<>();
        for (ScanResult r : found.values()) {
            SparseArray<byte[]> m = r.getScanRecord().getManufacturerSpecificData();
            System.out.println(r.getBleDevice().getName() + " " + EquipmentTypeHelper.getEquipmentType(r.getBleDevice().getName())
                    + " slave=" + EquipmentTypeHelper.INSTANCE.isSmartHookSlave(m.valueAt(0)) + " tag=" + new String(r.getScanRecord().getManufacturerSpecificData(720)));
            types.put(r.getBleDevice().getMacAddress(), EquipmentTypeHelper.getEquipmentType(r.getBleDevice().getName()));
        }
        assertEquals(9, found.size());

        // DSRL
        IDSRLRepository dsrl = (IDSRLRepository) ready("D0:3E:5A:10:02:31", EquipmentType.DSRL);
        System.out.println("chars " + dsrl.getConnectionManager().getCharacteristicsMap());
        assertEquals("Site crew", first(dsrl.readUserString((byte) 2, (byte) 0)).getResult());
        first(dsrl.writeUserString((byte) 2, "Night shift gang"));
        System.out.println("frag0 " + first(dsrl.readUserString((byte) 2, (byte) 0)).getResult());
        System.out.println("frag1 " + first(dsrl.readUserString((byte) 2, (byte) 1)).getResult());
        System.out.println("status reversals " + several(dsrl.requestStatusUpdate((short) 2), 2).get(1).getReversalCount());
        System.out.println("event ts " + first(dsrl.getEventTimestamp((byte) 4)).getTimestamp());

        // SmartHook
        ISHRepository sh = (ISHRepository) ready("D0:3E:5A:20:04:17", EquipmentType.SMARTHOOK);
        System.out.println("sh id " + first(sh.requestPeripheralIdentifier()).getDeviceUUID());

        // Peltor
        IPeltorRepository peltor = (IPeltorRepository) ready("D0:3E:5A:30:00:42", EquipmentType.PELTOR);
        assertEquals("CH1 Headset", first(peltor.getHeadsetName()).getDeviceName());
        first(peltor.changeDeviceName("Ear 7"));
        assertEquals("Ear 7", first(peltor.getHeadsetName()).getDeviceName());
        System.out.println("paired " + first(peltor.getPairedDeviceData(0)));
        System.out.println("audio " + first(peltor.getAudioDataAsync("test")));

        IPeltorRepository helmet = (IPeltorRepository) ready("D0:3E:5A:30:00:77", EquipmentType.PELTOR_HELMET);
        System.out.println("helmet radio " + first(helmet.getRadioConfigData()));

        // Speedglas
        String[] macs = {"D0:3E:5A:40:01:01", "D0:3E:5A:40:01:02", "D0:3E:5A:40:02:03"};
        EquipmentType[] sg = {EquipmentType.SPEEDGLASS_G5_01_TW, EquipmentType.SPEEDGLASS_G5_01_VC, EquipmentType.SPEEDGLASS_G5_02};
        for (int i = 0; i < 3; i++) {
            ISpeedglasRepository helmetSg = (ISpeedglasRepository) ready(macs[i], sg[i]);
            String model = helmetSg.getConnectionManager().getCharacteristicsMap().get("00002A24-0000-1000-8000-00805F9B34FB");
            assertEquals(sg[i], EquipmentTypeHelper.getSpeedglasType(model));
            System.out.println("sg status " + first(helmetSg.requestStatusUpdate()));
        }
        ISpeedglasRepository tw = (ISpeedglasRepository) RepositoryManager.getRepository(macs[0], sg[0]);
        Observable<?> status = tw.requestStatusUpdate();
        List<Object> seen = new ArrayList<>();
        Disposable sd = status.subscribe(seen::add);
        ProgramHost.idleUntil(() -> !seen.isEmpty(), 5000);
        first(tw.setShade((byte) 12));
        ProgramHost.idleUntil(() -> seen.size() >= 2, 5000);
        System.out.println("after set " + seen);
        sd.dispose();

        ready("D0:3E:5A:50:00:05", EquipmentType.ANVIL);
    }
}
