/*
 * Robolectric tests of the headset's settings tab; each opens a headset screen, waits through
 * settingsTab until the auto power off field shows the headset's two-hour setting, then acts and
 * checks both the simulated headset's fields and the stored record. pick works a drop-down field
 * by tapping its action to edit, selecting the matching item and tapping again to save.
 * factoryReset and forget first open the radio tab, so that two stations are stored and their
 * deletion can be checked.
 */
package a3m.com.dsrl.peltor;

import static a3m.com.dsrl.peltor.PeltorHost.HEADSET;
import static a3m.com.dsrl.ProgramHost.await;
import static a3m.com.dsrl.peltor.PeltorHost.headset;
import static a3m.com.dsrl.peltor.PeltorHost.headsetScreen;
import static a3m.com.dsrl.peltor.PeltorHost.held;
import static a3m.com.dsrl.ProgramHost.shown;
import static a3m.com.dsrl.ProgramHost.stored;
import static a3m.com.dsrl.ProgramHost.string;
import static a3m.com.dsrl.peltor.PeltorHost.tab;
import static a3m.com.dsrl.peltor.PeltorHost.tap;
import static a3m.com.dsrl.ProgramHost.text;
import static a3m.com.dsrl.peltor.PeltorHost.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Spinner;

import com.polidea.rxandroidble2.RxBleConnection.RxBleConnectionState;
import com.quaranix.csce.core.architecture.model.BatteryType;
import com.quaranix.csce.core.architecture.model.DropDownViewItem;
import com.quaranix.csce.core.architecture.model.EquipmentType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import a3m.com.dsrl.App3M;
import a3m.com.dsrl.ProgramHost;
import a3m.com.dsrl.R;
import a3m.com.dsrl.architecture.model.HygieneKitInterval;
import a3m.com.dsrl.ui.equipment.peltor.PeltorActivity;

/** The headset's settings tab. */
@RunWith(RobolectricTestRunner.class)
public class PeltorSettingsTest {

    /** The settings tab, once the headset's settings were read. */
    private static View settingsTab(PeltorActivity screen) {
        tab(screen, R.id.navigation_settings);
        View page = shown(screen).getView();
        // Two hours is the auto power off the simulated headset starts with, so seeing it shows
        // that the settings have been read.
        await("settings read", () -> text(page.findViewById(R.id.peltorAutoPowerOffView),
                string(R.string.peltor_auto_power_off_2_hour)) != null, 15000);
        return page;
    }

    /** Picks the option labelled {@code label} of a drop-down field: Edit, choose, Save. */
    private static void pick(View field, String label) {
        // The first tap on the action text puts the field in edit mode with its spinner.
        tap(field.findViewById(R.id.action_text_view));
        Spinner spinner = field.findViewById(R.id.spinner);
        // Every item's label resource is compared with the label and nothing breaks the loop, so
        // the last match wins; with no match the selection stays as it was.
        for (int i = 0; i < spinner.getCount(); i++) {
            if (string(((DropDownViewItem) spinner.getItemAtPosition(i)).getDisplayNameResId()).equals(label)) {
                spinner.setSelection(i);
            }
        }
        // Idling lets the spinner's selection reach the field before the save.
        a3m.com.dsrl.ProgramHost.idle();
        tap(field.findViewById(R.id.action_text_view));
    }

    /**
     * The headset's auto power off as bytes: 1 hour is expected as 1 at [0], 60 at [1] and 0 at
     * [2], and off as 0 at [0].
     */
    private static byte[] heldAutoPowerOff() {
        return held(HEADSET, "autoPowerOff");
    }

    /** The details show what the headset told; a new name goes to the headset and is stored, an empty one is not. */
    @Test
    public void detailsAndRename() throws Exception {
        PeltorActivity screen = headsetScreen(HEADSET, "Ear 7", EquipmentType.PELTOR, System.currentTimeMillis());
        View page = settingsTab(screen);
        // Serial, firmware version and the headset's address come from the headset, not from the
        // stored record.
        assertNotNull(text(page, "CH1-0042"));
        assertNotNull(text(page, "1.5.6"));
        assertNotNull(text(page, HEADSET));

        View name = page.findViewById(R.id.peltorEquipmentNameView);
        // The action button opens the name for editing, and a second press saves it.
        tap(name.findViewById(R.id.action_button));
        type(name.findViewById(R.id.settings_item_edit_text), "");
        tap(name.findViewById(R.id.action_button));
        // Nothing is sent for an empty name, so there is no change to await; a fixed pause is used
        // before checking that the headset keeps "CH1 Headset" and the record keeps "Ear 7".
        ProgramHost.pause(1000);
        assertEquals("CH1 Headset", held(HEADSET, "deviceName"));
        assertEquals("Ear 7", stored(HEADSET).getNameUserDefined());

        tap(name.findViewById(R.id.action_button));
        type(name.findViewById(R.id.settings_item_edit_text), "Ear 8");
        tap(name.findViewById(R.id.action_button));
        // A real name must reach both the headset's name and the stored user name.
        await("renamed", () -> "Ear 8".equals(held(HEADSET, "deviceName"))
                && "Ear 8".equals(stored(HEADSET).getNameUserDefined()), 10000);
    }

    /** The battery type picked goes to the headset and is stored. */
    @Test
    public void batteryType() throws Exception {
        PeltorActivity screen = headsetScreen(HEADSET, "Ear 7", EquipmentType.PELTOR, System.currentTimeMillis());
        View page = settingsTab(screen);
        pick(page.findViewById(R.id.peltorBatteryTypeView), string(R.string.battery_type_alkaline));
        // The headset holds alkaline as 1; the cast to int is needed because held returns a
        // generic type.
        await("alkaline", () -> (int) held(HEADSET, "batteryType") == 1
                && stored(HEADSET).getBatteryType() == BatteryType.ALKALINE, 10000);
    }

    /** Switching the hygiene reminder off is stored; switching it on stores the start and interval set. */
    @Test
    public void hygieneReminder() throws Exception {
        PeltorActivity screen = headsetScreen(HEADSET, "Ear 7", EquipmentType.PELTOR, System.currentTimeMillis());
        View page = settingsTab(screen);
        View reminder = page.findViewById(R.id.peltorHygieneView);
        // The first confirmed tap has to leave the reminder disabled, so the reminder starts out
        // on.
        tap(reminder);
        PeltorHost.answer(DialogInterface.BUTTON_POSITIVE);
        await("off stored", () -> !stored(HEADSET).isHygieneEnabled(), 15000);

        long before = System.currentTimeMillis();
        tap(reminder);
        PeltorHost.answer(DialogInterface.BUTTON_POSITIVE);
        await("on stored", () -> stored(HEADSET).isHygieneEnabled(), 15000);
        // Switching the reminder back on stores the six-month interval.
        assertEquals(HygieneKitInterval.MONTH_6.getAction(), stored(HEADSET).getHygieneReminderInterval());
        // The start date may be up to one second before the time taken before the tap.
        assertTrue(stored(HEADSET).getHygieneReminderStartDate() >= before - 1000);
    }

    /** The auto power off read from the headset is shown; a new one goes to the headset. */
    @Test
    public void autoPowerOff() throws Exception {
        PeltorActivity screen = headsetScreen(HEADSET, "Ear 7", EquipmentType.PELTOR, System.currentTimeMillis());
        View page = settingsTab(screen);
        View field = page.findViewById(R.id.peltorAutoPowerOffView);
        pick(field, string(R.string.peltor_auto_power_off_1_hour));
        // The mask reads [1] as an unsigned byte, so minute values above 127 would also compare
        // correctly.
        await("one hour", () -> heldAutoPowerOff()[0] == 1 && (heldAutoPowerOff()[1] & 0xFF) == 60
                && heldAutoPowerOff()[2] == 0, 10000);
        // The field must then show one hour, as read back from the headset.
        await("shown", () -> text(field, string(R.string.peltor_auto_power_off_1_hour)) != null, 15000);
        pick(field, string(R.string.off));
        // Off only needs [0] to be 0; the other bytes are not checked.
        await("off", () -> heldAutoPowerOff()[0] == 0, 10000);
    }

    /** Factory reset resets the headset, then forgets it here with its stations, and closes. */
    @Test
    public void factoryReset() throws Exception {
        PeltorActivity screen = headsetScreen(HEADSET, "Ear 7", EquipmentType.PELTOR, System.currentTimeMillis());
        // Opening the radio tab stores the headset's two stations, so the test can prove they are
        // deleted.
        tab(screen, R.id.navigation_history);
        await("stations stored", () -> headset(HEADSET).getRadioStations().size() == 2, 15000);
        View page = settingsTab(screen);
        tap(page.findViewById(R.id.peltorFactoryResetView));
        PeltorHost.answer(DialogInterface.BUTTON_POSITIVE);
        // The success message appears in a dialog, and its text is looked up in that dialog's
        // window.
        await("reset done", () -> ProgramHost.dialog() != null
                && text(ProgramHost.dialog().getWindow().getDecorView(), string(R.string.settings_factory_reset_success)) != null, 20000);
        // The headset's record and its stations are gone before the success dialog is answered.
        assertNull(stored(HEADSET));
        assertEquals(0, headset(HEADSET).getRadioStations().size());
        // Dismissing the success dialog closes the headset screen.
        PeltorHost.answer(DialogInterface.BUTTON_POSITIVE);
        assertTrue(screen.isFinishing());
    }

    /** Forget removes the headset, its stations, the bond and the link, and closes the screen. */
    @Test
    public void forget() throws Exception {
        PeltorActivity screen = headsetScreen(HEADSET, "Ear 7", EquipmentType.PELTOR, System.currentTimeMillis());
        tab(screen, R.id.navigation_history);
        await("stations stored", () -> headset(HEADSET).getRadioStations().size() == 2, 15000);
        // The bond is looked up by the headset's address through the default adapter; it must be
        // bonded at the start.
        BluetoothDevice bond = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(HEADSET);
        assertEquals(BluetoothDevice.BOND_BONDED, bond.getBondState());
        View page = settingsTab(screen);
        tap(page.findViewById(R.id.equipmentForgetButton));
        PeltorHost.answer(DialogInterface.BUTTON_POSITIVE);
        await("forgotten", screen::isFinishing, 10000);
        assertNull(stored(HEADSET));
        assertEquals(0, headset(HEADSET).getRadioStations().size());
        // Forgetting also removes the bond and ends the BLE link.
        assertEquals(BluetoothDevice.BOND_NONE, bond.getBondState());
        await("link ended", () -> App3M.getInstance().getBleClient().getBleDevice(HEADSET).getConnectionState()
                == RxBleConnectionState.DISCONNECTED, 5000);
    }
}
