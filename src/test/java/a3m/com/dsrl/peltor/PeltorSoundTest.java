/*
 * Robolectric tests of the three sound pages and of the repository's shared audio report.
 * soundPage opens settings and the sound entry, moves the pager to the given page and waits until
 * that page's volume bar has a range above zero, which shows the headset's ranges have arrived.
 * The tests read the simulated headset's audio array by position as they write it: 0 call volume,
 * 1 sidetone switch, 2 sidetone level, 3 media, 4 bass boost, 8 radio, 9 surround.
 * audioReportJoinedWhileItStopsGoesOn skips the UI and calls the repository directly to stop the
 * overview's subscription and start another.
 */
package a3m.com.dsrl.peltor;

import static a3m.com.dsrl.peltor.PeltorHost.HEADSET;
import static a3m.com.dsrl.peltor.PeltorHost.audio;
import static a3m.com.dsrl.ProgramHost.await;
import static a3m.com.dsrl.peltor.PeltorHost.headsetScreen;
import static a3m.com.dsrl.peltor.PeltorHost.held;
import static a3m.com.dsrl.ProgramHost.shown;
import static a3m.com.dsrl.peltor.PeltorHost.slide;
import static a3m.com.dsrl.peltor.PeltorHost.tab;
import static a3m.com.dsrl.peltor.PeltorHost.tap;
import static a3m.com.dsrl.ProgramHost.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.SeekBar;

import com.quaranix.csce.core.architecture.model.EquipmentType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import a3m.com.dsrl.ProgramHost;
import a3m.com.dsrl.R;
import a3m.com.dsrl.architecture.blenewarch.repo.IPeltorRepository;
import a3m.com.dsrl.architecture.blenewarch.repo.RepositoryManager;
import a3m.com.dsrl.ui.equipment.peltor.PeltorActivity;
import a3m.com.dsrl.ui.equipment.peltor.settings.PeltorSettingsFragment;
import a3m.com.dsrl.ui.support.PagerFragment;

/** The sound settings pages (general, surround, sidetone). */
@RunWith(RobolectricTestRunner.class)
public class PeltorSoundTest {

    /** Settings, then sound: the pager on the page {@code page}, once its controls have the headset's ranges. */
    private static void soundPage(PeltorActivity screen, int page, int volumeView) {
        tab(screen, R.id.navigation_settings);
        tap(screen.findViewById(R.id.peltorSoundSettingsView));
        assertTrue(shown(screen) instanceof PagerFragment);
        ((ViewPager) screen.findViewById(R.id.pager_view)).setCurrentItem(page);
        // Idling lets the pager attach the chosen page before its views are looked up.
        ProgramHost.idle();
        // A bar's maximum stays 0 until the headset's ranges are applied.
        await("page read", () -> bar(screen, volumeView).getMax() > 0, 15000);
        ProgramHost.pause(1500);
    }

    /**
     * Each volume view holds its own seek bar, found inside the given view.
     */
    private static SeekBar bar(PeltorActivity screen, int volumeView) {
        return screen.findViewById(volumeView).findViewById(R.id.volume_seek_bar);
    }

    /** Media and call volume and bass boost reach the headset; raising media while muted restores the volumes. */
    @Test
    public void soundGeneral() throws Exception {
        PeltorActivity screen = headsetScreen(HEADSET, "Ear 7", EquipmentType.PELTOR, System.currentTimeMillis());
        View overview = shown(screen).getView();
        await("overview read", () -> text(overview, "Work phone") != null, 15000);
        ProgramHost.pause(2000);
        // The headset is muted first, so the first media change comes while muted.
        tap(overview.findViewById(R.id.peltorOverviewMuteView));
        await("muted", () -> audio(HEADSET)[3] == 0 && audio(HEADSET)[9] == 10, 15000);

        soundPage(screen, 0, R.id.soundSettingsMediaVolumeView);
        // Raising media while muted puts back the levels from before the mute (media 6, radio 5,
        // surround 4) instead of writing 9.
        slide(bar(screen, R.id.soundSettingsMediaVolumeView), 9);
        await("restored", () -> audio(HEADSET)[3] == 6 && audio(HEADSET)[8] == 5 && audio(HEADSET)[9] == 4, 15000);
        // Only the second slide to 9 writes media volume 9.
        slide(bar(screen, R.id.soundSettingsMediaVolumeView), 9);
        await("media volume", () -> audio(HEADSET)[3] == 9, 15000);
        slide(bar(screen, R.id.soundSettingsCallVolumeView), 4);
        await("call volume", () -> audio(HEADSET)[0] == 4, 15000);
        // Position 2 stays 0x20 after the call volume change; the sidetone test expects 0x40 there
        // after raising the sidetone level.
        assertEquals(0x20, audio(HEADSET)[2]);
        tap(screen.findViewById(R.id.soundSettingsBassBoostView));
        await("bass boost", () -> audio(HEADSET)[4] == 1, 15000);
        // Bass boost leaves the media volume at 9.
        assertEquals(9, audio(HEADSET)[3]);
    }

    /** The general sound page's shared audio report: a page joining while the overview's last claim on it is being stopped keeps getting it. */
    @Test
    public void audioReportJoinedWhileItStopsGoesOn() throws Exception {
        PeltorActivity screen = headsetScreen(HEADSET, "Ear 7", EquipmentType.PELTOR, System.currentTimeMillis());
        View overview = shown(screen).getView();
        await("overview read", () -> text(overview, "Work phone") != null, 15000);
        IPeltorRepository repository = (IPeltorRepository) RepositoryManager.getRepository(HEADSET, EquipmentType.PELTOR);
        // A copy-on-write list allows the subscription callback to add to it while await reads it.
        List<Integer> mediaVolumes = new CopyOnWriteArrayList<>();
        // The overview's last claim on the audio report is stopped, and the page subscribes right
        // after it.
        repository.stopObservingOverviewScreen("OverviewPresenterBLE");
        repository.getAudioDataAsync("page").subscribe(report -> mediaVolumes.add(report.getAudioState().getMediaVolume()));
        ProgramHost.pause(2000);
        repository.setMediaAudioData(9, 0).subscribe();
        // A report carrying media volume 9 shows that the report kept running for the new
        // subscriber after the stop.
        await("report after the stop", () -> mediaVolumes.contains(9), 15000);
    }

    /** Surround on and its volume reach the headset; leaving the screen ends its surround report. */
    @Test
    public void surround() throws Exception {
        PeltorActivity screen = headsetScreen(HEADSET, "Ear 7", EquipmentType.PELTOR, System.currentTimeMillis());
        soundPage(screen, 1, R.id.surroundVolumeView);
        tap(screen.findViewById(R.id.surroundSoundSwitchView));
        // The switch must be on in the headset and also enable the surround volume bar.
        await("surround on", () -> (int) held(HEADSET, "surround") == 1
                && bar(screen, R.id.surroundVolumeView).isEnabled(), 5000);
        slide(bar(screen, R.id.surroundVolumeView), 7);
        await("surround volume", () -> audio(HEADSET)[9] == 7, 15000);

        // The live map of the headset's reports; 0x17C0 is present while the surround page is
        // open.
        Map<Integer, ?> sessions = held(HEADSET, "sessions");
        assertTrue(sessions.containsKey(0x17C0));
        screen.onBackPressed();
        ProgramHost.idle();
        assertTrue(shown(screen) instanceof PeltorSettingsFragment);
        // Going back to settings must remove that report from the same map.
        await("surround report stopped", () -> !sessions.containsKey(0x17C0), 15000);
    }

    /** Phone sidetone off and on, and its level, reach the headset. */
    @Test
    public void sidetone() throws Exception {
        PeltorActivity screen = headsetScreen(HEADSET, "Ear 7", EquipmentType.PELTOR, System.currentTimeMillis());
        soundPage(screen, 2, R.id.sidetoneVolumeView);
        View sidetone = screen.findViewById(R.id.sidetoneSwitchView);
        tap(sidetone);
        // The first tap turns sidetone off, so it starts on.
        await("sidetone off", () -> audio(HEADSET)[1] == 0, 15000);
        tap(sidetone);
        await("sidetone on", () -> audio(HEADSET)[1] == 1, 15000);
        // the level is written with the enable flag of the app's last report, which enables the level bar
        await("sidetone on reported", () -> bar(screen, R.id.sidetoneVolumeView).isEnabled(), 15000);
        slide(bar(screen, R.id.sidetoneVolumeView), 3);
        // Level 3 is written as 0x40 at position 2 while the switch at position 1 stays on.
        await("sidetone high", () -> audio(HEADSET)[2] == 0x40 && audio(HEADSET)[1] == 1, 15000);
        // The call volume stays at 8, the value this fresh headset has when sidetone changes.
        assertEquals(8, audio(HEADSET)[0]);
    }
}
