/*
 * Tests the lifeline's EquipmentActivity against a simulated BLE device. The first test sets the
 * battery level to 3 and waits for the status update. It then checks the maintenance and battery
 * text, the serial and model the characteristics filled, and a last connection of today. The
 * second test waits for the same status, then takes the device out of range and expects the
 * not-found alert.
 */
package a3m.com.dsrl.dsrl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Dialog;

import com.quaranix.csce.core.architecture.model.EquipmentType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import a3m.com.dsrl.App3M;
import a3m.com.dsrl.ProgramHost;
import a3m.com.dsrl.R;
import a3m.com.dsrl.ui.equipment.EquipmentActivity;
import standin.ble.SimulatedDevice;

/** The lifeline's overview and its live status. */
@RunWith(RobolectricTestRunner.class)
public class DsrlDetailsTest {

    @Test
    public void overviewShowsTheStoredLifelineAndItsLiveStatus() {
        Stored.radio();
        Stored.add(Stored.LIFELINE, Stored.LIFELINE_NAME, "", "", EquipmentType.DSRL);
        ((SimulatedDevice) App3M.getInstance().getBleClient().getBleDevice(Stored.LIFELINE)).setBattery(3);

        EquipmentActivity screen = Stored.openLifeline();

        // status update: battery and the maintenance flag (the lifeline's last service is 120 days old)
        assertEquals("No alerts", Stored.waitText(screen, R.id.tvMaintenance, "No alerts"));
        // The battery level of 3 set on the simulated device shows as "Critical".
        assertEquals("Critical", Stored.text(screen, R.id.battery_status_tv));
        // the row the characteristics filled on READY
        assertEquals("LL10023100", Stored.text(screen, R.id.tvSerialNumber));
        assertEquals("DSRL", Stored.text(screen, R.id.tvModelName));
        // The actual text is the failure message, because the full date varies.
        assertTrue(Stored.text(screen, R.id.last_connection_date_view), Stored.text(screen, R.id.last_connection_date_view).startsWith("Today"));
    }

    @Test
    public void aLifelineThatLeftSaysItIsNotFound() {
        Stored.radio();
        Stored.add(Stored.LIFELINE, Stored.LIFELINE_NAME, "", "", EquipmentType.DSRL);
        EquipmentActivity screen = Stored.openLifeline();
        // Waits for the first status, so the lifeline has connected before it leaves.
        Stored.waitText(screen, R.id.tvMaintenance, "No alerts");

        Stored.device(Stored.LIFELINE).setInRange(false);

        // Polls until the latest dialog is an AlertDialog; the earlier status screen shows none.
        assertTrue(ProgramHost.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog, 20000));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The title is compared with the string resource, not with literal text.
        assertEquals(screen.getString(R.string.dialog_equipment_not_found_title),
                org.robolectric.Shadows.shadowOf((AlertDialog) dialog).getTitle().toString());
    }
}
