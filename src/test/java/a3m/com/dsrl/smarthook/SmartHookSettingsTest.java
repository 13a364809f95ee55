/*
 * Opens the Smart Hook screen on its settings and support tabs and checks the details the
 * simulated hook reports, the audible-alert switch, and forgetting the hook. The switch is
 * verified in the stored row as well as on screen. Forgetting, confirmed through the dialog, must
 * finish the screen, remove the row, make action_sh_delete_device the last delivered intent and
 * leave no updates scheduled.
 */
package a3m.com.dsrl.smarthook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.widget.CompoundButton;

import com.quaranix.csce.core.architecture.model.Equipment;
import com.quaranix.csce.core.architecture.model.EquipmentType;
import com.quaranix.csce.core.architecture.model.Optional;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import a3m.com.dsrl.R;
import a3m.com.dsrl.architecture.blenewarch.usecase.smarthook.SmartHookService;
import a3m.com.dsrl.dsrl.Stored;

/** The SmartHook's details, audible alert and forget; its support page. */
@RunWith(RobolectricTestRunner.class)
public class SmartHookSettingsTest {

    /**
     * Returns Optional.Value while the hook is stored and Optional.Empty.INSTANCE once it is
     * forgotten; blockingFirst takes the first emission.
     */
    @SuppressWarnings("unchecked")
    private static Optional<Equipment> row() {
        return Stored.equipment().getEquipment(Stored.SMART_HOOK).blockingFirst();
    }

    @Test
    public void detailsAlertSwitchAndForget() {
        Stored.radio();
        Stored.add(Stored.SMART_HOOK, Stored.SMART_HOOK_NAME, "", "", EquipmentType.SMARTHOOK);
        AppCompatActivity screen = Stored.openSmartHook();
        Stored.tab(screen, R.id.navigation_settings);

        // ProgramHost.screen(screen) only forms the failure message; the serial number view's id
        // comes from the com.quaranix.csce resources rather than the app's.
        assertTrue(a3m.com.dsrl.ProgramHost.screen(screen), Stored.idleUntil(() -> "SH200417".equals(Stored.text(screen, com.quaranix.csce.R.id.serial_number)), 20000));
        assertEquals("SmartHook", Stored.text(screen, R.id.model_number));
        assertEquals("1.2.4", Stored.text(screen, R.id.firmware));

        ((CompoundButton) screen.findViewById(R.id.alert_switch)).setChecked(true);
        // The cast assumes the row still exists at this point, before the forget step.
        assertTrue(Stored.idleUntil(() -> ((Optional.Value<Equipment>) row()).getValue().isAudibleAlert(), 20000));
        assertEquals("On", Stored.text(screen, R.id.alert_status));

        screen.findViewById(R.id.forget).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(Stored.idleUntil(screen::isFinishing, 20000));
        assertEquals(Optional.Empty.INSTANCE, row());
        // the collecting service lets the hook go
        assertEquals("action_sh_delete_device", Stored.DELIVERED.get(Stored.DELIVERED.size() - 1).getAction());
        assertTrue(!SmartHookService.statusUpdateScheduled(Stored.SMART_HOOK));
    }

    @Test
    public void supportShowsTheHooksNumbers() {
        Stored.radio();
        Stored.add(Stored.SMART_HOOK, Stored.SMART_HOOK_NAME, "", "", EquipmentType.SMARTHOOK);
        AppCompatActivity screen = Stored.openSmartHook();
        Stored.tab(screen, R.id.navigation_support);

        // The support texts need only contain the values, unlike the exact matches on the settings
        // tab.
        assertTrue(a3m.com.dsrl.ProgramHost.screen(screen), Stored.idleUntil(() -> Stored.text(screen, R.id.sh_support_serial_number).contains("SH200417"), 20000));
        assertTrue(Stored.text(screen, R.id.sh_support_model_number).contains("SmartHook"));
        assertTrue(Stored.text(screen, R.id.sh_support_firmware).contains("1.2.4"));
    }
}
