/*
 * Robolectric tests that work the headset's FM radio from the overview bar, the radio tab and the
 * favourites screens, then poll the simulated headset's fields and the local station store until
 * they match. The helpers read named fields of the simulated headset through held, and radioTab
 * opens the radio tab and waits until it has read the headset. Each test opens a new screen on
 * HEADSET, and tests that use presets first wait for stored(1), because the presets are stored
 * after the tab has opened. Frequencies are whole hundredths of a megahertz: 9530 is shown as
 * "95.3".
 */
package a3m.com.dsrl.peltor;

import static a3m.com.dsrl.peltor.PeltorHost.HEADSET;
import static a3m.com.dsrl.peltor.PeltorHost.audio;
import static a3m.com.dsrl.ProgramHost.await;
import static a3m.com.dsrl.peltor.PeltorHost.headset;
import static a3m.com.dsrl.peltor.PeltorHost.headsetScreen;
import static a3m.com.dsrl.peltor.PeltorHost.held;
import static a3m.com.dsrl.peltor.PeltorHost.menu;
import static a3m.com.dsrl.ProgramHost.shown;
import static a3m.com.dsrl.peltor.PeltorHost.tab;
import static a3m.com.dsrl.peltor.PeltorHost.tap;
import static a3m.com.dsrl.ProgramHost.text;
import static a3m.com.dsrl.peltor.PeltorHost.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.quaranix.csce.core.architecture.model.EquipmentType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import a3m.com.dsrl.ProgramHost;
import a3m.com.dsrl.R;
import a3m.com.dsrl.db.model.RadioStationDbData;
import a3m.com.dsrl.ui.equipment.peltor.PeltorActivity;
import a3m.com.dsrl.ui.equipment.peltor.radio.PeltorFavoritesFragment;
import a3m.com.dsrl.ui.equipment.peltor.radio.PeltorNewFavoriteFragment;
import a3m.com.dsrl.ui.equipment.peltor.radio.PeltorRadioFragment;

/** The headset's FM radio from the overview bar and the radio tab. */
@RunWith(RobolectricTestRunner.class)
public class PeltorRadioTest {

    /**
     * Radio power as the headset holds it; the tests wait for 1 after switching on and 0 after
     * switching off.
     */
    private static int radioState() {
        return held(HEADSET, "radioState");
    }

    /**
     * The tuned frequency in hundredths of a megahertz, so a value of 9890 shows as "98.9".
     */
    private static int frequency() {
        return held(HEADSET, "frequency");
    }

    /**
     * The headset's preset slots indexed by slot number; a slot emptied by a removal reads 0xFFFF,
     * as addAndRemoveFavourite and manageFavourites expect.
     */
    private static int[] stations() {
        return held(HEADSET, "stations");
    }

    /** The stored station in slot {@code index}, or null. */
    private static RadioStationDbData stored(int index) {
        // Reads the local record for the slot; it is null for an empty slot, which
        // playStoredStation and addAndRemoveFavourite check for.
        return headset(HEADSET).getRadioStation(index);
    }

    /** The radio tab, once it has read the headset's radio configuration. */
    private static View radioTab(PeltorActivity screen) {
        // The navigation_history tab is the radio page, as PeltorScreenTest asserts with
        // PeltorRadioFragment.
        tab(screen, R.id.navigation_history);
        View page = shown(screen).getView();
        // The tab counts as read only when its progress view is gone and it shows the headset's
        // starting frequency 95.3, so callers can rely on both the layout and the tuned value.
        await("radio read", () -> page.findViewById(R.id.radioProgressView).getVisibility() == View.GONE
                && "95.3".contentEquals(((TextView) page.findViewById(R.id.radioStationNumberView)).getText()), 15000);
        return page;
    }

    /** Play, seek up, volume and stop from the overview's radio bar reach the headset. */
    @Test
    public void radioBar() throws Exception {
        PeltorActivity screen = headsetScreen(HEADSET, "Ear 7", EquipmentType.PELTOR, System.currentTimeMillis());
        View page = shown(screen).getView();
        View play = page.findViewById(R.id.peltorOverviewBarPlayView);
        View up = page.findViewById(R.id.peltorOverviewBarSearchUpView);
        // The play view toggles the radio; the wait checks both the headset's state and the icon
        // changing to the stop drawable.
        tap(play);
        await("radio on", () -> radioState() == 1 && PeltorHost.shows(play, R.drawable.ic_radio_stop_small), 15000);

        // Seeking up from the starting 95.3 MHz lands on 98.9 MHz, the frequency both the headset
        // and the bar title must reach.
        tap(up);
        TextView bar = page.findViewById(R.id.peltorOverviewBarTitleView);
        await("next station", () -> frequency() == 9890 && bar.getText().toString().contains("98.9"), 10000);

        // The seek bar sits inside the bar's volume view, so it is found in two steps.
        SeekBar volume = page.findViewById(R.id.peltorOverviewBarVolumeView).findViewById(R.id.volume_seek_bar);
        PeltorHost.slide(volume, 3);
        // Position 8 of the headset's audio array is the radio volume that the bar's slider
        // writes.
        await("volume", () -> audio(HEADSET)[8] == 3, 15000);

        // The same play view, now showing the stop icon, switches the radio off.
        tap(play);
        await("radio off", () -> radioState() == 0, 10000);
    }

    /** "mute to listen" turns radio and media down and surround up on the headset, and back again. */
    @Test
    public void muteToListen() throws Exception {
        PeltorActivity screen = headsetScreen(HEADSET, "Ear 7", EquipmentType.PELTOR, System.currentTimeMillis());
        View page = shown(screen).getView();
        // The paired phone's name appearing shows that the overview has read the headset.
        await("overview read", () -> text(page, "Work phone") != null, 15000);
        ProgramHost.pause(2000);
        View mute = page.findViewById(R.id.peltorOverviewMuteView);

        tap(mute);
        // Muted means radio (position 8) and media (position 3) at 0 and surround (position 9) at
        // 10.
        await("muted", () -> audio(HEADSET)[8] == 0 && audio(HEADSET)[3] == 0 && audio(HEADSET)[9] == 10, 15000);
        tap(mute);
        // A second tap puts back the levels from before the mute: radio 5, media 6, surround 4.
        await("restored", () -> audio(HEADSET)[8] == 5 && audio(HEADSET)[3] == 6 && audio(HEADSET)[9] == 4, 15000);
    }

    /** Power, seek and the tuning dial of the radio tab reach the headset. */
    @Test
    public void radioTab() throws Exception {
        PeltorActivity screen = headsetScreen(HEADSET, "Ear 7", EquipmentType.PELTOR, System.currentTimeMillis());
        View page = radioTab(screen);
        TextView shownFrequency = page.findViewById(R.id.radioStationNumberView);
        View play = page.findViewById(R.id.radioPlayImageView);
        // The tab's own play view; it swaps to the large stop drawable, not the bar's small one.
        tap(play);
        await("radio on", () -> radioState() == 1 && PeltorHost.shows(play, R.drawable.ic_radio_stop), 10000);
        tap(page.findViewById(R.id.radioNextImageView));
        await("next station", () -> frequency() == 9890 && "98.9".contentEquals(shownFrequency.getText()), 10000);

        // a quarter turn of the dial: 87.5 MHz + 25 steps of (108.0 - 87.5) / 100
        View dial = page.findViewById(R.id.radioSeekBarView);
        // The dial is laid out first so that getWidth and getHeight are not zero; otherwise both
        // touches would land at the origin.
        ProgramHost.layout(dial);
        long now = SystemClock.uptimeMillis();
        // Touch down and lift 80 ms later at the dial's right edge, halfway down, which the test
        // expects to tune to 92.5 MHz.
        dial.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, dial.getWidth(), dial.getHeight() / 2f, 0));
        dial.dispatchTouchEvent(MotionEvent.obtain(now, now + 80, MotionEvent.ACTION_UP, dial.getWidth(), dial.getHeight() / 2f, 0));
        // The wait needs 9250 on the headset and "92.5" on screen together.
        await("tuned", () -> frequency() == 9250 && "92.5".contentEquals(shownFrequency.getText()), 10000);

        tap(play);
        await("radio off", () -> radioState() == 0, 10000);
    }

    /** The radio tab stores the headset's preset stations and lists them. */
    @Test
    public void presetsSyncedToDatabase() throws Exception {
        PeltorActivity screen = headsetScreen(HEADSET, "Ear 7", EquipmentType.PELTOR, System.currentTimeMillis());
        View page = radioTab(screen);
        // Slot 1 being stored shows that the headset's presets have been copied into the database.
        await("stored", () -> stored(1) != null, 10000);
        // Slot 0 holds 88.1 MHz and slot 1 holds 95.3 MHz, in the headset's order.
        assertEquals(8810, stored(0).getFrequency());
        assertEquals(9530, stored(1).getFrequency());
        assertTrue(stored(0).isSavedToHeadset());
        // A preset with no name gets "Station" followed by its slot number; manageFavourites
        // expects "Station 0" for slot 0.
        assertEquals("Station 1", stored(1).getTitle());
        assertEquals(2, headset(HEADSET).getRadioStations().size());
        RecyclerView list = page.findViewById(R.id.radioFavoritesList);
        // Two stations give three list items, so the adapter holds one more item than there are
        // stations; the favourited label shows because the tuned 95.3 MHz is a preset.
        await("listed", () -> list.getAdapter().getItemCount() == 3
                && text(page, ProgramHost.string(R.string.peltor_radio_station_favorited)) != null, 5000);
        assertNotNull(ProgramHost.row(list, "88.1 FM"));
    }

    /** A new favourite goes to the headset's next free slot and the database; pressed again it goes. */
    @Test
    public void addAndRemoveFavourite() throws Exception {
        PeltorActivity screen = headsetScreen(HEADSET, "Ear 7", EquipmentType.PELTOR, System.currentTimeMillis());
        View page = radioTab(screen);
        await("stored", () -> stored(1) != null, 10000);
        View play = page.findViewById(R.id.radioPlayImageView);
        // The radio must be on before seeking.
        tap(play);
        await("radio on", () -> PeltorHost.shows(play, R.drawable.ic_radio_stop), 10000);
        // 98.9 MHz is not a preset, so the favourite label offers to add it.
        tap(page.findViewById(R.id.radioNextImageView));
        await("next station", () -> frequency() == 9890, 10000);
        ProgramHost.pause(500);

        TextView favourite = page.findViewById(R.id.radioFavoriteLabelView);
        // The tap opens the new-favourite screen at once, without waiting.
        tap(favourite);
        assertTrue(shown(screen) instanceof PeltorNewFavoriteFragment);
        View name = shown(screen).getView().findViewById(R.id.peltorStationNameView);
        // The suggested name "Station 2" matches slot 2, the first free slot after 0 and 1.
        assertNotNull(text(name, "Station 2"));
        // Saving an empty name must leave the new-favourite screen open.
        type(name, "");
        menu(screen, R.id.action_done);
        assertTrue("an empty name is refused", shown(screen) instanceof PeltorNewFavoriteFragment);
        type(name, "Night news");
        menu(screen, R.id.action_done);
        await("saved", () -> shown(screen) instanceof PeltorRadioFragment, 10000);
        // The new favourite is written to slot 2 on the headset and to slot 2 in the database.
        assertEquals(9890, stations()[2]);
        assertEquals("Night news", stored(2).getTitle());
        // Back on the radio tab, the label switches to favourited and the station name shows the
        // new title.
        await("marked", () -> ProgramHost.string(R.string.peltor_radio_station_favorited).contentEquals(favourite.getText())
                && "Night news".contentEquals(((TextView) page.findViewById(R.id.radioStationNameView)).getText()), 5000);

        ProgramHost.pause(1200);
        // The second tap removes the current favourite, emptying slot 2 on the headset and in the
        // database.
        tap(favourite);
        await("removed", () -> stations()[2] == 0xFFFF && stored(2) == null, 10000);
    }

    /** A tap on a stored station tunes the headset to it. */
    @Test
    public void playStoredStation() throws Exception {
        PeltorActivity screen = headsetScreen(HEADSET, "Ear 7", EquipmentType.PELTOR, System.currentTimeMillis());
        View page = radioTab(screen);
        await("stored", () -> stored(1) != null, 10000);
        RecyclerView list = page.findViewById(R.id.radioFavoritesList);
        await("listed", () -> list.getAdapter().getItemCount() == 3, 15000);
        // Tapping the 88.1 MHz row tunes the headset to 8810.
        tap(ProgramHost.row(list, "88.1 FM"));
        await("tuned", () -> frequency() == 8810, 10000);
        // Slot 2 stays empty, so tuning to a stored station adds nothing.
        assertNull(stored(2));
    }

    /** On the favourites screen a station is renamed, moved up and swiped away; an empty name is refused. */
    @Test
    public void manageFavourites() throws Exception {
        PeltorActivity screen = headsetScreen(HEADSET, "Ear 7", EquipmentType.PELTOR, System.currentTimeMillis());
        View page = radioTab(screen);
        await("stored", () -> stored(1) != null, 10000);
        // The edit view opens the favourites screen, whose list holds four items where the radio
        // tab holds three.
        tap(page.findViewById(R.id.radioFavoritesEditView));
        assertTrue(shown(screen) instanceof PeltorFavoritesFragment);
        RecyclerView list = shown(screen).getView().findViewById(R.id.radioFavoritesList);
        await("listed", () -> list.getAdapter().getItemCount() == 4, 15000);
        // Edit mode gives each row a title field and a drag handle.
        menu(screen, R.id.action_edit);

        // An emptied title is confirmed through the dialog and becomes the default "Station 0" for
        // slot 0.
        type(ProgramHost.row(list, "88.1 FM").findViewById(R.id.stationTitleEditText), "");
        menu(screen, R.id.action_done);
        PeltorHost.answer(android.content.DialogInterface.BUTTON_POSITIVE);
        assertEquals("Station 0", stored(0).getTitle());

        type(ProgramHost.row(list, "88.1 FM").findViewById(R.id.stationTitleEditText), "Morning");
        // Dragging the 95.3 MHz row by its action button onto the 88.1 MHz row moves it up, and
        // Done sends the new order.
        PeltorHost.drag(list, ProgramHost.row(list, "95.3 FM").findViewById(R.id.stationActionButton),
                ProgramHost.row(list, "88.1 FM"));
        menu(screen, R.id.action_done);
        // The slots swap on the headset: 9530 moves to slot 0 and 8810 to slot 1.
        await("reordered", () -> stations()[0] == 9530 && stations()[1] == 8810, 10000);
        assertEquals(9530, stored(0).getFrequency());
        // The title "Morning" moves with 88.1 MHz to slot 1 in the database.
        assertEquals("Morning", stored(1).getTitle());
        ProgramHost.pause(1500);   // the list takes the stations back from the headset's report

        menu(screen, R.id.action_edit);
        // A swipe on the 95.3 MHz row, now in slot 0, asks to delete it; the positive answer
        // empties slot 0 on the headset and in the database.
        PeltorHost.swipe(list, ProgramHost.row(list, "95.3 FM"));
        PeltorHost.answer(android.content.DialogInterface.BUTTON_POSITIVE);
        await("deleted", () -> stations()[0] == 0xFFFF && stored(0) == null, 10000);
        // Slot 1 and its title are untouched by the deletion.
        assertEquals("Morning", stored(1).getTitle());
    }
}
