package a3m.com.dsrl.smarthook;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.quaranix.csce.core.architecture.model.Equipment;
import com.quaranix.csce.core.architecture.model.EquipmentType;
import com.quaranix.csce.core.architecture.model.Optional;

import com.raizlabs.android.dbflow.sql.language.SQLite;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import a3m.com.dsrl.architecture.blenewarch.usecase.smarthook.SmartHookService;
import a3m.com.dsrl.architecture.blenewarch.usecase.smarthook.SoundAlertService;
import a3m.com.dsrl.db.model.SHStatusEntry;
import a3m.com.dsrl.dsrl.Stored;

/**
 * F8: SmartHookService asks SoundAlertService for the alert each status calls for, only with the
 * audible alert on. The simulated hooks are always tied off, so the alert asked for is "stop".
 */
@RunWith(RobolectricTestRunner.class)
public class SmartHookAlertTest {

    private static boolean soundAsked(String action) {
        for (Intent intent : Stored.DELIVERED) {
            if (SoundAlertService.class.getName().equals(intent.getComponent().getClassName())
                    && action.equals(intent.getAction())) {
                return true;
            }
        }
        return false;
    }

    @SuppressWarnings("unchecked")
    private static Equipment row() {
        return ((Optional.Value<Equipment>) Stored.equipment().getEquipment(Stored.SMART_HOOK).blockingFirst()).getValue();
    }

    private static void collect(boolean audibleAlert) {
        Stored.radio();
        Stored.add(Stored.SMART_HOOK, Stored.SMART_HOOK_NAME, "", "", EquipmentType.SMARTHOOK);
        Equipment hook = row();
        hook.setAudibleAlert(audibleAlert);
        Stored.equipment().updateEquipment(hook).blockingFirst();
        SmartHookService.start(Stored.SMART_HOOK);
    }

    @Test
    public void aTiedOffHookSilencesTheNotTiedOffAlert() {
        collect(true);
        assertTrue(Stored.idleUntil(() -> soundAsked(SoundAlertService.ACTION_SH_STOP_NOT_TIE_OFF_ALERT), 40000));
    }

    @Test
    public void withTheAudibleAlertOffNoSoundIsAsked() {
        collect(false);
        // statuses keep coming (each is handled as it is stored)
        assertTrue(Stored.idleUntil(() -> SQLite.select().from(SHStatusEntry.class).queryList().size() >= 3, 40000));
        Stored.idleUntil(() -> false, 1000);
        assertTrue(!soundAsked(SoundAlertService.ACTION_SH_STOP_NOT_TIE_OFF_ALERT));
    }
}
