/*
 * Checks the program against the simulated BLE client end to end. The program's scan runs until
 * four equipment types have appeared. Then each MAC address gets a fresh repository that connects
 * until it is READY, and one command's reply is checked. The helpers ready and answer subscribe to
 * RxJava streams and poll through ProgramHost.idleUntil, which runs the main looper between
 * checks, so the callbacks are delivered on the test thread.
 */
package a3m.com.dsrl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.provider.Settings;

import a3m.com.dsrl.architecture.blenewarch.repo.IBaseRepository;
import a3m.com.dsrl.architecture.blenewarch.repo.IDSRLRepository;
import a3m.com.dsrl.architecture.blenewarch.repo.IPeltorRepository;
import a3m.com.dsrl.architecture.blenewarch.repo.RepositoryManager;
import a3m.com.dsrl.architecture.blenewarch.repo.smarthook.ISHRepository;
import a3m.com.dsrl.architecture.blenewarch.repo.speedglas.ISpeedglasRepository;
import a3m.com.dsrl.architecture.repository.BleScanRepository;
import a3m.com.dsrl.utils.EquipmentTypeHelper;

import com.quaranix.csce.core.architecture.ble.BLEConnectionState;
import com.quaranix.csce.core.architecture.model.EquipmentType;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.ble.SimulatedBleClient;

/**
 * With the simulated equipment (stubs/standin/ble) in place of the BLE client, the program's own scan finds every type
 * it can name, and a repository from RepositoryManager of each type reaches READY (bonding where the type bonds) and
 * gets the device's answer to a real command.
 */
@RunWith(RobolectricTestRunner.class)
public class SimulatedEquipmentTest {

    /**
     * One long test, because each step relies on the ANDROID_ID and BLE client set at its start.
     */
    @Test
    public void scanFindsEveryTypeAndEachRepositoryGetsAnAnswer() {
        App3M app = App3M.getInstance();
        // Uses the same value as ProgramHost.ANDROID_ID; Robolectric starts with no ANDROID_ID,
        // and the program reads the device id from it.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "3a5b1c9d2e4f6a7b");
        app.setBleClient(new SimulatedBleClient(app));

        Set<EquipmentType> found = EnumSet.noneOf(EquipmentType.class);
        // The scan keeps emitting until disposed. The check below only needs the four types to be
        // present, so repeated or extra results do no harm.
        Disposable scan = new BleScanRepository().scanBleDevices()
                .subscribe(result -> found.add(EquipmentTypeHelper.getEquipmentType(result.getBleDevice().getName())));
        // Only these four scan types are required here; PELTOR_HELMET and ANVIL are connected
        // below without being required to show up in the scan.
        assertTrue(ProgramHost.idleUntil(() -> found.containsAll(EnumSet.of(EquipmentType.DSRL, EquipmentType.SMARTHOOK,
                EquipmentType.PELTOR, EquipmentType.SPEEDGLASS_G5_01_TW)), 5000));
        scan.dispose();

        IDSRLRepository lifeline = (IDSRLRepository) ready("D0:3E:5A:10:02:31", EquipmentType.DSRL);
        assertEquals("Site crew", answer(lifeline.readUserString((byte) 2, (byte) 0)).getResult());

        ISHRepository hook = (ISHRepository) ready("D0:3E:5A:20:04:17", EquipmentType.SMARTHOOK);
        assertEquals("5B48D03E5A200417", answer(hook.requestPeripheralIdentifier()).getDeviceUUID());

        IPeltorRepository headset = (IPeltorRepository) ready("D0:3E:5A:30:00:77", EquipmentType.PELTOR_HELMET);
        // The rename's own reply is only awaited, then the name is read back, so the assertion
        // checks that the simulated headset kept the write.
        answer(headset.changeDeviceName("Ear 7"));
        assertEquals("Ear 7", answer(headset.getHeadsetName()).getDeviceName());

        ISpeedglasRepository helmet = (ISpeedglasRepository) ready("D0:3E:5A:40:01:01", EquipmentType.SPEEDGLASS_G5_01_TW);
        // 00002A24-0000-1000-8000-00805F9B34FB is the standard Bluetooth Model Number String
        // characteristic; the helmet type is derived from its value, not from the advertised name.
        String model = helmet.getConnectionManager().getCharacteristicsMap().get("00002A24-0000-1000-8000-00805F9B34FB");
        assertEquals(EquipmentType.SPEEDGLASS_G5_01_TW, EquipmentTypeHelper.getSpeedglasType(model));
        assertEquals(10, answer(helmet.requestStatusUpdate()).getShade());

        // For this type only reaching READY is checked; no command is sent.
        ready("D0:3E:5A:50:00:05", EquipmentType.ANVIL);
    }

    /**
     * Keeps the latest emitted connection state, so a timeout after 20 s reports where the
     * connection stopped, or null if it never emitted. The subscription is disposed once READY is
     * seen, and the repository is returned for commands.
     */
    private static IBaseRepository ready(String mac, EquipmentType type) {
        // RepositoryManager outlives a test; a repository left by another test talks to that test's client
        RepositoryManager.deleteRepository(mac);
        IBaseRepository repository = RepositoryManager.getRepository(mac, type);
        AtomicReference<BLEConnectionState> state = new AtomicReference<>();
        Disposable connection = repository.getConnectionManager().connect().subscribe(state::set);
        assertTrue(mac + " is " + state.get(),
                ProgramHost.idleUntil(() -> state.get() == BLEConnectionState.READY, 20000));
        connection.dispose();
        return repository;
    }

    /**
     * Waits up to 10 s for a first item or an error. Only the first item is returned, and an error
     * is rethrown as AssertionError. A command that completes with no item fails at the
     * assertTrue, because neither condition ever holds.
     */
    private static <T> T answer(Observable<T> command) {
        List<T> answers = new ArrayList<>();
        AtomicReference<Throwable> error = new AtomicReference<>();
        Disposable subscription = command.subscribe(answers::add, error::set);
        assertTrue(ProgramHost.idleUntil(() -> !answers.isEmpty() || error.get() != null, 10000));
        subscription.dispose();
        if (error.get() != null) {
            throw new AssertionError(error.get());
        }
        return answers.get(0);
    }
}
