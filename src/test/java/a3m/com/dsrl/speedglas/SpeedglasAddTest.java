/*
 * Robolectric tests that add a helmet through a scan and then open its screen from the equipment
 * list. Before each test, the StandIns servers start with one credential pair, a temporary
 * firmware directory and the shipped sovereignty data, applySetting is called on them, and a
 * simulated radio is obtained. After each test the servers stop and three URL system properties
 * are cleared. The first test checks both the list and the stored equipment record. The second
 * toggles the helmet's range on the simulated radio to check that the screen drops its live shade
 * value and restores it.
 */
package a3m.com.dsrl.speedglas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.quaranix.csce.core.architecture.datasource.EquipmentDatasource;
import com.quaranix.csce.core.architecture.model.Equipment;
import com.quaranix.csce.core.architecture.model.EquipmentType;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Files;
import java.util.Collections;

import a3m.com.dsrl.R;
import a3m.com.dsrl.ui.equipment.speedglas.SpeedglasActivity;
import a3m.com.dsrl.ui.main.MainActivity;
import standin.ble.SimulatedBleClient;
import standin.ble.SimulatedDevice;
import standin.server.SovereigntyStandIn;
import standin.server.StandIns;

/** A helmet added by scan from the program's start, and its screen opened from the equipment list. */
@RunWith(RobolectricTestRunner.class)
public class SpeedglasAddTest {

    private StandIns servers;
    private SimulatedBleClient radio;

    @Before
    public void phone() throws Exception {
        servers = StandIns.start(Collections.singletonList("user:secret"),
                Files.createTempDirectory("firmware").toFile(), SovereigntyStandIn.shippedData());
        servers.applySetting();
        radio = Helmets.radio();
    }

    @After
    public void stop() {
        servers.stop();
        // Clearing the three URL properties after the servers stop keeps values from this run from
        // reaching later tests in the same JVM.
        System.clearProperty(StandIns.AUTH_URL);
        System.clearProperty(StandIns.SOVEREIGNTY_URL);
        System.clearProperty(StandIns.FUSION_URL);
    }

    @Test
    public void aHelmetFoundByScanIsAddedAsTheModelItReports() {
        // the G5-01 row stands for both G5-01 models: the helmet's model number tells which one it is
        Activity list = Helmets.addByScan("Welding helmet G5-01 TW", "Speedglas G5 01/02 - 0102");
        assertEquals(MainActivity.class, list.getClass());
        assertTrue(Helmets.shows(list.getWindow().getDecorView(), "3M WH1-0102"));
        // Reads the record back by the helmet's address, to check that the type stored is the one
        // picked from the reported model number and that the stored name is the one shown in the
        // list.
        Equipment stored = new EquipmentDatasource().getEquipment("D0:3E:5A:40:01:02");
        assertEquals(EquipmentType.SPEEDGLASS_G5_01_VC.getDeviceTypeId(), stored.getType());
        assertEquals("3M WH1-0102", stored.getNameUserDefined());
    }

    @Test
    public void theHelmetScreenOpensFromTheListAndReconnectsByItself() {
        Activity list = Helmets.addByScan("Welding helmet G5-02", "Speedglas G5 01/02 - 0203");
        Helmets.tap(list, "3M WH1-0203");
        Activity screen = Helmets.follow(list);
        assertEquals(SpeedglasActivity.class, screen.getClass());
        Helmets.waitValue(screen, R.id.shadeView, "10");

        // The simulated device is found by its address so its range can be toggled; get() fails
        // the test if the radio does not hold that device.
        SimulatedDevice helmet = radio.equipment().stream()
                .filter(d -> d.getMacAddress().equals("D0:3E:5A:40:02:03")).findFirst().get();
        helmet.setInRange(false);
        // Out of range the shade field shows a dash. Back in range, the reported shade must return
        // without any user action, and the control must be enabled again.
        Helmets.waitValue(screen, R.id.shadeView, "-");
        helmet.setInRange(true);
        Helmets.waitValue(screen, R.id.shadeView, "10");
        assertTrue(screen.findViewById(R.id.shadeView).isEnabled());
    }
}
