/*
 * Drives the Speedglas reconnect flow under Robolectric with a simulated Bluetooth helmet, picked
 * out of Helmets.radio() by the address in TW. The first test stores the helmet and opens its
 * screen. It then takes the helmet out of range and checks that tapping connect opens
 * SpeedglasReconnectActivity, which must finish once the helmet is back in range. The second test
 * starts the servers from StandIns and makes the Bluetooth bond fail. It starts the program
 * through ProgramHost and runs by hand the SpeedglasSecureConnectionService start that the
 * equipment list queued. It then checks the failure dialog, and that cancelling queues a reset of
 * the reconnection flow for TW. Only the second test sets the servers field; stop() ends those
 * servers and clears the three system properties after each test.
 */
package a3m.com.dsrl.speedglas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.quaranix.csce.core.architecture.model.EquipmentType;
import com.quaranix.csce.core.architecture.model.login.GuestUser;
import com.raizlabs.android.dbflow.config.FlowManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowApplication;

import java.nio.file.Files;
import java.util.Collections;

import a3m.com.dsrl.ProgramHost;
import a3m.com.dsrl.R;
import a3m.com.dsrl.architecture.blenewarch.usecase.speedglas.SpeedglasSecureConnectionService;
import a3m.com.dsrl.ui.equipment.speedglas.reconnect.SpeedglasReconnectActivity;
import a3m.com.dsrl.ui.main.MainActivity;
import standin.ble.SimulatedBleClient;
import standin.ble.SimulatedDevice;
import standin.server.SovereigntyStandIn;
import standin.server.StandIns;

/** The reconnect screen, and the secure-connection service when pairing with the helmet fails. */
@RunWith(RobolectricTestRunner.class)
public class SpeedglasReconnectTest {

    /**
     * The helmet lookup, the stored equipment row and the expected device_id extra are all keyed
     * by this address.
     */
    private static final String TW = "D0:3E:5A:40:01:01";

    private StandIns servers;

    @After
    public void stop() {
        // Null after the reconnect-screen test, which starts no servers, so there is nothing to
        // stop or clear.
        if (servers != null) {
            servers.stop();
            System.clearProperty(StandIns.AUTH_URL);
            System.clearProperty(StandIns.SOVEREIGNTY_URL);
            System.clearProperty(StandIns.FUSION_URL);
        }
    }

    private static SimulatedDevice helmet(SimulatedBleClient radio) {
        // findFirst().get() throws NoSuchElementException if no simulated device has the TW
        // address, so a test fails here before any screen opens.
        return radio.equipment().stream().filter(d -> d.getMacAddress().equals(TW)).findFirst().get();
    }

    @Test
    public void theReconnectScreenClosesOnceTheHelmetIsBack() {
        SimulatedDevice helmet = helmet(Helmets.radio());
        Helmets.stored(TW, "3M WH1-0101", EquipmentType.SPEEDGLASS_G5_01_TW);
        Activity screen = Helmets.open(TW, EquipmentType.SPEEDGLASS_G5_01_TW);
        // The shade view must show 10 before the helmet goes out of range, so the range change
        // reaches a screen that has already loaded the helmet's value.
        Helmets.waitValue(screen, R.id.shadeView, "10");
        helmet.setInRange(false);
        Helmets.tap(screen, "Tap to connect");
        Activity reconnect = Helmets.follow(screen);
        assertEquals(SpeedglasReconnectActivity.class, reconnect.getClass());
        assertTrue(Helmets.shows(reconnect.getWindow().getDecorView(), "Connect helmet"));

        helmet.setInRange(true);
        // isFinishing is polled, and the assert fails if the screen has not begun finishing within
        // the 20000 passed.
        assertTrue(Helmets.idleUntil(reconnect::isFinishing, 20000));
        Helmets.waitValue(screen, R.id.shadeView, "10");
    }

    @Test
    public void failedPairingOpensTheSecureConnectionScreen() throws Exception {
        // Gets one credential pair, an empty temporary firmware directory and SovereigntyStandIn's
        // shipped data; the result is kept in servers so that stop() can end them.
        servers = StandIns.start(Collections.singletonList("user:secret"),
                Files.createTempDirectory("firmware").toFile(), SovereigntyStandIn.shippedData());
        servers.applySetting();
        SimulatedDevice helmet = helmet(Helmets.radio());
        // the phone's pairing request to the helmet fails
        Shadows.shadowOf(helmet.getBluetoothDevice()).setCreatedBond(false);
        // what the add flow left: the guest and the helmet
        GuestUser guest = new GuestUser();
        guest.setEmail("welder@example.com");
        guest.setCompanyName("Steel Works");
        FlowManager.getModelAdapter(GuestUser.class).insert(guest);
        Helmets.stored(TW, "3M WH1-0101", EquipmentType.SPEEDGLASS_G5_01_TW);

        Activity list = ProgramHost.start();
        assertEquals(MainActivity.class, list.getClass());
        // Waits up to 15000 for the equipment list to show the stored helmet's name before looking
        // for the service start that the list triggers.
        assertTrue(Helmets.idleUntil(() -> ProgramHost.text(list.getWindow().getDecorView(), "3M WH1-0101") != null, 15000));
        // the host runs the service the equipment list started
        ShadowApplication app = Shadows.shadowOf(RuntimeEnvironment.getApplication());
        ServiceController<SpeedglasSecureConnectionService> service = null;
        // Drains every queued service start, because Robolectric only records them. The matching
        // start is built, created and sent its start command here, and the others are dropped.
        for (Intent started = app.getNextStartedService(); started != null; started = app.getNextStartedService()) {
            if (started.getComponent().getClassName().equals(SpeedglasSecureConnectionService.class.getName())) {
                assertEquals("action_start_device_monitoring", started.getAction());
                // startCommand(0, 1) passes no flags and start id 1 to onStartCommand.
                service = Robolectric.buildService(SpeedglasSecureConnectionService.class, started).create()
                        .startCommand(0, 1);
            }
        }
        assertNotNull("no monitoring started", service);

        Activity reconnect = Helmets.follow(list);
        assertEquals(SpeedglasReconnectActivity.class, reconnect.getClass());
        assertTrue(Helmets.shows(Helmets.dialog(), "Secure connection failed"));
        Helmets.press(Helmets.dialog(), "OK");
        Helmets.idleUntil(() -> false, 1000); // the wearer reads the screen, then gives up
        Helmets.press(reconnect.getWindow().getDecorView(), "Cancel");
        assertTrue(reconnect.isFinishing());
        // The loop above emptied the queue, so this first new start must come from pressing
        // Cancel.
        Intent reset = app.getNextStartedService();
        assertEquals("action_reset_reconnection_flow", reset.getAction());
        assertEquals(TW, reset.getStringExtra("device_id"));
    }
}
