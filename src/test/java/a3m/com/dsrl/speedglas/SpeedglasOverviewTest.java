/*
 * Robolectric tests for the helmet's overview tab. They cover live values; shade, sensitivity,
 * delay, colour and shade lock reaching the helmet; conserve battery; and storing and editing
 * presets. Each test opens a stored helmet through overview(), after saving presets through the
 * data source where the test needs them. A UI change is checked on the helmet side by
 * Helmets.reportedWhen, which is given a condition on the helmet's reported response. Stored
 * presets are checked by reading them back by address. Expected values count from the helmet's
 * starting settings.
 */
package a3m.com.dsrl.speedglas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.quaranix.csce.core.architecture.model.EquipmentType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import a3m.com.dsrl.ProgramHost;
import a3m.com.dsrl.R;
import a3m.com.dsrl.architecture.datasource.SpeedglasDataSource;
import a3m.com.dsrl.ble.command.response.speedglas.SpeedglasSUCmdResponse;
import a3m.com.dsrl.db.model.SpeedglassPresetModel;
import a3m.com.dsrl.ui.equipment.speedglas.overview.SpeedglasOverviewFragment;

/** The helmet's overview tab, on a stand-in helmet the program has stored. */
@RunWith(RobolectricTestRunner.class)
public class SpeedglasOverviewTest {

    /**
     * Two stored helmets: TW opens as a type without a colour setting, and VC as the type that has
     * one.
     */
    private static final String TW = "D0:3E:5A:40:01:01";
    private static final String VC = "D0:3E:5A:40:01:02";

    /** The overview of a stored helmet, once it shows what the helmet reports (shade 10, sensitivity 3, delay 2). */
    private Activity overview(String mac, EquipmentType type) {
        // The display name takes the last two octets of the address without the colon; for
        // example, a TW address ending in 01:01 gives the suffix 0101.
        Activity screen = Helmets.ready(mac, "3M WH1-" + mac.substring(12, 14) + mac.substring(15), type);
        return screen;
    }

    /**
     * Builds an unsaved preset for one helmet; callers store it with savePresets before opening
     * the screen.
     */
    private static SpeedglassPresetModel preset(String mac, String name, int shade, int sensitivity, int delay) {
        SpeedglassPresetModel preset = new SpeedglassPresetModel();
        preset.setDeviceId(mac);
        preset.setPresetName(name);
        preset.setShadeLevel(shade);
        preset.setSensitivityLevel(sensitivity);
        preset.setDelayValue(delay);
        return preset;
    }

    private static List<SpeedglassPresetModel> storedPresets(String mac) {
        // Called inside polls, so storage is queried again on every check.
        return new SpeedglasDataSource().getPresetsById(mac);
    }

    @Test
    public void liveStatusShowsWhatTheHelmetReports() {
        Activity screen = overview(TW, EquipmentType.SPEEDGLASS_G5_01_TW);
        assertEquals("3", Helmets.value(screen, R.id.sensitivityView));
        assertEquals("2", Helmets.value(screen, R.id.delayView));
        assertTrue(screen.findViewById(R.id.shadeView).isEnabled());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.conserveBatteryView).getVisibility());
        // a G5-01 TW has no colour setting
        assertEquals(View.GONE, screen.findViewById(R.id.colorView).getVisibility());
    }

    @Test
    public void shadeReachesTheHelmetAndABigJumpAsksFirst() {
        Activity screen = overview(TW, EquipmentType.SPEEDGLASS_G5_01_TW);
        Helmets.slide(screen, R.id.shadeView, 5); // 10 -> 12
        assertEquals(12, Helmets.reportedWhen(TW, EquipmentType.SPEEDGLASS_G5_01_TW, r -> r.getShade() == 12).getShade());
        Helmets.waitValue(screen, R.id.shadeView, "12");

        Helmets.slide(screen, R.id.shadeView, 0); // 12 -> 5: more than 4 steps
        // Declining the confirmation must keep shade 12 both on the screen and on the helmet.
        Helmets.press(Helmets.dialog(), "No");
        Helmets.waitValue(screen, R.id.shadeView, "12");
        assertEquals(12, Helmets.reported(TW, EquipmentType.SPEEDGLASS_G5_01_TW).getShade());

        // The same jump again, this time confirmed.
        Helmets.slide(screen, R.id.shadeView, 0);
        Helmets.press(Helmets.dialog(), "Yes");
        assertEquals(5, Helmets.reportedWhen(TW, EquipmentType.SPEEDGLASS_G5_01_TW, r -> r.getShade() == 5).getShade());
        // at the lowest shade the helmet takes no sensitivity or delay
        assertTrue(Helmets.idleUntil(() -> !screen.findViewById(R.id.sensitivityView).isEnabled()
                && !screen.findViewById(R.id.delayView).isEnabled(), 10000));
    }

    @Test
    public void sensitivityAndDelayReachTheHelmet() {
        Activity screen = overview(TW, EquipmentType.SPEEDGLASS_G5_01_TW);
        Helmets.slide(screen, R.id.sensitivityView, 4); // 3 -> 5
        Helmets.waitValue(screen, R.id.sensitivityView, "5");
        Helmets.slide(screen, R.id.delayView, 3); // 2 -> 4
        SpeedglasSUCmdResponse helmet = Helmets.reportedWhen(TW, EquipmentType.SPEEDGLASS_G5_01_TW,
                r -> r.getSensitivity() == 5 && r.getDelay() == 4);
        assertEquals(5, helmet.getSensitivity());
        assertEquals(4, helmet.getDelay());
    }

    @Test
    public void colourReachesAG501VcHelmet() {
        Activity screen = overview(VC, EquipmentType.SPEEDGLASS_G5_01_VC);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.colorView).getVisibility());
        assertTrue(Helmets.idleUntil(() -> screen.findViewById(R.id.colorView).isEnabled(), 10000));
        // Clicking the warm swatch is checked only through the colour value the helmet reports.
        screen.findViewById(R.id.color_warm_image_view).performClick();
        assertEquals(3, Helmets.reportedWhen(VC, EquipmentType.SPEEDGLASS_G5_01_VC, r -> r.getHeadsetColor() == 3)
                .getHeadsetColor());
    }

    @Test
    public void shadeLockReachesTheHelmetThroughItsPresenterAndStaysHidden() {
        Activity screen = overview(TW, EquipmentType.SPEEDGLASS_G5_01_TW);
        assertEquals(View.GONE, screen.findViewById(R.id.shadeLockContainer).getVisibility());
        // The lock control is hidden, so the change goes through the fragment's presenter instead
        // of a view click.
        Helmets.fragment(screen, SpeedglasOverviewFragment.class).getPresenter().onShadeLockChanged(true);
        assertTrue(Helmets.reportedWhen(TW, EquipmentType.SPEEDGLASS_G5_01_TW, SpeedglasSUCmdResponse::isShadeLock)
                .isShadeLock());
        // The control stays hidden even after the helmet has accepted the lock.
        assertEquals(View.GONE, screen.findViewById(R.id.shadeLockContainer).getVisibility());
    }

    @Test
    public void conserveBatteryTurnsTheHelmetsBluetoothOff() {
        Activity screen = overview(TW, EquipmentType.SPEEDGLASS_G5_01_TW);
        // The first tap opens a confirmation whose button carries the same label.
        Helmets.tap(screen, "Conserve battery");
        Helmets.press(Helmets.dialog(), "Conserve battery");
        // A dash shows that the helmet no longer answers. After that, the option hides and shade
        // input is disabled.
        Helmets.waitValue(screen, R.id.shadeView, "-");
        assertEquals(View.GONE, screen.findViewById(R.id.conserveBatteryView).getVisibility());
        assertFalse(screen.findViewById(R.id.shadeView).isEnabled());
    }

    @Test
    public void aStoredPresetIsListedAndActivatingItSetsTheHelmet() {
        SpeedglasDataSource data = new SpeedglasDataSource();
        // Both presets are stored before the screen opens, so the list loads with them.
        data.savePresets(Arrays.asList(preset(TW, "Grinding", 8, 2, 0), preset(TW, "Stainless", 12, 4, 3)));
        Activity screen = overview(TW, EquipmentType.SPEEDGLASS_G5_01_TW);
        Helmets.tap(screen, "Stainless");
        SpeedglasSUCmdResponse helmet = Helmets.reportedWhen(TW, EquipmentType.SPEEDGLASS_G5_01_TW,
                r -> r.getShade() == 12 && r.getSensitivity() == 4 && r.getDelay() == 3);
        assertEquals(12, helmet.getShade());
        assertEquals(4, helmet.getSensitivity());
        assertEquals(3, helmet.getDelay());
        Helmets.waitValue(screen, R.id.shadeView, "12");
        // Only the activated preset may carry the mark.
        assertTrue(Helmets.idleUntil(() -> marked(screen, "Stainless") && !marked(screen, "Grinding"), 10000));
    }

    /** The preset row showing {@code name} carries the active mark. */
    private static boolean marked(Activity screen, String name) {
        // The mark is looked up in the parent row of the name text.
        View row = (View) ProgramHost.text(screen.getWindow().getDecorView(), name).getParent();
        return row.findViewById(R.id.selectedMarkImageView).getVisibility() == View.VISIBLE;
    }

    @Test
    public void currentSettingsAreSavedAsAPresetAndNamesAreChecked() {
        new SpeedglasDataSource().savePresets(Arrays.asList(preset(TW, "Grinding", 8, 2, 0)));
        Activity screen = overview(TW, EquipmentType.SPEEDGLASS_G5_01_TW);
        // Both buttons must be enabled before Save preset is tapped.
        assertTrue(Helmets.idleUntil(() -> screen.findViewById(R.id.savePresetButton).isEnabled()
                && screen.findViewById(R.id.editPresetButton).isEnabled(), 10000));
        Helmets.tap(screen, "Save preset");
        View dialog = Helmets.dialog();
        EditText name = ProgramHost.first(dialog.findViewById(R.id.savePresetEditView), EditText.class);
        // The suggested name is Preset 1 even though one preset is already stored.
        assertEquals("Preset 1", name.getText().toString());

        name.setText("Grinding");
        Helmets.press(dialog, "Save");
        assertTrue(Helmets.shows(dialog, "A preset with this name already exists."));
        name.setText("  ");
        Helmets.press(dialog, "Save");
        assertTrue(Helmets.shows(dialog, "The preset name must not be empty."));
        // The two refused saves stored nothing, so one preset remains.
        assertEquals(1, storedPresets(TW).size());

        name.setText("Aluminium");
        Helmets.press(dialog, "Save");
        assertTrue(Helmets.idleUntil(() -> storedPresets(TW).size() == 2, 10000));
        // The new preset comes second and holds the helmet's current shade 10, sensitivity 3 and
        // delay 2, not the other preset's values.
        SpeedglassPresetModel saved = storedPresets(TW).get(1);
        assertEquals("Aluminium", saved.getPresetName());
        assertEquals(10, saved.getShadeLevel());
        assertEquals(3, saved.getSensitivityLevel());
        assertEquals(2, saved.getDelayValue());
        assertTrue(Helmets.shows(screen.getWindow().getDecorView(), "Aluminium"));
    }

    @Test
    public void noMoreThanTenPresets() {
        // Ten presets, all with the helmet's starting values. With ten stored, the list shows the
        // last one and the save button is expected to be disabled.
        SpeedglassPresetModel[] ten = new SpeedglassPresetModel[10];
        for (int i = 0; i < 10; i++) {
            ten[i] = preset(TW, "Job " + (i + 1), 10, 3, 2);
        }
        new SpeedglasDataSource().savePresets(Arrays.asList(ten));
        Activity screen = overview(TW, EquipmentType.SPEEDGLASS_G5_01_TW);
        assertTrue(Helmets.shows(screen.getWindow().getDecorView(), "Job 10"));
        assertFalse(screen.findViewById(R.id.savePresetButton).isEnabled());
    }

    @Test
    public void presetsAreRenamedAndDeleted() {
        new SpeedglasDataSource().savePresets(Arrays.asList(preset(TW, "Grinding", 8, 2, 0),
                preset(TW, "Stainless", 12, 4, 3)));
        Activity screen = overview(TW, EquipmentType.SPEEDGLASS_G5_01_TW);
        // a name used twice is refused
        View dialog = editPresets(screen);
        RecyclerView rows = dialog.findViewById(R.id.editPresetsList);
        // Renaming row 0 to the other preset's name must be refused. Cancel then drops the edit,
        // so the next dialog starts from the stored names.
        rename(Helmets.row(rows, 0), "Stainless");
        Helmets.press(dialog, "Save");
        assertTrue(Helmets.shows(dialog, "A preset with this name already exists."));
        Helmets.press(dialog, "Cancel");

        dialog = editPresets(screen);
        rows = dialog.findViewById(R.id.editPresetsList);
        rename(Helmets.row(rows, 0), "Mild steel");
        // Row 1 holds Stainless, so renaming row 0 and deleting row 1 leaves one preset, stored as
        // Mild steel.
        Helmets.row(rows, 1).findViewById(R.id.deleteImageView).performClick();
        Helmets.press(dialog, "Save");
        // the deleted preset goes first, then the kept one is stored under its new name
        assertTrue(Helmets.idleUntil(() -> storedPresets(TW).size() == 1
                && "Mild steel".equals(storedPresets(TW).get(0).getPresetName()), 10000));
        assertTrue(Helmets.shows(screen.getWindow().getDecorView(), "Mild steel"));
        // ProgramHost.text returns null when no view shows the text, which is how the deleted
        // name's absence is checked.
        assertNull(ProgramHost.text(screen.getWindow().getDecorView(), "Stainless"));
    }

    /** A name typed into a row showing the empty-name error is checked again on Save, here as another preset's name. */
    @Test
    public void aNameTypedAfterTheEmptyNameErrorIsCheckedAsADuplicate() {
        new SpeedglasDataSource().savePresets(Arrays.asList(preset(TW, "Grinding", 8, 2, 0),
                preset(TW, "Stainless", 12, 4, 3)));
        Activity screen = overview(TW, EquipmentType.SPEEDGLASS_G5_01_TW);
        View dialog = editPresets(screen);
        RecyclerView rows = dialog.findViewById(R.id.editPresetsList);
        // An empty name first raises the empty-name error on row 0.
        rename(Helmets.row(rows, 0), "");
        Helmets.press(dialog, "Save");
        assertEquals("The preset name must not be empty.", error(rows, 0));

        // the row stays open for editing; the user types the other preset's name into it
        ((EditText) Helmets.row(rows, 0).findViewById(R.id.presetNameEditText)).setText("Stainless");
        Helmets.press(dialog, "Save");
        assertEquals("A preset with this name already exists.", error(rows, 0));
    }

    /** The error the row at {@code position} shows under its name field, once it shows one. */
    private static String error(RecyclerView rows, int position) {
        // A one-element array lets the lambda keep the layout it found, so the layout can be read
        // after the wait.
        TextInputLayout[] field = new TextInputLayout[1];
        Helmets.idleUntil(() -> {
            field[0] = Helmets.row(rows, position).findViewById(R.id.presetNameInputLayout);
            return field[0].getVisibility() == View.VISIBLE && field[0].getError() != null;
        }, 10000);
        // If the wait ran out without an error, null is returned, and the caller's assertEquals
        // then fails showing the expected message.
        return field[0].getError() == null ? null : field[0].getError().toString();
    }

    private static View editPresets(Activity screen) {
        // Checking that the dialog shows Stainless ensures the returned dialog holds the stored
        // presets.
        Helmets.tap(screen, "Edit");
        View dialog = Helmets.dialog();
        assertTrue(Helmets.shows(dialog, "Stainless"));
        return dialog;
    }

    private static void rename(View row, String name) {
        // The edit icon makes the name field editable before the text is set.
        row.findViewById(R.id.editImageView).performClick();
        ((EditText) row.findViewById(R.id.presetNameEditText)).setText(name);
    }
}
