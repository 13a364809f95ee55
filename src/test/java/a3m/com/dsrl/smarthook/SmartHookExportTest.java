/*
 * Selects the Smart Hook screen's download menu item with StoredHookLog's statuses in the
 * database, then checks the share intent and the CSV it points to. The wait skips any other
 * activity started first and stops at the chooser. The wrapped ACTION_SEND intent is then checked
 * for its subject, FileProvider authority and read grant. Finally the file is read back from the
 * app's external Documents folder.
 */
package a3m.com.dsrl.smarthook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.Window;

import com.quaranix.csce.core.architecture.model.EquipmentType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.fakes.RoboMenuItem;

import java.io.File;
import java.nio.file.Files;
import java.nio.charset.StandardCharsets;

import a3m.com.dsrl.ProgramHost;
import a3m.com.dsrl.R;
import a3m.com.dsrl.dsrl.Stored;

/** The collected events as a CSV file, handed to an e-mail app. */
@RunWith(RobolectricTestRunner.class)
public class SmartHookExportTest {

    @Test
    public void exportMailsTheEventsAsCsv() throws Exception {
        Stored.radio();
        Stored.add(Stored.SMART_HOOK, Stored.SMART_HOOK_NAME, "", "", EquipmentType.SMARTHOOK);
        Stored.device(Stored.SMART_HOOK).setInRange(false);
        new StoredHookLog().store();
        Activity screen = Stored.openSmartHook();
        ProgramHost.idle();

        screen.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, new RoboMenuItem(R.id.action_download));

        // (with nobody signed in the program also asks for a sign-in: that screen is passed over)
        assertTrue(ProgramHost.idleUntil(() -> {
            // Each poll peeks at the next started activity: one that is not a chooser is consumed
            // and polling goes on, and the wait ends true only once a chooser is next.
            Intent next = Shadows.shadowOf(screen).peekNextStartedActivity();
            if (next != null && !Intent.ACTION_CHOOSER.equals(next.getAction())) {
                Shadows.shadowOf(screen).getNextStartedActivity();
                return false;
            }
            return next != null;
        }, 20000));
        Intent chooser = Shadows.shadowOf(screen).getNextStartedActivity();
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("Smart Hook CSV Export - " + Stored.SMART_HOOK, mail.getStringExtra(Intent.EXTRA_SUBJECT));
        Uri csv = mail.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("a3m.com.dsrl.fileprovider", csv.getAuthority());
        assertTrue((mail.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // The file is found by the URI's last path segment alone, so the provider path must end in
        // the plain file name.
        File file = new File(Stored.app().getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS), csv.getLastPathSegment());
        String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        // a header, then the events found between the statuses: untied, gate open, tied again ...
        String[] lines = text.trim().split("\n");
        // A header plus at least three event lines; the full text serves as the failure message.
        assertTrue(text, lines.length >= 4);
        assertTrue(text, text.contains(Stored.SMART_HOOK));
    }
}
