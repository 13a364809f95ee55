/*
 * Opens the lifeline's settings tab, checks the owner and location it shows, and edits owner,
 * location and battery replacement date one after another before reopening the screen to see the
 * values read back. Each edit counts as done only when the equipment row reports the new value, so
 * the next edit waits for it. A second test writes a location with a non-ASCII letter.
 * openSettings waits until the location view exists and all three progress views are hidden before
 * any field is read.
 */
package a3m.com.dsrl.dsrl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.widget.EditText;

import com.quaranix.csce.core.architecture.model.Equipment;
import com.quaranix.csce.core.architecture.model.EquipmentType;
import com.quaranix.csce.core.architecture.model.Optional;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import a3m.com.dsrl.ProgramHost;
import a3m.com.dsrl.R;

/** Owner, location and battery-replacement date, read from and written to the lifeline. */
@RunWith(RobolectricTestRunner.class)
public class DsrlSettingsTest {

    /**
     * Reads the edit field nested inside the settings item with the given id.
     */
    private static String field(Activity screen, int viewId) {
        return ((EditText) screen.findViewById(viewId).findViewById(R.id.settings_item_edit_text)).getText().toString();
    }

    /**
     * The text is set between two presses of the item's own action button.
     */
    private static void edit(Activity screen, int viewId, String value) {
        screen.findViewById(viewId).findViewById(R.id.action_button).performClick();
        ((EditText) screen.findViewById(viewId).findViewById(R.id.settings_item_edit_text)).setText(value);
        screen.findViewById(viewId).findViewById(R.id.action_button).performClick();
    }

    /**
     * Fetches the lifeline row; the unchecked cast needs the row to exist.
     */
    @SuppressWarnings("unchecked")
    private static Equipment row() {
        return ((Optional.Value<Equipment>) Stored.equipment().getEquipment(Stored.LIFELINE).blockingFirst()).getValue();
    }

    private static Activity openSettings() {
        Activity screen = Stored.openLifeline();
        Stored.tab(screen, R.id.navigation_settings);
        // Fields are read only once all three progress views are hidden, so a read still in
        // progress is not mistaken for the result.
        assertTrue(ProgramHost.idleUntil(() -> screen.findViewById(R.id.equipment_location_view) != null
                && screen.findViewById(R.id.progressLocation).getVisibility() != android.view.View.VISIBLE
                && screen.findViewById(R.id.progressName).getVisibility() != android.view.View.VISIBLE
                && screen.findViewById(R.id.progressBatteryReplacement).getVisibility() != android.view.View.VISIBLE, 40000));
        return screen;
    }

    @Test
    public void settingsReadAndWriteTheLifelinesStrings() {
        Stored.radio();
        Stored.add(Stored.LIFELINE, Stored.LIFELINE_NAME, "", "", EquipmentType.DSRL);

        Activity screen = openSettings();
        // Site crew and Bay 3 are what the screen shows for the newly added lifeline.
        assertEquals("Site crew", field(screen, R.id.equipment_name_user_defined));
        assertEquals("Bay 3", field(screen, R.id.equipment_location_view));

        // one field after the other, each once the previous write is done: an owner longer than
        // one 13-byte fragment, a new location, a battery replacement date
        edit(screen, R.id.equipment_name_user_defined, "Night shift crew B");
        assertTrue(ProgramHost.idleUntil(() -> "Night shift crew B".equals(row().getNameUserDefined()), 40000));
        edit(screen, R.id.equipment_location_view, "Tower 2");
        assertTrue(ProgramHost.idleUntil(() -> "Tower 2".equals(row().getLocation()), 40000));
        screen.findViewById(R.id.equipment_battery_replacement_view).findViewById(R.id.action_button).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are zero-based, so month 2 is March, shown after reopening as
        // 03-14-2026.
        picker.updateDate(2026, 2, 14);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The stored time is checked only against bounds, above zero and below 1775000000000 ms,
        // not as an exact instant.
        assertTrue(ProgramHost.idleUntil(() -> row().getLastBatteryReplaceDate() > 0
                && row().getLastBatteryReplaceDate() < 1775000000000L, 40000));
        // The first screen is finished before the second openSettings, so the reopened one reads
        // the values afresh.
        screen.finish();

        // opened again, the screen reads what the lifeline now holds
        Activity again = openSettings();
        assertEquals("Night shift crew B", field(again, R.id.equipment_name_user_defined));
        assertEquals("Tower 2", field(again, R.id.equipment_location_view));
        assertEquals("03-14-2026", field(again, R.id.equipment_battery_replacement_view));
    }

    /** A location whose letters take two bytes each is written whole, over two fragments, and read back. */
    @Test
    public void aLocationWithNonAsciiLettersIsWrittenWhole() {
        Stored.radio();
        Stored.add(Stored.LIFELINE, Stored.LIFELINE_NAME, "", "", EquipmentType.DSRL);
        String location = "Z\u00fcrich Hauptbahnhof";

        Activity screen = openSettings();
        edit(screen, R.id.equipment_location_view, location);
        assertTrue(ProgramHost.idleUntil(() -> location.equals(row().getLocation()), 40000));
        screen.finish();

        // Reading the field on a reopened screen checks the value read back, not only the stored
        // row.
        assertEquals(location, field(openSettings(), R.id.equipment_location_view));
    }
}
