/*
 * Robolectric tests that drive the support tab of three kinds of equipment: the lifeline, the
 * headset and the welding helmet. Each test stores an Equipment row with store, then opens that
 * equipment's screen. The lifeline screen is opened directly; the others are opened by tapping the
 * row in the list through openFromList. The test switches the bottom navigation with supportTab,
 * then checks the views and the intents the screen starts, which it reads with nextStarted. Each
 * PDF intent is replayed into a built PDFActivity, and pages confirms that a document actually
 * loaded.
 */
package a3m.com.dsrl.account;

import static a3m.com.dsrl.ProgramHost.locationGranted;
import static a3m.com.dsrl.account.AccountSupport.nextStarted;
import static a3m.com.dsrl.ProgramHost.storeGuest;
import static a3m.com.dsrl.account.AccountSupport.storeSignedInUser;
import static a3m.com.dsrl.ProgramHost.string;
import static a3m.com.dsrl.account.AccountSupport.tap;
import static a3m.com.dsrl.ProgramHost.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.text.style.ClickableSpan;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.github.barteksc.pdfviewer.PDFView;
import com.quaranix.csce.core.architecture.model.Equipment;
import com.quaranix.csce.core.architecture.model.EquipmentType;
import com.raizlabs.android.dbflow.config.FlowManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.lang.reflect.Field;

import a3m.com.dsrl.ProgramHost;
import a3m.com.dsrl.R;
import a3m.com.dsrl.ui.equipment.EquipmentActivity;
import a3m.com.dsrl.ui.support.PDFActivity;

/** The support pages of the lifeline, the headset and the welding helmet, as their screens open them. */
@RunWith(RobolectricTestRunner.class)
public class SupportPagesTest {

    /**
     * store writes a model value and a firmware value under these keys, and the lifeline test
     * reads them back from tvModelNumber and tvFirmwareVersion.
     */
    private static final String FIRMWARE = "00002A26-0000-1000-8000-00805F9B34FB";
    private static final String MODEL = "00002A24-0000-1000-8000-00805F9B34FB";

    /**
     * Runs before every test, so each one starts with location granted, the shadow Bluetooth
     * adapter enabled and the simulated radio in place.
     */
    @Before
    public void phone() {
        locationGranted();
        Shadows.shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        AccountSupport.simulatedRadio();
    }

    /**
     * The name fills both name arguments of the constructor, and the remaining arguments are an
     * empty string, 0 and the type's device type id. The characteristics are set before the insert
     * so that the stored row already carries them.
     */
    private static Equipment store(String mac, String name, EquipmentType type, String model, String firmware) {
        Equipment equipment = new Equipment(mac, name, name, "", 0, type.getDeviceTypeId());
        equipment.updateCharacteristic(MODEL, model);
        equipment.updateCharacteristic(FIRMWARE, firmware);
        FlowManager.getModelAdapter(Equipment.class).insert(equipment);
        return equipment;
    }

    /** From the program's start, a tap on the equipment row named {@code name} in the list. */
    private static Activity openFromList(String name) {
        Activity main = ProgramHost.start();
        RecyclerView list = main.findViewById(R.id.device_list);
        // The list fills asynchronously, so the test polls for the row and fails if it never
        // appears within the wait.
        assertTrue(ProgramHost.idleUntil(() -> text(list, name) != null, 10000));
        tap(text(list, name));
        // follow hands back the activity that main started from the tap, which is the equipment's
        // own screen.
        return ProgramHost.follow(main);
    }

    /**
     * Each screen uses a different bottom navigation id: navigation, navigationView and
     * bottomNavigation in the tests below. The idle call lets the tab switch settle before any
     * view is read.
     */
    private static void supportTab(Activity screen, int navigationId) {
        ((BottomNavigationView) screen.findViewById(navigationId)).setSelectedItemId(R.id.navigation_support);
        ProgramHost.idle();
    }

    /**
     * Reads PDFView's private pageCount field by reflection; a count above zero shows that the
     * document was opened. The call throws if the field is absent.
     */
    private static int pages(PDFView view) throws Exception {
        Field count = PDFView.class.getDeclaredField("pageCount");
        count.setAccessible(true);
        return count.getInt(view);
    }

    /** The lifeline's support pager: its firmware and model, the web resources link, the FAQ. */
    @Test
    public void lifelineSupportPager() {
        storeSignedInUser("Dana");
        Equipment lifeline = store("D0:3E:5A:10:02:31", "3M LL100231", EquipmentType.DSRL, "3100231", "2.1.0");
        Activity main = ProgramHost.start();
        // the type is hidden from the list; its screen opens with the stored equipment as the program opens it
        EquipmentActivity.start(main, lifeline);
        Activity screen = ProgramHost.follow(main);
        supportTab(screen, R.id.navigation);

        assertEquals("2.1.0", ((TextView) screen.findViewById(R.id.tvFirmwareVersion)).getText().toString());
        assertEquals("3100231", ((TextView) screen.findViewById(R.id.tvModelNumber)).getText().toString());
        ViewPager pager = screen.findViewById(R.id.pager_view);
        // Pager pages as used here: 0 shows the versions, 1 the web resources link, 2 the FAQ.
        // Passing false switches without smooth scrolling, and idle then lets the page build.
        pager.setCurrentItem(1, false);
        ProgramHost.idle();
        tap(text(pager, "Acme Fall Protection"));
        Intent link = nextStarted(screen);
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("https://www.acme.example/fallprotection", link.getDataString());
        pager.setCurrentItem(2, false);
        ProgramHost.idle();
        RecyclerView faq = pager.findViewById(R.id.faq_list);
        // Only checks that the FAQ list has at least one entry, not what the entries say.
        assertTrue(faq.getAdapter().getItemCount() > 0);
    }

    /** The headset's support: a manual opens as a PDF, the FAQ search opens the matching answer, get help calls and e-mails. */
    @Test
    public void headsetSupportManualsFaqAndHelp() throws Exception {
        storeGuest();
        store("D0:3E:5A:30:00:42", "Shop headset", EquipmentType.PELTOR, "CH1 headset", "1.5.6");
        Activity screen = openFromList("Shop headset");
        supportTab(screen, R.id.navigationView);
        ViewPager pager = screen.findViewById(R.id.pager_view);

        // The manual entry must be tapped first so that its open_file action shows before it is
        // tapped.
        tap(text(pager, string(R.string.support_manual_technical_data_sheet)));
        tap(text(pager, string(R.string.open_file)));
        Intent pdf = nextStarted(screen);
        assertEquals(PDFActivity.class.getName(), pdf.getComponent().getClassName());
        assertEquals("peltor_technical_data_sheet.pdf", pdf.getStringExtra("FileName"));
        // Builds the PDF screen from the captured intent, so its FileName extra decides which file
        // loads.
        Activity document = Robolectric.buildActivity(PDFActivity.class, pdf).setup().get();
        assertTrue(pages(document.findViewById(R.id.pdfView)) > 0);

        pager.setCurrentItem(1, false);
        ProgramHost.idle();
        MenuItem search = ((Toolbar) screen.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_search);
        // The search view exists only once the action view is expanded. setQuery with false does
        // not submit, so the filtering follows the text change alone.
        search.expandActionView();
        ((SearchView) search.getActionView().findViewById(R.id.search_view)).setQuery("voice message", false);
        ProgramHost.idle();
        TextView answer = text(pager, string(R.string.support_faq_answer_1));
        assertNotNull(answer);
        // The matching answer carries a BackgroundColorSpan highlight, while answer 2 does not
        // match "voice message" and is filtered out.
        assertTrue(((Spanned) answer.getText()).getSpans(0, answer.length(), BackgroundColorSpan.class).length > 0);
        assertNull(text(pager, string(R.string.support_faq_answer_2)));

        pager.setCurrentItem(2, false);
        ProgramHost.idle();
        tap(text(pager, string(R.string.support_get_help_question_1)));
        // Climbs two parents from the title text to the row that holds this entry's call button.
        View customerLine = (View) text(pager, string(R.string.support_customer_title)).getParent().getParent();
        tap(customerLine.findViewById(R.id.view_support_call_call));
        Intent dial = nextStarted(screen);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + string(R.string.support_customer_phone), Uri.decode(dial.getDataString()));

        tap(text(pager, string(R.string.support_get_help_question_2)));
        TextView mailText = text(pager, string(R.string.support_get_help_answer_2));
        ClickableSpan[] links = ((Spanned) mailText.getText()).getSpans(0, mailText.length(), ClickableSpan.class);
        // Fires the first link span in the mail answer directly. The started intent carries the
        // send intent in its EXTRA_INTENT extra, which is why the mail intent is taken from there.
        links[0].onClick(mailText);
        Intent mail = nextStarted(screen).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals(string(R.string.support_email_link), mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
    }

    /** The welding helmet's support: offline a manual opens from the app's own PDFs; links open in a browser. */
    @Test
    public void helmetSupportManualsAndLinks() throws Exception {
        storeGuest();
        store("D0:3E:5A:40:02:03", "Bay 2 helmet", EquipmentType.SPEEDGLASS_G5_02, "G5-02", "1.0.0");
        Activity screen = openFromList("Bay 2 helmet");
        supportTab(screen, R.id.bottomNavigation);
        ConnectivityManager network = (ConnectivityManager) screen.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Clearing the active network leaves the screen without a connection while it is already
        // on the support tab, so the manual must come from the app's own PDF file.
        Shadows.shadowOf(network).setActiveNetworkInfo(null);

        tap(action(screen, string(R.string.care_and_maintenance)));
        Intent pdf = nextStarted(screen);
        assertEquals(PDFActivity.class.getName(), pdf.getComponent().getClassName());
        assertEquals("Speedglas_G5_02_maintenance_tips.pdf", pdf.getStringExtra("FileName"));
        Activity document = Robolectric.buildActivity(PDFActivity.class, pdf).setup().get();
        assertTrue(pages(document.findViewById(R.id.pdfView)) > 0);

        tap(action(screen, string(R.string.link_to_the_3m_website)));
        Intent link = nextStarted(screen);
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        // Only the scheme prefix is checked, not the full address.
        assertTrue(link.getDataString().startsWith("http"));
    }

    /** The action of the support row showing {@code text}. */
    private static View action(Activity screen, String text) {
        // Starts at the view showing text and climbs parents until one contains the action view.
        // If no view shows text, row is null and the loop throws a NullPointerException.
        View row = text(screen.getWindow().getDecorView(), text);
        while (row.findViewById(R.id.speedglasSupportItemActionView) == null) {
            row = (View) row.getParent();
        }
        return row.findViewById(R.id.speedglasSupportItemActionView);
    }
}
