/*
 * Covers the program's launch: ProgramHost.start goes to the welcome screen or the main screen
 * depending on the stored user and the terms agreement. The tests also cover the terms PDF per
 * language, agreeing or declining, the welcome groups opening type selection, the welcome slider's
 * auto-advance surviving a tap, and what the app starts with. Each test grants location first. Any
 * stored state, such as a guest or accepted terms, is written before the start. Results are read
 * from preferences, Robolectric's records of started activities and services, the log, and fields
 * read by reflection.
 */
package a3m.com.dsrl.account;

import static a3m.com.dsrl.account.AccountSupport.latestAlert;
import static a3m.com.dsrl.ProgramHost.locationGranted;
import static a3m.com.dsrl.account.AccountSupport.pressAlert;
import static a3m.com.dsrl.ProgramHost.prefs;
import static a3m.com.dsrl.ProgramHost.storeGuest;
import static a3m.com.dsrl.ProgramHost.string;
import static a3m.com.dsrl.ProgramHost.termsAccepted;
import static a3m.com.dsrl.ProgramHost.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Spinner;

import com.github.barteksc.pdfviewer.PDFView;
import com.quaranix.csce.core.architecture.datasource.PreferenceDataSource;
import com.quaranix.csce.core.architecture.model.GroupType;
import com.quaranix.csce.core.ui.main.service.LocationAccessService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

import a3m.com.dsrl.App3M;
import a3m.com.dsrl.ProgramHost;
import a3m.com.dsrl.R;
import a3m.com.dsrl.ui.equipment.select_type.SelectTypeActivity;
import a3m.com.dsrl.ui.main.MainActivity;
import a3m.com.dsrl.ui.terms.TermsFragment;
import a3m.com.dsrl.ui.welcome.WelcomeChoiceActivity;
import a3m.com.dsrl.ui.welcome.WelcomeChoiceFragment;

/** The program's start, the terms, the welcome choice, what starts with the app. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Before
    public void device() {
        // Runs before each test, so no start path stops to ask for location.
        locationGranted();
    }

    /**
     * The fragment currently in fragment_container, or null if none has been added.
     */
    private static Object shown(Activity activity) {
        return ((AppCompatActivity) activity).getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    /** No stored user opens the welcome screen with the terms first; a stored user opens the main screen. */
    @Test
    public void startRoutesByStoredUser() {
        // Nothing stored: no user and no agreement, so the terms come first on the welcome screen.
        Activity first = ProgramHost.start();
        assertTrue(first instanceof WelcomeChoiceActivity);
        assertTrue(shown(first) instanceof TermsFragment);

        storeGuest();
        // A second start in the same test, now with a stored guest, goes to the main screen.
        assertTrue(ProgramHost.start() instanceof MainActivity);
    }

    /** The terms PDF of the chosen language is shown; agreeing is kept, so the next start skips the terms. */
    @Test
    public void termsShowPdfPerLanguageAndAgreeIsKept() {
        Activity activity = ProgramHost.start();
        PDFView pdf = activity.findViewById(R.id.pdfView);
        // Lets the PDF load and the render listener run before the scroll position is read.
        ProgramHost.idle();
        // TermsFragment's render listener zooms and scrolls the loaded document to -130.
        assertEquals(-130, pdf.getScrollY());

        Spinner languages = activity.findViewById(R.id.languageSpinner);
        assertEquals(string(R.string.lang_title_english), languages.getSelectedItem());
        // Selects by the enum's ordinal, which only works while the spinner lists the languages in
        // the order of TermsOfService.
        languages.setSelection(TermsFragment.TermsOfService.GERMAN.ordinal());
        ProgramHost.idle();
        // The loaded file is only checked through TermsFragment's log line naming it.
        assertTrue(logged("TermsFragment", "file: Terms of Service and License_de.pdf"));
        // The reloaded document gets the same zoom and scroll as the first.
        assertEquals(-130, pdf.getScrollY());

        activity.findViewById(R.id.termsAgreeView).performClick();
        ProgramHost.idle();
        // Agreeing writes WELCOME_AGREE_TERMS and swaps the terms for the welcome choice in the
        // same activity.
        assertTrue(prefs().getBoolean(PreferenceDataSource.Key.WELCOME_AGREE_TERMS));
        assertTrue(shown(activity) instanceof WelcomeChoiceFragment);

        // The next start reads the kept agreement and skips the terms.
        assertTrue(shown(ProgramHost.start()) instanceof WelcomeChoiceFragment);
    }

    /** Declining asks first; confirming closes the app without storing an agreement. */
    @Test
    public void declineTermsClosesAfterConfirm() {
        Activity activity = ProgramHost.start();
        activity.findViewById(R.id.termsDeclineView).performClick();
        ProgramHost.idle();
        // Declining does not close the app at once; it shows a confirmation with this message
        // first.
        assertEquals(string(R.string.eula_deny_dialog_message),
                ((android.widget.TextView) latestAlert().findViewById(android.R.id.message)).getText().toString());
        pressAlert(DialogInterface.BUTTON_POSITIVE);
        ProgramHost.idle();
        assertTrue(activity.isFinishing());
        // The key must be absent, not merely false, after a declined start.
        assertTrue(!prefs().contains(PreferenceDataSource.Key.WELCOME_AGREE_TERMS));
    }

    /** The welcome screen lists the guest groups; picking one opens the type selection for that group. */
    @Test
    public void welcomeGroupOpensTypeSelection() {
        // With the terms already accepted, the start lands directly on the welcome choice.
        termsAccepted();
        Activity welcome = ProgramHost.start();
        View root = welcome.getWindow().getDecorView();
        assertNotNull(text(root, string(R.string.welding_protection)));
        // tap walks up from the label to the nearest parent with a click listener, as a real touch
        // on the row would.
        AccountSupport.tap(text(root, string(R.string.hearing_protection)));

        // peek leaves the intent in place so follow can start the activity from it.
        Intent next = Shadows.shadowOf(welcome.getApplication()).peekNextStartedActivity();
        assertEquals(SelectTypeActivity.class.getName(), next.getComponent().getClassName());
        // The picked group travels as a serializable extra under Group_type.
        assertEquals(GroupType.HEARING_CONSERVATION, next.getSerializableExtra("Group_type"));
        Activity types = ProgramHost.follow(welcome);
        assertTrue(types instanceof SelectTypeActivity);
        // the group's own types: the Peltor headsets
        assertNotNull(text(types.getWindow().getDecorView(), string(R.string.eq_type_name_peltor)));
    }

    /** A tap on the welcome slider keeps it advancing every 3 s and leaves the other views' pending posts. */
    @Test
    public void welcomeSliderTapKeepsAdvancingAndLeavesOtherPosts() {
        termsAccepted();
        Activity welcome = ProgramHost.start();
        assertTrue(shown(welcome) instanceof WelcomeChoiceFragment);
        RecyclerView slider = welcome.findViewById(R.id.welcomeSliderRecyclerView);
        LinearLayoutManager slides = (LinearLayoutManager) slider.getLayoutManager();
        ProgramHost.idle();
        // A slider with no size could not scroll, and the later position checks would mean
        // nothing.
        assertTrue("slider not laid out", slider.getWidth() > 0 && slider.getHeight() > 0);
        assertEquals(0, slides.findFirstCompletelyVisibleItemPosition());

        // another view of the same window waits on its own post
        boolean[] ran = {false};
        // A 1000 ms post on another view of the same window. If the slider's tap handling removed
        // every pending post on the window's handler, this would never run.
        welcome.findViewById(R.id.welcomeSupportTextView).postDelayed(() -> ran[0] = true, 1000);

        float x = slider.getWidth() / 2f;
        float y = slider.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0);
        // Down and up at the same point 50 ms apart make a tap, not a drag, so the slider must not
        // scroll because of it.
        MotionEvent up = MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0);
        slider.dispatchTouchEvent(down);
        slider.dispatchTouchEvent(up);
        // Recycled after dispatch; the slider does not keep the events.
        down.recycle();
        up.recycle();
        assertEquals(RecyclerView.SCROLL_STATE_IDLE, slider.getScrollState());
        assertEquals(0, slides.findFirstCompletelyVisibleItemPosition());

        // the 3 s period, and the smooth scroll to the next slide
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertTrue("the other view's pending post was dropped", ran[0]);
        // Exactly one step after one period: the tap neither stopped nor restarted the slider's
        // own timer out of step.
        assertEquals("the slider stopped advancing", 1, slides.findFirstCompletelyVisibleItemPosition());
    }

    /** Crash reporting and analytics start with the app; the main screen ends the location notice. */
    @Test
    public void analyticsAndCrashReportingStartWithTheApp() throws Exception {
        storeGuest();
        Activity main = ProgramHost.start();
        App3M app = App3M.getInstance();

        // The analytics repository exists once the main screen is up; its configuration is checked
        // through the log line it writes.
        assertNotNull(app.getAdobeAnalyticsRepository());
        assertTrue(logged("MobileCore", "configured with app id YOUR_ADOBE_LAUNCH_APP_ID"));
        // The crash-reporting library keeps its instance in a private static field, read by
        // reflection together with its context and kits.
        Field singleton = io.fabric.sdk.android.Fabric.class.getDeclaredField("singleton");
        singleton.setAccessible(true);
        Object fabric = singleton.get(null);
        Field context = fabric.getClass().getDeclaredField("context");
        context.setAccessible(true);
        // Initialised with the application, not an activity.
        assertEquals(app, context.get(fabric));
        Field kits = fabric.getClass().getDeclaredField("kits");
        kits.setAccessible(true);
        assertTrue(((List<?>) kits.get(fabric)).get(0) instanceof com.crashlytics.android.Crashlytics);

        // The first service the main screen starts is LocationAccessService. The -1 default makes
        // a missing command extra fail the check instead of matching.
        Intent service = Shadows.shadowOf(main.getApplication()).getNextStartedService();
        assertEquals(LocationAccessService.class.getName(), service.getComponent().getClassName());
        assertEquals(LocationAccessService.COMMAND_STOP, service.getIntExtra(LocationAccessService.COMMAND_KEY, -1));
    }

    /**
     * Scans every log entry under tag and checks whether its message contains text, skipping
     * entries with no message; false when none match. Package-private so the other account tests
     * can use it.
     */
    static boolean logged(String tag, String text) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (item.msg != null && item.msg.contains(text)) {
                return true;
            }
        }
        return false;
    }
}
