package a3m.com.dsrl.smarthook;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.quaranix.csce.core.architecture.model.Equipment;
import com.quaranix.csce.core.architecture.model.EquipmentType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import a3m.com.dsrl.ProgramHost;
import a3m.com.dsrl.architecture.blenewarch.usecase.smarthook.SmartHookService;
import a3m.com.dsrl.architecture.blenewarch.usecase.smarthook.SoundAlertService;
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

    private static void collect(boolean audibleAlert) {
        Stored.radio();
        Equipment hook = Stored.add(Stored.SMART_HOOK, Stored.SMART_HOOK_NAME, "", "", EquipmentType.SMARTHOOK);
        hook.setAudibleAlert(audibleAlert);
        Stored.equipment().updateEquipment(hook).blockingFirst();
        SmartHookService.start(Stored.SMART_HOOK);
    }
    @Test
    public void withTheAudibleAlertOffNoSoundIsAsked() {
        collect(false);
        assertTrue(Stored.idleUntil(() -> SmartHookService.statusUpdateScheduled(Stored.SMART_HOOK), 20000));
        Stored.idleUntil(() -> false, 3000);
        assertTrue(!soundAsked(SoundAlertService.ACTION_SH_STOP_NOT_TIE_OFF_ALERT));
    }
}
