/*
 * Three tests drive the lifeline's history tab: a download of today and then of all data with the
 * phone's location stored, a download attempted while the lifeline is out of range, and a read
 * started right after the link is ready. Results are observed through the database (log entries,
 * device location, worker ids) and the equipment row's last-download time, with
 * ProgramHost.idleUntil polling each condition up to a timeout. The class config installs
 * PhoneLocation for the fused location client, so a fix simulated on LocationManager reaches the
 * program.
 */
package a3m.com.dsrl.dsrl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.location.Location;
import android.location.LocationManager;

import com.quaranix.csce.core.architecture.model.Equipment;
import com.quaranix.csce.core.architecture.model.EquipmentType;
import com.quaranix.csce.core.architecture.model.Optional;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.plugins.RxJavaPlugins;

import a3m.com.dsrl.ProgramHost;
import a3m.com.dsrl.R;
import a3m.com.dsrl.architecture.blenewarch.datasource.dsrl.IDSRLBleDataSource;
import a3m.com.dsrl.architecture.blenewarch.repo.RepositoryManager;
import a3m.com.dsrl.db.model.DeviceLocation;
import a3m.com.dsrl.db.model.LogEntry;
import a3m.com.dsrl.db.model.WorkerIds;

/** Downloading the lifeline's event log from the usage screen, with the phone's location. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PhoneLocation.class, instrumentedPackages = "com.google.android.gms.location")
public class DsrlLogDownloadTest {

    /**
     * Counts every LogEntry row, of any device.
     */
    private static int storedEntries() {
        return SQLite.select().from(LogEntry.class).queryList().size();
    }

    /**
     * Reads the row's last event-log download time; the unchecked cast to Optional.Value needs the
     * lifeline row to exist.
     */
    @SuppressWarnings("unchecked")
    private static long lastDownload() {
        Optional<Equipment> row = Stored.equipment().getEquipment(Stored.LIFELINE).blockingFirst();
        return ((Optional.Value<Equipment>) row).getValue().getEventLogLastDownloadedDate();
    }

    @Test
    public void todayThenAllDataAreReadIntoTheLog() {
        Stored.radio();
        Stored.add(Stored.LIFELINE, Stored.LIFELINE_NAME, "", "", EquipmentType.DSRL);
        // A GPS fix at 59.33, 18.07 stamped now is fed to LocationManager after location access is
        // granted; PhoneLocation passes LocationManager's GPS fixes on to the fused client.
        Location phone = new Location(LocationManager.GPS_PROVIDER);
        phone.setLatitude(59.33);
        phone.setLongitude(18.07);
        phone.setTime(System.currentTimeMillis());
        ProgramHost.locationGranted();
        Shadows.shadowOf((LocationManager) Stored.app().getSystemService(android.content.Context.LOCATION_SERVICE))
                .simulateLocation(phone);
        // ReadLogFlow reads a log only from a link that is at least 4 s old
        ProgramHost.idleUntil(() -> false, 4500);

        // first download: the period the screen opens on (today), as nothing was downloaded yet
        Activity screen = Stored.openLifeline();
        Stored.tab(screen, R.id.navigation_history);
        // A non-zero last-download time marks that the first read finished; up to 60000 ms are
        // allowed.
        assertTrue(ProgramHost.idleUntil(() -> lastDownload() != 0, 60000));
        assertFalse(Stored.text(screen, R.id.last_download_date).isEmpty());
        // the phone's location at the download is kept
        DeviceLocation kept = SQLite.select().from(DeviceLocation.class).querySingle();
        // querySingle takes one DeviceLocation row, and its latitude must match the simulated
        // 59.33 within 1e-9.
        assertEquals(59.33, kept.getLatitude(), 1e-9);
        // the hourly upload of the new entries is scheduled once
        assertTrue(ProgramHost.idleUntil(() -> SQLite.select().from(WorkerIds.class).queryList().size() == 1, 10000));

        // second download: all data, after the confirmation, once the first read has ended
        // (the progress closes with the statistics, before the link is set back to slow)
        IDSRLBleDataSource link = (IDSRLBleDataSource) RepositoryManager.getRepository(Stored.LIFELINE, EquipmentType.DSRL)
                .getConnectionManager();
        assertTrue(ProgramHost.idleUntil(() -> !link.logFlowInProcess(), 20000));
        // first and before are taken only after the wait above, so the later comparisons measure
        // only what the all-data read adds.
        long first = lastDownload();
        int before = storedEntries();
        // This button asks for confirmation in a support-library AlertDialog, not the platform one
        // used in the other test; its positive button starts the read.
        screen.findViewById(R.id.download_all_data).performClick();
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // A strictly later last-download time shows the second read ended, more entries than
        // before show it read beyond today, and a single WorkerIds row shows the upload was not
        // scheduled a second time.
        assertTrue(ProgramHost.idleUntil(() -> lastDownload() > first, 60000));
        int all = storedEntries();
        assertTrue(all > before);
        assertEquals(1, SQLite.select().from(WorkerIds.class).queryList().size());
    }

    @Test
    public void downloadWithTheLifelineGoneSaysItIsNotFound() {
        Stored.radio();
        Stored.add(Stored.LIFELINE, Stored.LIFELINE_NAME, "", "", EquipmentType.DSRL);
        // The lifeline is marked out of range before the screen opens, so the download press must
        // bring up the not-found dialog, checked by its title, and store no entry.
        Stored.device(Stored.LIFELINE).setInRange(false);

        Activity screen = Stored.openLifeline();
        Stored.tab(screen, R.id.navigation_history);
        ProgramHost.idle();
        screen.findViewById(R.id.download).performClick();

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(screen.getString(R.string.dialog_equipment_not_found_title), Shadows.shadowOf(dialog).getTitle().toString());
        assertEquals(0, storedEntries());
    }

    @Test
    public void aReadRightAfterConnectingIsRefusedWithoutACrash() {
        // Errors reaching RxJava's global handler are collected instead of rethrown; a leaked
        // error then fails the last assertion, with the list as its message.
        List<Throwable> unhandled = new ArrayList<>();
        RxJavaPlugins.setErrorHandler(unhandled::add);
        Stored.radio();
        Stored.add(Stored.LIFELINE, Stored.LIFELINE_NAME, "", "", EquipmentType.DSRL);

        // the history tab reads the log as soon as the link is ready, before ReadLogFlow's 4 s have passed
        Activity screen = Stored.openLifeline();
        // Waits at most 3000 ms for the connection to be ready, then switches tab at once, well
        // inside the 4 s window the first test waits out.
        assertTrue(ProgramHost.idleUntil(() -> RepositoryManager.getRepository(Stored.LIFELINE, EquipmentType.DSRL)
                .getConnectionManager().isReady(), 3000));
        Stored.tab(screen, R.id.navigation_history);
        // The never-true condition only lets 1500 ms pass; the handler is reset before the
        // assertions so later tests get RxJava's default.
        ProgramHost.idleUntil(() -> false, 1500);
        RxJavaPlugins.reset();
        // A last-download time still at zero shows the read was refused.
        assertEquals(0, lastDownload());
        assertTrue(unhandled.toString(), unhandled.isEmpty());
    }
}
