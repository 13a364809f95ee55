/*
 * Checks the Service page under History for the stored helmet TW: syncing its service events,
 * deleting one by swipe, and adding one. Each test calls service(), which opens the ready helmet
 * screen and switches to the History tab. It then taps Service and waits until the list shows two
 * rows and the progress view is gone. Results are checked three ways: the rows' text via row(),
 * the events the program keeps in SpeedglasDataSource, and the helmet's maintenance cells, read
 * back through cell() from the repository that RepositoryManager returns. The add test also sets
 * the event date three days back in the date picker and checks the stored timestamp, in seconds,
 * against it.
 */
package a3m.com.dsrl.speedglas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.SystemClock;
import android.support.design.widget.BottomNavigationView;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.quaranix.csce.core.architecture.model.EquipmentType;
import com.quaranix.csce.core.architecture.model.Optional;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import a3m.com.dsrl.R;
import a3m.com.dsrl.architecture.blenewarch.repo.RepositoryManager;
import a3m.com.dsrl.architecture.blenewarch.repo.speedglas.ISpeedglasRepository;
import a3m.com.dsrl.architecture.datasource.SpeedglasDataSource;
import a3m.com.dsrl.db.model.SpeedglasEventModel;
import a3m.com.dsrl.ui.equipment.speedglas.service.SpeedglasServiceFragment;

/** The helmet's service events (History tab, Service page), on a stand-in helmet the program has stored. */
@RunWith(RobolectricTestRunner.class)
public class SpeedglasServiceTest {

    private static final String TW = "D0:3E:5A:40:01:01";
    /**
     * Milliseconds in a day, used to move the picked date back; the cell's timestamp is compared
     * in seconds instead, with 86_400.
     */
    private static final long DAY = 86_400_000L;

    /** The Service page once it lists what it synced from the helmet. */
    private Activity service() {
        Activity screen = Helmets.ready(TW, "3M WH1-0101", EquipmentType.SPEEDGLASS_G5_01_TW);
        ((BottomNavigationView) screen.findViewById(R.id.bottomNavigation)).setSelectedItemId(R.id.navigation_history);
        Helmets.idle();
        Helmets.tap(screen, "Service");
        // Both conditions must hold at once within 20000, and every test below relies on starting
        // from exactly these two rows.
        assertTrue(Helmets.idleUntil(() -> events(screen).getChildCount() == 2
                && page(screen).findViewById(R.id.speedglasServiceProgressView).getVisibility() == View.GONE, 20000));
        return screen;
    }

    private static View page(Activity screen) {
        return Helmets.fragment(screen, SpeedglasServiceFragment.class).getView();
    }

    private static RecyclerView events(Activity screen) {
        return page(screen).findViewById(R.id.eventsRecyclerView);
    }

    private static String row(Activity screen, int position) {
        return Helmets.describe(events(screen).getChildAt(position));
    }

    /** The helmet's maintenance cell, read through the program's repository for it. */
    private static SpeedglasEventModel cell(int number) {
        ISpeedglasRepository repository =
                (ISpeedglasRepository) RepositoryManager.getRepository(TW, EquipmentType.SPEEDGLASS_G5_01_TW);
        List<Optional<SpeedglasEventModel>> read = new ArrayList<>();
        // The empty error handler swallows failures, so a failed read shows up only as the
        // idleUntil below not reporting true.
        repository.requestEvent(number).subscribe(read::add, e -> { });
        assertTrue(Helmets.idleUntil(() -> !read.isEmpty(), 10000));
        // Only the first emission is used; if it is not an Optional.Value, the cast throws
        // ClassCastException.
        return ((Optional.Value<SpeedglasEventModel>) read.get(0)).getValue();
    }

    @Test
    public void serviceEventsAreSyncedFromTheHelmetNewestFirst() {
        Activity screen = service();
        // The first 25 characters cover both lines: "Head top\n" is 9 and "Head top 611100\n" is
        // 16. Newest first puts 611100 above 197155.
        assertEquals("Head top\nHead top 611100\n", row(screen, 0).substring(0, 25));
        assertTrue(row(screen, 1).startsWith("Head top\nHead top 197155\n"));
        assertEquals(2, new SpeedglasDataSource().getServiceEvents(TW).size());
    }

    @Test
    public void aSwipedEventIsDeletedOnTheHelmet() {
        Activity screen = service();
        swipeLeft(events(screen), events(screen).getChildAt(0));
        View dialog = Helmets.dialog();
        assertTrue(Helmets.shows(dialog, "Do you want to delete Head top 611100?"));
        Helmets.press(dialog, "OK");
        assertTrue(Helmets.idleUntil(() -> events(screen).getChildCount() == 1, 10000));
        // After the swiped event is deleted, the helmet's cell 3 must read back with timestamp 0.
        assertEquals(0, cell(3).getTimestamp());
        assertEquals(1, new SpeedglasDataSource().getServiceEvents(TW).size());
    }

    /** The wearer's finger drags the row across to the left. */
    private static void swipeLeft(RecyclerView list, View row) {
        // The gesture runs along the row's vertical middle, starting at 90% of the list width. Ten
        // moves of 9% each take x to about 0 (0.9 − 10 × 0.09), 10 ms apart, with the up at 120
        // ms.
        float y = row.getTop() + row.getHeight() / 2f;
        float x = list.getWidth() * 0.9f;
        long start = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(start, start, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int step = 1; step <= 10; step++) {
            x -= list.getWidth() * 0.09f;
            list.dispatchTouchEvent(MotionEvent.obtain(start, start + step * 10, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(start, start + 120, MotionEvent.ACTION_UP, x, y, 0));
        // The wait's result is not checked here, so a swipe that did nothing is reported by the
        // caller's own dialog assertion.
        Helmets.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 5000);
    }

    @Test
    public void aNewServiceEventIsWrittenToTheHelmetsFirstFreeCell() {
        Activity screen = service();
        Helmets.tap(screen, "Add");
        Helmets.idleUntil(() -> false, 400); // the list takes taps from 0.3 s after it opens
        Helmets.tap(screen, "Headband");
        Helmets.idleUntil(() -> false, 400);
        Helmets.tap(screen, "Headband 198016");
        screen.findViewById(R.id.eventDateImageView).performClick();
        Helmets.idle();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        Calendar day = Calendar.getInstance();
        // Three days before now in local time; updateDate takes the month zero-based, as
        // Calendar.MONTH gives it.
        day.setTimeInMillis(System.currentTimeMillis() - 3 * DAY);
        picker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Helmets.idle();
        Helmets.tap(screen, "Save");

        assertTrue(Helmets.idleUntil(() -> new SpeedglasDataSource().getServiceEvents(TW).size() == 3, 10000));
        // Cell 4 is read back as the first free cell after the helmet's two events, and the test
        // expects event id 16 there for the Headband 198016 choice.
        SpeedglasEventModel written = cell(4);
        assertEquals(16, written.getEventId());
        // Integer division rounds down, so any gap from 3 days up to just under 4 days gives 3.
        long days = (System.currentTimeMillis() / 1000L - written.getTimestamp()) / 86_400L;
        assertEquals(3, days);
        assertTrue(Helmets.idleUntil(() -> events(screen).getChildCount() == 3, 10000));
    }
}
