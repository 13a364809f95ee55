/*
 * Robolectric tests of the headset's activity: adding a helmet headset through the add flow and
 * opening it from the list, switching tabs and rebuilding the screen, the low-battery and hygiene
 * banners, the overview text, the manuals page and reconnecting. The first two tests go through
 * the app from its start screen, using ProgramHost.follow to pick up each activity the last one
 * launched; the others open the headset screen directly with headsetScreen. The simulated headset
 * is changed by casting the app's BLE device to SimulatedDevice, and the views are then polled
 * with await.
 */
package a3m.com.dsrl.peltor;

import static a3m.com.dsrl.peltor.PeltorHost.HEADSET;
import static a3m.com.dsrl.peltor.PeltorHost.HELMET_HEADSET;
import static a3m.com.dsrl.ProgramHost.string;
import static a3m.com.dsrl.ProgramHost.await;
import static a3m.com.dsrl.peltor.PeltorHost.headsetScreen;
import static a3m.com.dsrl.ProgramHost.shown;
import static a3m.com.dsrl.ProgramHost.stored;
import static a3m.com.dsrl.peltor.PeltorHost.tab;
import static a3m.com.dsrl.peltor.PeltorHost.tap;
import static a3m.com.dsrl.ProgramHost.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.quaranix.csce.core.architecture.model.EquipmentType;
import com.quaranix.csce.core.ui.view.CustomEditTextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import a3m.com.dsrl.ProgramHost;
import a3m.com.dsrl.R;
import a3m.com.dsrl.ui.equipment.connect.FoundFragment;
import a3m.com.dsrl.ui.equipment.peltor.PeltorActivity;
import a3m.com.dsrl.ui.equipment.peltor.alerts.PeltorAlertsFragment;
import a3m.com.dsrl.ui.equipment.peltor.overview.PeltorOverviewFragment;
import a3m.com.dsrl.ui.equipment.peltor.radio.PeltorRadioFragment;
import a3m.com.dsrl.ui.equipment.peltor.reconnect.PeltorReconnectActivity;
import a3m.com.dsrl.ui.equipment.peltor.settings.PeltorSettingsFragment;
import a3m.com.dsrl.ui.support.PDFActivity;
import a3m.com.dsrl.ui.support.PagerFragment;
import standin.ble.SimulatedDevice;

/** The headset screen, opened from the equipment list. */
@RunWith(RobolectricTestRunner.class)
public class PeltorScreenTest {

    /**
     * A helmet headset added through the add flow from the list opens from the list on its overview; each tab
     * shows its page; a turned screen keeps its tab.
     */
    @Test
    public void headsetScreenAndTabs() throws Exception {
        PeltorHost.phone();
        ProgramHost.storeGuest();
        Activity main = ProgramHost.start();
        // With no equipment stored, the empty-list button starts the add flow.
        main.findViewById(R.id.empty_list_button).performClick();
        Activity select = ProgramHost.follow(main);
        // The category is picked first and then the helmet type from the same list.
        ProgramHost.tapRow(select.findViewById(R.id.equipmentTypeSelectList), string(R.string.hearing_protection));
        ProgramHost.tapRow(select.findViewById(R.id.equipmentTypeSelectList),
                string(R.string.eq_type_abbreviation_peltor_helmet));
        tap(select.findViewById(R.id.equipmentWakeNextButton));   // identify
        tap(select.findViewById(R.id.equipmentWakeNextButton));   // wake
        Activity add = ProgramHost.follow(select);
        // Discovery can take up to 20 seconds before the found list appears.
        await("found", () -> shown(add) instanceof FoundFragment, 20000);
        // The found row is picked by the advertised name of the helmet headset.
        ProgramHost.tapRow(add.findViewById(R.id.equipmentFoundListView), "3M-CH1-0077");
        View next = add.findViewById(R.id.equip_next_btn);
        // The next button becomes visible only once the headset is connected.
        await("connected", () -> next.getVisibility() == View.VISIBLE, 30000);
        tap(next);
        View reading = add.findViewById(R.id.addEquipProgressPeltor);
        // The name is set only after the headset has been read and its progress view is gone.
        await("headset read", () -> reading.getVisibility() == View.GONE, 15000);
        ((CustomEditTextView) add.findViewById(R.id.addEquipNameView)).setText("Helmet 3");
        tap(add.findViewById(R.id.addEquipSaveButton));
        Activity list = ProgramHost.follow(add);
        // The stored record has the helmet's device type id, not the plain headset's.
        assertEquals(EquipmentType.PELTOR_HELMET.getDeviceTypeId(), stored(HELMET_HEADSET).getType());

        RecyclerView devices = list.findViewById(R.id.device_list);
        // The adapter may not be attached yet, so it is checked for null before counting.
        await("listed", () -> devices.getAdapter() != null && devices.getAdapter().getItemCount() == 1, 10000);
        ProgramHost.tapRow(devices, "Helmet 3");
        // Tapping the list row launches the headset screen, which opens on the overview.
        PeltorActivity screen = (PeltorActivity) ProgramHost.follow(list);
        assertTrue(shown(screen) instanceof PeltorOverviewFragment);
        View overview = shown(screen).getView();
        // The overview shows "Headset" plus the name given during the add flow, and the connected
        // status.
        await("overview", () -> text(overview, "Headset Helmet 3") != null
                && text(overview, string(R.string.status_connected)) != null, 15000);
        // Each tab id opens its page: navigation_history the radio, navigation_support the pager,
        // navigation_settings the settings.
        tab(screen, R.id.navigation_history);
        assertTrue(shown(screen) instanceof PeltorRadioFragment);
        tab(screen, R.id.navigation_support);
        assertTrue(shown(screen) instanceof PagerFragment);
        tab(screen, R.id.navigation_settings);
        assertTrue(shown(screen) instanceof PeltorSettingsFragment);

        // Saving the state and building a new activity with the same intent and that bundle mimics
        // turning the screen; the settings tab must survive.
        Bundle state = new Bundle();
        screen.onSaveInstanceState(state);
        Activity turned = Robolectric.buildActivity(PeltorActivity.class, screen.getIntent()).setup(state).get();
        assertTrue(shown(turned) instanceof PeltorSettingsFragment);
    }

    /**
     * The low battery the headset reports to the list shows as a banner; its action opens the alerts; once they
     * close, the banner is back while the battery stays low.
     */
    @Test
    public void lowBatteryAlert() throws Exception {
        PeltorHost.phone();
        ProgramHost.storeGuest();
        // The headset is stored before the app starts, so the list shows it and reads its battery.
        PeltorHost.storeHeadset(HEADSET, "Ear 7", EquipmentType.PELTOR, System.currentTimeMillis());
        ((SimulatedDevice) a3m.com.dsrl.App3M.getInstance().getBleClient().getBleDevice(HEADSET)).setBattery(3);
        Activity main = ProgramHost.start();
        // The stored battery status rises above 1 once the list has read the low battery.
        await("battery stored", () -> stored(HEADSET).getBatteryStatus() > 1, 20000);
        ProgramHost.tapRow(main.findViewById(R.id.device_list), "Ear 7");
        PeltorActivity screen = (PeltorActivity) ProgramHost.follow(main);
        // The banner belongs to the activity, not to a tab, so it is found on the screen.
        View banner = screen.findViewById(R.id.alertView);
        await("banner", () -> banner.getVisibility() == View.VISIBLE, 15000);

        tap(banner.findViewById(R.id.action_text_view));
        assertTrue(shown(screen) instanceof PeltorAlertsFragment);
        // The banner hides while the alerts page is shown.
        assertEquals(View.GONE, banner.getVisibility());
        View alerts = shown(screen).getView();
        await("battery alert", () -> text(alerts, string(R.string.peltor_alert_battery_description)) != null, 15000);
        screen.onBackPressed();
        // Idling runs the queued main-thread work so that the back transaction has finished before
        // the shown page is checked.
        ProgramHost.idle();
        assertTrue(shown(screen) instanceof PeltorOverviewFragment);
        // The banner returns after the alerts close, because the battery is still low.
        await("banner back", () -> banner.getVisibility() == View.VISIBLE, 15000);
    }

    /** An overdue hygiene kit shows its banner; confirming the reset stores a new start and hides it. */
    @Test
    public void hygieneTimerReset() throws Exception {
        // 210 days is 210 × 24 × 3600 × 1000 = 18,144,000,000 ms; the L makes the product a long,
        // because it would overflow an int.
        long sevenMonthsAgo = System.currentTimeMillis() - 210L * 24 * 3600 * 1000;
        PeltorActivity screen = headsetScreen(HEADSET, "Ear 7", EquipmentType.PELTOR, sevenMonthsAgo);
        View banner = screen.findViewById(R.id.peltorHygiene).findViewById(R.id.hygieneStateView);
        await("hygiene banner", () -> banner.getVisibility() == View.VISIBLE, 15000);

        // The time taken before the tap lets the check prove that a new start date was stored.
        long before = System.currentTimeMillis();
        tap(banner.findViewById(R.id.action_tv));
        // The reset only happens after the confirmation dialog is answered with the positive
        // button.
        PeltorHost.answer(AlertDialog.BUTTON_POSITIVE);
        await("reset stored", () -> stored(HEADSET).getHygieneReminderStartDate() >= before
                && banner.getVisibility() == View.GONE, 5000);
    }

    /** The overview shows the headset's name, its paired phone and the tuned frequency. */
    @Test
    public void overview() throws Exception {
        PeltorActivity screen = headsetScreen(HEADSET, "Ear 7", EquipmentType.PELTOR, System.currentTimeMillis());
        View page = shown(screen).getView();
        await("name and paired phone", () -> text(page, "Work phone") != null
                && text(page, "Headset Ear 7") != null, 15000);
        TextView bar = page.findViewById(R.id.peltorOverviewBarTitleView);
        // The bar's text is also the failure message, so a wrong frequency shows up in the report.
        assertTrue(bar.getText().toString(), bar.getText().toString().contains("95.3"));
    }

    /** The manuals page opens the user instructions in the reader. */
    @Test
    public void supportPages() throws Exception {
        PeltorActivity screen = headsetScreen(HEADSET, "Ear 7", EquipmentType.PELTOR, System.currentTimeMillis());
        tab(screen, R.id.navigation_support);
        RecyclerView manuals = screen.findViewById(R.id.faq_list);
        View row = ProgramHost.row(manuals, string(R.string.support_manual_user_instruction));
        // The question row is expanded first, and that shows the optional link to the manual.
        tap(row.findViewById(R.id.faq_question_container));
        tap(row.findViewById(R.id.faq_optional_clickable_text));
        // Robolectric records the started intent instead of launching it, so its target and extra
        // can be checked.
        Intent opened = Shadows.shadowOf(screen).getNextStartedActivity();
        assertEquals(PDFActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("WS_ALERT_XP_UI_FP3813_revF_English.pdf", opened.getStringExtra("FileName"));
    }

    /** A headset gone out of range offers to connect; the reconnect screen closes once it is back. */
    @Test
    public void reconnect() throws Exception {
        PeltorActivity screen = headsetScreen(HEADSET, "Ear 7", EquipmentType.PELTOR, System.currentTimeMillis());
        // The status text sits inside the overview's connection state view.
        TextView banner = shown(screen).getView().findViewById(R.id.peltorOverviewConnectionStateView)
                .findViewById(R.id.statusTextView);
        SimulatedDevice headset = (SimulatedDevice) a3m.com.dsrl.App3M.getInstance().getBleClient().getBleDevice(HEADSET);
        // Taking the headset out of range makes the overview offer to connect.
        headset.setInRange(false);
        await("connect offered", () -> string(R.string.speedglas_ble_connect_title)
                .contentEquals(banner.getText()) && banner.isShown(), 15000);

        tap(banner);
        // Tapping the offer launches the reconnect activity.
        Activity reconnect = ProgramHost.follow(screen);
        assertTrue(reconnect instanceof PeltorReconnectActivity);
        headset.setInRange(true);
        // Once the headset is back in range the reconnect screen must finish by itself within 30
        // seconds.
        await("reconnected", reconnect::isFinishing, 30000);
    }
}
