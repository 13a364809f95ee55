/*
 * Checks which SoundAlertService requests SmartHookService sends as a simulated SmartHook's status
 * changes, and whether the matching raw sound then plays. collect readies the phone, captures
 * every new MediaPlayer shadow into PLAYERS, stores the hook with the chosen audible-alert flag
 * and only then starts the service. soundAsked scans the intents in Stored.DELIVERED by target
 * class and action, and playing matches the captured players against a raw resource.
 */
package a3m.com.dsrl.smarthook;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.quaranix.csce.core.architecture.model.Equipment;
import com.quaranix.csce.core.architecture.model.EquipmentType;
import com.quaranix.csce.core.architecture.model.Optional;

import com.raizlabs.android.dbflow.sql.language.SQLite;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;

import a3m.com.dsrl.R;

import a3m.com.dsrl.architecture.blenewarch.usecase.smarthook.SmartHookService;
import a3m.com.dsrl.architecture.blenewarch.usecase.smarthook.SoundAlertService;
import a3m.com.dsrl.db.model.SHStatusEntry;
import a3m.com.dsrl.dsrl.Stored;
import standin.ble.SimulatedSmartHook;

/**
 * SmartHookService asks SoundAlertService for the alert each status calls for, only with the
 * audible alert on: none while a hook is tied off, the not-tied-off sound once both are off their anchors, the fall
 * sound on a fall.
 */
@RunWith(RobolectricTestRunner.class)
public class SmartHookAlertTest {

    private static final List<ShadowMediaPlayer> PLAYERS = new ArrayList<>();

    /** Whether a player of the service plays {@code sound} now. */
    private static boolean playing(int sound) {
        // Builds the DataSource the service's player would hold for this raw resource so that
        // equals can match it; a player counts only while its shadow state is STARTED.
        DataSource source = DataSource.toDataSource(Stored.app().getResources().openRawResourceFd(sound));
        for (ShadowMediaPlayer player : PLAYERS) {
            if (source.equals(player.getDataSource()) && player.getState() == ShadowMediaPlayer.State.STARTED) {
                return true;
            }
        }
        return false;
    }

    /**
     * Every delivered intent must name a component, since getComponent() is read without a null
     * check.
     */
    private static boolean soundAsked(String action) {
        for (Intent intent : Stored.DELIVERED) {
            if (SoundAlertService.class.getName().equals(intent.getComponent().getClassName())
                    && action.equals(intent.getAction())) {
                return true;
            }
        }
        return false;
    }

    /**
     * The cast assumes the row exists, so this runs only after Stored.add; an empty Optional would
     * fail the cast.
     */
    @SuppressWarnings("unchecked")
    private static Equipment row() {
        return ((Optional.Value<Equipment>) Stored.equipment().getEquipment(Stored.SMART_HOOK).blockingFirst()).getValue();
    }

    /**
     * The create listener is set before the service starts so its players are captured, and the
     * flag is saved before SmartHookService.start so the service reads it from the outset; every
     * sound gets a 600000 ms duration and no preparation delay.
     */
    private static void collect(boolean audibleAlert) {
        Stored.radio();
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(600000, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> PLAYERS.add(shadow));
        Stored.add(Stored.SMART_HOOK, Stored.SMART_HOOK_NAME, "", "", EquipmentType.SMARTHOOK);
        Equipment hook = row();
        hook.setAudibleAlert(audibleAlert);
        Stored.equipment().updateEquipment(hook).blockingFirst();
        SmartHookService.start(Stored.SMART_HOOK);
    }

    @Test
    public void notTiedOffAndFallSoundTheirAlerts() {
        collect(true);
        assertTrue(Stored.idleUntil(() -> soundAsked(SoundAlertService.ACTION_SH_STOP_NOT_TIE_OFF_ALERT), 40000));
        assertFalse(soundAsked(SoundAlertService.ACTION_SH_START_NOT_TIE_OFF_ALERT));

        SimulatedSmartHook hook = (SimulatedSmartHook) Stored.device(Stored.SMART_HOOK);
        hook.setTiedOff(false);
        assertTrue(Stored.idleUntil(() -> soundAsked(SoundAlertService.ACTION_SH_START_NOT_TIE_OFF_ALERT), 40000));
        assertTrue(playing(R.raw.not_tie_off_sound));

        hook.fall();
        assertTrue(Stored.idleUntil(() -> soundAsked(SoundAlertService.ACTION_SH_START_FALL_ALERT), 40000));
        assertTrue(playing(R.raw.fall_sound));
    }

    @Test
    public void withTheAudibleAlertOffNoSoundIsAsked() {
        collect(false);
        // statuses keep coming (each is handled as it is stored)
        assertTrue(Stored.idleUntil(() -> SQLite.select().from(SHStatusEntry.class).queryList().size() >= 3, 40000));
        // The condition never holds, so this only lets one more second of stored statuses be
        // handled before the check.
        Stored.idleUntil(() -> false, 1000);
        assertTrue(!soundAsked(SoundAlertService.ACTION_SH_STOP_NOT_TIE_OFF_ALERT));
    }
}
