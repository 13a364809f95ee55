package a3m.com.dsrl.dsrl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;

import com.quaranix.csce.core.architecture.model.Equipment;
import com.quaranix.csce.core.architecture.model.EquipmentType;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import a3m.com.dsrl.ProgramHost;
import a3m.com.dsrl.db.model.FirmwareUpdateProcessItem;
import a3m.com.dsrl.dfu.DfuService;
import a3m.com.dsrl.ui.equipment.EquipmentsFragment;
import a3m.com.dsrl.ui.main.MainActivity;
import a3m.com.dsrl.ui.main.MainScreenContract;
import no.nordicsemi.android.dfu.DfuBaseService;
import standin.ble.SimulatedLifeline;
import standin.server.StandIns;

/**
 * The list's firmware "Update" for a lifeline: the check against the firmware server, the
 * confirmation, the package download, the scan for the lifeline's bootloader and the start of the transfer.
 */
@RunWith(RobolectricTestRunner.class)
public class DsrlFirmwareUpdateTest {

    private StandIns servers;

    @After
    public void stopServers() {
        if (servers != null) {
            servers.stop();
        }
    }

    @Test
    public void theNewestPackageIsCheckedConfirmedAndDownloaded() throws Exception {
        File packages = Files.createTempDirectory("packages").toFile();
        // the lifeline runs 2.1.0.7: 2.10 is the newest, 2.9 older than it, 1.9 older than the lifeline
        Files.write(new File(packages, "5_1.9.zip").toPath(), new byte[]{1});
        Files.write(new File(packages, "7_2.9.zip").toPath(), new byte[]{2, 9});
        Files.write(new File(packages, "9_2.10.zip").toPath(), new byte[]{2, 1, 0});
        servers = ProgramHost.servers(packages);
        Stored.radio();
        Stored.signIn();
        Equipment lifeline = Stored.add(Stored.LIFELINE, Stored.LIFELINE_NAME, "", "", EquipmentType.DSRL);
        assertEquals("2.1.0.7", lifeline.getFirmware());

        MainActivity main = Stored.open(MainActivity.class, new android.content.Intent(Stored.app(), MainActivity.class));
        MainScreenContract.Presenter list = null;
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof EquipmentsFragment) {
                list = ((EquipmentsFragment) fragment).presenter;
            }
        }
        assertNotNull(list);

        // the row's "Update": confirmation first, offered once the check found a mandatory package
        list.onEquipmentUpdateFirmware(lifeline);
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(ProgramHost.idleUntil(() -> lifeline.getFirmwareUpdateStatus() == -2, 40000));
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // the newest package is downloaded and the process recorded; the row says "Updating"
        assertTrue(ProgramHost.idleUntil(() -> {
            FirmwareUpdateProcessItem item = SQLite.select().from(FirmwareUpdateProcessItem.class).querySingle();
            return item != null && item.getPacketId() == 9 && new File(item.getFilePath()).length() == 3;
        }, 40000));
        assertTrue(ProgramHost.idleUntil(() -> lifeline.getFirmwareUpdateStatus() == 2, 20000));

        // the lifeline restarts into its bootloader; 20 s on, the scan finds it and the DFU service gets the package
        String path = SQLite.select().from(FirmwareUpdateProcessItem.class).querySingle().getFilePath();
        ((SimulatedLifeline) Stored.device(Stored.LIFELINE)).enterDfuMode();
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        ShadowApplication app = Shadows.shadowOf(Stored.app());
        assertTrue(ProgramHost.idleUntil(() -> {
            for (Intent started = app.getNextStartedService(); started != null; started = app.getNextStartedService()) {
                if (DfuService.class.getName().equals(started.getComponent().getClassName())
                        && "D0:3E:5A:10:02:32".equals(started.getStringExtra(DfuBaseService.EXTRA_DEVICE_ADDRESS))
                        && path.equals(started.getStringExtra(DfuBaseService.EXTRA_FILE_PATH))) {
                    return true;
                }
            }
            return false;
        }, 40000));
    }
}
