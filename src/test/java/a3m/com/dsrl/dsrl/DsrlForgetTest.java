/*
 * Seeds one lifeline row and one log entry for it, opens the lifeline's settings tab, presses the
 * forget button and accepts the confirmation. It then checks that the program starts MainActivity
 * and that both the equipment row and every stored log entry are gone. The checks run only after
 * idling until that activity start is seen.
 */
package a3m.com.dsrl.dsrl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.quaranix.csce.core.architecture.model.EquipmentType;
import com.quaranix.csce.core.architecture.model.Optional;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;

import a3m.com.dsrl.ProgramHost;
import a3m.com.dsrl.R;
import a3m.com.dsrl.architecture.datasource.IDBDataSource;
import a3m.com.dsrl.db.model.LogEntry;
import a3m.com.dsrl.ui.main.MainActivity;

/** Forgetting the lifeline from its settings. */
@RunWith(RobolectricTestRunner.class)
public class DsrlForgetTest {

    @Test
    public void forgetRemovesTheRowAndItsLogAndReturnsToTheList() {
        Stored.radio();
        Stored.add(Stored.LIFELINE, Stored.LIFELINE_NAME, "", "", EquipmentType.DSRL);
        // The entry belongs to the lifeline through its device id and is stamped one hour (3600 s)
        // before now in Unix seconds, so there is exactly one LogEntry row before the forget.
        LogEntry entry = new LogEntry();
        entry.setDeviceId(Stored.LIFELINE);
        entry.setTimestamp((int) (System.currentTimeMillis() / 1000) - 3600);
        entry.setCategoryId((byte) 0x07);
        // The entry is written through the program's own DB data source, fetched from its
        // component by provider name.
        IDBDataSource db = ProgramHost.component("provideDBDataSourceProvider");
        db.addLogEntries(Collections.singletonList(entry));

        Activity screen = Stored.openLifeline();
        Stored.tab(screen, R.id.navigation_settings);
        screen.findViewById(R.id.equipmentForgetButton).performClick();
        // The confirmation is taken as the latest dialog shown; its positive button starts the
        // forget.
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // back to the list (with nobody signed in the program also asks for a sign-in: passed over)
        ShadowApplication app = Shadows.shadowOf(Stored.app());
        // Each poll takes the next started activity off Robolectric's queue, so starts for other
        // activities are consumed and the loop keeps waiting, up to 40000 ms, for one aimed at
        // MainActivity.
        assertTrue(ProgramHost.idleUntil(() -> {
            android.content.Intent next = app.getNextStartedActivity();
            return next != null && next.getComponent() != null
                    && MainActivity.class.getName().equals(next.getComponent().getClassName());
        }, 40000));
        // Optional.Empty.INSTANCE means the lookup found no row for the lifeline's id; the zero
        // count covers log entries of every device, so the seeded one must be gone.
        assertEquals(Optional.Empty.INSTANCE, Stored.equipment().getEquipment(Stored.LIFELINE).blockingFirst());
        assertEquals(0, SQLite.select().from(LogEntry.class).queryList().size());
    }
}
