/*
 * Robolectric tests for a helmet screen's History tab: usage counters read from the helmet, the
 * running project session, and the project and session editors. Each test stores projects and
 * sessions directly through one data source, then opens the screen with history(). That helper
 * readies the stored helmet and switches the bottom navigation to the history item. Because
 * loading is asynchronous, assertions poll the UI or the data source with Helmets.idleUntil. Most
 * tests finish by reading the data source back, to check that a UI action was stored. Sessions are
 * tied to the helmet through TW and to a project through its id.
 */
package a3m.com.dsrl.speedglas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.design.widget.BottomNavigationView;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.quaranix.csce.core.architecture.model.EquipmentType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import a3m.com.dsrl.ProgramHost;
import a3m.com.dsrl.R;
import a3m.com.dsrl.architecture.datasource.SpeedglasDataSource;
import a3m.com.dsrl.db.model.SpeedglasUsageData;
import a3m.com.dsrl.db.model.speedglas.Project;
import a3m.com.dsrl.db.model.speedglas.ProjectSession;
import a3m.com.dsrl.ui.equipment.speedglas.project.SpeedglasProjectSessionsFragment;

/** Usage and projects on the helmet's History tab, on a stand-in helmet the program has stored. */
@RunWith(RobolectricTestRunner.class)
public class SpeedglasHistoryTest {

    private static final String TW = "D0:3E:5A:40:01:01";
    /**
     * One hour in milliseconds, the unit of every time stamp set on projects and sessions here.
     */
    private static final long HOUR = 3_600_000L;

    /**
     * Shared by the helpers that store fixtures and by the assertions that read them back, so both
     * go through the same data source.
     */
    private final SpeedglasDataSource data = new SpeedglasDataSource();

    private Activity history() {
        Activity screen = Helmets.ready(TW, "3M WH1-0101", EquipmentType.SPEEDGLASS_G5_01_TW);
        ((BottomNavigationView) screen.findViewById(R.id.bottomNavigation)).setSelectedItemId(R.id.navigation_history);
        Helmets.idle();
        return screen;
    }

    /** Two projects; "North bay" has a finished session (yesterday) and, if {@code open}, one running since 08:00. */
    private Project[] projects(boolean open) {
        Project northBay = project("North bay");
        // Shipyard is stored without sessions, so the lists also hold a project that is not
        // ticked.
        project("Shipyard");
        long now = System.currentTimeMillis();
        // Finished session: it started 30 hours ago and completed 22 hours ago, so it lasted 8
        // hours and ended well before now.
        session(northBay, now - 30 * HOUR, now - 22 * HOUR);
        if (open) {
            // A complete time of 0 marks the session as still running; running() counts sessions
            // by the same rule.
            session(northBay, now - 2 * HOUR, 0);
        }
        return new Project[]{northBay};
    }

    private Project project(String name) {
        Project project = new Project();
        project.setName(name);
        // Created 48 hours ago, before the finished session's start 30 hours ago.
        project.setCreatedTime(System.currentTimeMillis() - 48 * HOUR);
        // session() reads the project's id after this save, so a project is stored before any of
        // its sessions.
        data.saveProject(project);
        return project;
    }

    private void session(Project project, long start, long complete) {
        ProjectSession session = new ProjectSession();
        session.setProjectId(project.getId());
        session.setEquipmentId(TW);
        session.setStartTime(start);
        session.setCompleteTime(complete);
        data.saveProjectSession(session);
    }

    private static String counter(Activity screen, int id) {
        // Each counter is an included layout, so the value text is looked up inside the view with
        // the given id; the same inner id then serves every counter.
        return ((TextView) screen.findViewById(id).findViewById(R.id.counterValue)).getText().toString();
    }

    private static String names(List<Project> projects) {
        StringBuilder out = new StringBuilder();
        for (Project project : projects) {
            // A semicolon after every name lets a whole list be compared as one string, e.g.
            // "North bay;Shipyard;" for the two fixture projects.
            out.append(project.getName()).append(';');
        }
        return out.toString();
    }

    @Test
    public void usageCountersAreReadFromTheHelmetKeptAndShown() {
        Activity screen = history();
        // Waits up to 20 seconds for both the stored usage row and the hidden progress bar, so the
        // counters are compared only after the read has finished.
        assertTrue(Helmets.idleUntil(() -> data.getLastUsageData(TW) != null
                && screen.findViewById(R.id.progressBar).getVisibility() == View.GONE, 20000));
        SpeedglasUsageData read = data.getLastUsageData(TW);
        // A positive count rules out the check passing by comparing two zeros.
        assertTrue(read.getShadeActivationsCount() > 0);
        assertEquals(String.valueOf(read.getShadeActivationsCount()), counter(screen, R.id.counterShadeActivations));
        assertEquals(String.valueOf(read.getLightToDarkSwitchesCount()), counter(screen, R.id.counterLightToDarkSwitches));
        assertTrue(Helmets.shows(screen.getWindow().getDecorView(), "Dark state share"));
    }

    @Test
    public void theCurrentProjectIsShownAndStopped() {
        projects(true);
        Activity screen = history();
        assertTrue(Helmets.idleUntil(() -> screen.findViewById(R.id.currentProjectTextView) != null
                && screen.findViewById(R.id.currentProjectTextView).getVisibility() == View.VISIBLE, 20000));
        TextView current = screen.findViewById(R.id.currentProjectTextView);
        // The leading space and colon come with the label; the name is that of the project with
        // the open session.
        assertEquals(" : North bay", current.getText().toString());
        screen.findViewById(R.id.stopProjectSession).performClick();
        assertTrue(Helmets.idleUntil(() -> current.getVisibility() == View.GONE, 10000));
        // After the stop, every session for this helmet must have a non-zero complete time, the
        // earlier finished one included.
        for (ProjectSession session : data.getSessionsBy(TW)) {
            assertTrue(session.getCompleteTime() > 0);
        }
    }

    @Test
    public void projectsAreListedCreatedCheckedAndDeleted() {
        projects(true);
        Activity screen = history();
        Helmets.tap(screen, "Edit projects");
        View root = screen.getWindow().getDecorView();
        assertTrue(Helmets.shows(root, "Shipyard"));
        // the project with the running session is ticked
        assertTrue(Helmets.idleUntil(() -> ProgramHost.text(root, "North bay") != null
                && ((View) ProgramHost.text(root, "North bay").getParent())
                .findViewById(R.id.selectedMarkImageView).getVisibility() == View.VISIBLE, 10000));

        // Create is a menu item, so it is clicked through the activity's shadow rather than found
        // as a view.
        Shadows.shadowOf(screen).clickMenuItem(R.id.action_create);
        View dialog = Helmets.dialog();
        TextView name = ProgramHost.first(dialog.findViewById(R.id.savePresetEditView), EditText.class);
        name.setText("Shipyard");
        // Save is pressed after each change of text, so the name is checked each time: first a
        // duplicate, then a blank name, then a new one.
        Helmets.press(dialog, "Save");
        assertTrue(Helmets.shows(dialog, "A preset with this name already exists."));
        name.setText(" ");
        Helmets.press(dialog, "Save");
        assertTrue(Helmets.shows(dialog, "The preset name must not be empty."));
        name.setText("Refinery");
        Helmets.press(dialog, "Save");
        assertTrue(Helmets.shows(root, "Refinery"));
        // The expected string fixes the stored order, with the new project last.
        assertEquals("North bay;Shipyard;Refinery;", names(data.getAllProjects()));

        ((View) ProgramHost.text(root, "Shipyard").getParent().getParent())
                .findViewById(R.id.actionDeleteImageView).performClick();
        Helmets.idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(Helmets.idleUntil(() -> ProgramHost.text(root, "Shipyard") == null, 10000));
        assertEquals("North bay;Refinery;", names(data.getAllProjects()));
    }

    @Test
    public void sessionsOfAProjectAreListedAddedStoppedAndDeleted() {
        Project northBay = projects(false)[0];
        Activity screen = history();
        Helmets.tap(screen, "Edit projects");
        Helmets.tap(screen, "North bay");
        // Tapping a project opens its sessions fragment, which must exist before its list is read.
        assertTrue(Helmets.idleUntil(() -> Helmets.fragment(screen, SpeedglasProjectSessionsFragment.class) != null, 10000));
        RecyclerView rows = Helmets.fragment(screen, SpeedglasProjectSessionsFragment.class).getView()
                .findViewById(R.id.projectList);
        // projects(false) stored one finished session, so exactly one row is expected.
        assertTrue(Helmets.idleUntil(() -> rows.getChildCount() == 1, 10000));
        // The create item is waited for until it is visible, and only then clicked.
        assertTrue(Helmets.idleUntil(() -> Shadows.shadowOf(screen).getOptionsMenu().findItem(R.id.action_create).isVisible(), 10000));

        // a session running from now
        Shadows.shadowOf(screen).clickMenuItem(R.id.action_create);
        // Saving the dialog without changes adds a session running from now, which makes two rows.
        Helmets.press(Helmets.dialog(), "Save");
        assertTrue(Helmets.idleUntil(() -> rows.getChildCount() == 2, 10000));
        assertEquals(1, running(northBay));

        // a second running session is refused
        Shadows.shadowOf(screen).clickMenuItem(R.id.action_create);
        View dialog = Helmets.dialog();
        Helmets.press(dialog, "Save");
        assertTrue(Helmets.shows(dialog, "An error occurred."));
        Helmets.press(dialog, "Cancel");
        // Still two stored sessions, because the refused save added nothing.
        assertEquals(2, data.getSessionsBy(TW, northBay.getId()).size());

        // the running session's row carries the stop control
        for (int i = 0; i < rows.getChildCount(); i++) {
            View stop = rows.getChildAt(i).findViewById(R.id.actionStopImageView);
            if (stop.getVisibility() == View.VISIBLE) {
                stop.performClick();
            }
        }
        assertTrue(Helmets.idleUntil(() -> running(northBay) == 0, 10000));

        // Deleting row 0 must leave one session both in the data source and in the list.
        Helmets.row(rows, 0).findViewById(R.id.actionDeleteImageView).performClick();
        Helmets.press(Helmets.dialog(), "OK");
        assertTrue(Helmets.idleUntil(() -> data.getSessionsBy(TW, northBay.getId()).size() == 1, 10000));
        assertTrue(Helmets.idleUntil(() -> rows.getChildCount() == 1, 10000));
    }

    /** The project's sessions still running. */
    private int running(Project project) {
        int open = 0;
        for (ProjectSession session : data.getSessionsBy(TW, project.getId())) {
            // A complete time of 0 counts the session as running.
            open += session.getCompleteTime() == 0 ? 1 : 0;
        }
        return open;
    }
}
