package a3m.com.dsrl.equipment;

import static a3m.com.dsrl.equipment.EquipmentHost.HEADSET;
import static a3m.com.dsrl.equipment.EquipmentHost.HELMET_HEADSET;
import static a3m.com.dsrl.equipment.EquipmentHost.WELDING_HELMET;
import static a3m.com.dsrl.ProgramHost.await;
import static a3m.com.dsrl.equipment.EquipmentHost.bondState;
import static a3m.com.dsrl.equipment.EquipmentHost.link;
import static a3m.com.dsrl.ProgramHost.dialog;
import static a3m.com.dsrl.ProgramHost.row;
import static a3m.com.dsrl.equipment.EquipmentHost.storeHeadset;
import static a3m.com.dsrl.ProgramHost.stored;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.bluetooth.BluetoothDevice;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;

import com.polidea.rxandroidble2.RxBleConnection.RxBleConnectionState;
import com.quaranix.csce.core.architecture.model.Equipment;
import com.quaranix.csce.core.architecture.model.EquipmentType;
import com.raizlabs.android.dbflow.config.FlowManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.lang.reflect.Field;

import a3m.com.dsrl.ProgramHost;
import a3m.com.dsrl.R;
import a3m.com.dsrl.ui.equipment.peltor.PeltorActivity;
import a3m.com.dsrl.ui.equipment.speedglas.SpeedglasActivity;
import standin.ble.SimulatedDevice;
import standin.server.StandIns;

/** The equipment list a guest's program opens on, with the headsets it added earlier. */
@RunWith(RobolectricTestRunner.class)
public class EquipmentListTest {

    /**
     * Thirty days in milliseconds (30 × 24 × 3600 × 1000). Seven of these, 210 days, puts a
     * hygiene start past the 180-day reminder that storeHeadset stores, so that headset is
     * overdue.
     */
    private static final long MONTH = 2592000000L;

    private StandIns servers;

    @Before
    public void phone() throws Exception {
        // Resets the process state, turns Bluetooth and location on, installs the simulated radio
        // and starts the servers that are kept here for shutdown.
        servers = EquipmentHost.phone();
        // The list opens only for a stored user, so the guest is saved before any test calls
        // ProgramHost.start().
        ProgramHost.storeGuest();
    }

    @After
    public void end() {
        // Links and repositories outlive one test inside this JVM, so they are closed before the
        // servers stop.
        EquipmentHost.closeLinks();
        servers.stop();
    }

    private static RecyclerView list(Activity main) {
        return main.findViewById(R.id.device_list);
    }

    private static View hygieneBanner(Activity main) {
        return main.findViewById(R.id.hygieneStateView);
    }

    /**
     * Both headsets are listed, connect by themselves and show their battery (one low, one good); one is due for
     * its hygiene kit.
     */
    @Test
    public void listConnectsBothHeadsetsAndShowsBatteryAndHygiene() {
        // Ear 7's reminder starts now, so it is fine; the helmet headset's started seven months
        // ago, so it is overdue and should raise the banner.
        storeHeadset(HEADSET, "Ear 7", EquipmentType.PELTOR, System.currentTimeMillis());
        storeHeadset(HELMET_HEADSET, "Helmet ear", EquipmentType.PELTOR_HELMET, System.currentTimeMillis() - 7 * MONTH);
        ((SimulatedDevice) EquipmentHost.radio.getBleDevice(HEADSET)).setBattery(3);
        Activity main = ProgramHost.start();
        await("listed", () -> row(list(main), "Ear 7") != null && row(list(main), "Helmet ear") != null, 5000);
        // The battery values are checked on the stored rows, not on the screen: HEADSET must
        // report the 3 it was given, and the helmet headset its simulated default of 1. Reading
        // both means both headsets connected, which is why the wait is long.
        await("battery read", () -> stored(HEADSET).getBatteryStatus() == 3 && stored(HELMET_HEADSET).getBatteryStatus() == 1,
                40000);
        // Once connected, each row shows its battery and no longer shows the connecting spinner.
        for (String name : new String[]{"Ear 7", "Helmet ear"}) {
            View row = row(list(main), name);
            assertEquals(View.VISIBLE, row.findViewById(R.id.equip_battery).getVisibility());
            assertEquals(View.GONE, row.findViewById(R.id.equip_connection_progress).getVisibility());
        }
        assertEquals(View.VISIBLE, hygieneBanner(main).getVisibility());
    }

    /**
     * The list publishes both headsets' hygiene states in one pass before the main looper runs; the overdue one
     * (Ear 7) is still warned about when the other (fine) one is published after it.
     */
    @Test
    public void hygieneBannerKeepsTheOverdueHeadsetWhenBothArePublishedAtOnce() {
        storeHeadset(HEADSET, "Ear 7", EquipmentType.PELTOR, System.currentTimeMillis() - 7 * MONTH);
        storeHeadset(HELMET_HEADSET, "Helmet ear", EquipmentType.PELTOR_HELMET, System.currentTimeMillis());
        // The overdue headset is stored first, so the fine one's state is published after it and
        // must not clear the banner.
        Activity main = ProgramHost.start();
        await("listed", () -> row(list(main), "Ear 7") != null && row(list(main), "Helmet ear") != null, 5000);
        await("banner for Ear 7", () -> hygieneBanner(main).getVisibility() == View.VISIBLE, 5000);
    }

    /** Pulling the list down reloads it: a headset stored meanwhile appears. */
    @Test
    public void pullToRefreshShowsEquipmentStoredMeanwhile() throws Exception {
        storeHeadset(HEADSET, "Ear 7", EquipmentType.PELTOR, System.currentTimeMillis());
        Activity main = ProgramHost.start();
        await("listed", () -> row(list(main), "Ear 7") != null, 5000);
        // Stored after the first load, so only a reload can bring this row into the list.
        storeHeadset(HELMET_HEADSET, "Helmet ear", EquipmentType.PELTOR_HELMET, System.currentTimeMillis());

        SwipeRefreshLayout refresh = main.findViewById(R.id.devicelist_refresh);
        // The spinner is set on by hand so that the later assertFalse proves the program turned it
        // off when the reload finished.
        refresh.setRefreshing(true);
        // The refresh listener is a private field, so it is read by reflection and called the way
        // a pull gesture would call it.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();   // the pull
        await("reloaded", () -> row(list(main), "Helmet ear") != null, 5000);
        assertFalse(refresh.isRefreshing());
        // Exactly two rows: the reload replaced the list instead of appending to it.
        assertEquals(2, list(main).getAdapter().getItemCount());
    }

    /** Swiping a headset away asks first; cancel keeps it, forget removes row, stored row, bond and link. */
    @Test
    public void swipeForgetsHeadsetAfterConfirmation() throws Exception {
        storeHeadset(HEADSET, "Ear 7", EquipmentType.PELTOR, System.currentTimeMillis());
        Activity main = ProgramHost.start();
        // A battery value of 1 on the stored row shows the headset connected and was read, so bond
        // and link can be checked next.
        await("connected", () -> stored(HEADSET).getBatteryStatus() == 1, 40000);
        assertEquals(BluetoothDevice.BOND_BONDED, bondState(HEADSET));
        assertEquals(RxBleConnectionState.CONNECTED, link(HEADSET));

        swipe(list(main), "Ear 7");
        // Cancel must leave the stored row in place. idle() runs any work the click queued before
        // that is checked.
        dialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ProgramHost.idle();
        assertTrue(stored(HEADSET) != null);

        swipe(list(main), "Ear 7");
        // The second swipe asks again. Confirming it must delete the row, then drop the bond and
        // the link, each on its own timing.
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await("forgotten", () -> stored(HEADSET) == null, 5000);
        await("unbonded", () -> bondState(HEADSET) == BluetoothDevice.BOND_NONE, 5000);
        await("link ended", () -> link(HEADSET) == RxBleConnectionState.DISCONNECTED, 5000);
        // With the only headset gone, the empty-list placeholder takes the list's place.
        await("placeholder", () -> main.findViewById(R.id.empty_list_placeholder).getVisibility() == View.VISIBLE, 5000);
    }

    /** The swipe gesture's end: the list's swipe helper is told the row went out to the start edge. */
    private static void swipe(RecyclerView list, String name) throws Exception {
        View row = row(list, name);
        ItemTouchHelper helper = null;
        // The swipe helper is attached as an item decoration. If several are attached, the last
        // one wins; if none is, helper stays null and the reflective read below fails with
        // NullPointerException.
        for (int i = 0; i < list.getItemDecorationCount(); i++) {
            if (list.getItemDecorationAt(i) instanceof ItemTouchHelper) {
                helper = (ItemTouchHelper) list.getItemDecorationAt(i);
            }
        }
        // The helper's callback is private. Calling onSwiped with START stands in for a finished
        // swipe toward the start edge without feeding touch events.
        Field callback = ItemTouchHelper.class.getDeclaredField("mCallback");
        callback.setAccessible(true);
        ((ItemTouchHelper.Callback) callback.get(helper)).onSwiped(list.getChildViewHolder(row), ItemTouchHelper.START);
        // Lets the confirmation dialog that the swipe opens appear before the caller looks for it.
        ProgramHost.idle();
    }

    /** The hygiene banner's replace action, confirmed, restarts the overdue headset's timer and hides the banner. */
    @Test
    public void hygieneBannerResetsTheOverdueTimer() {
        storeHeadset(HELMET_HEADSET, "Helmet ear", EquipmentType.PELTOR_HELMET, System.currentTimeMillis() - 7 * MONTH);
        Activity main = ProgramHost.start();
        await("banner", () -> hygieneBanner(main).getVisibility() == View.VISIBLE, 5000);
        // Taken before the tap, so any start date at or after it can only come from the reset.
        long before = System.currentTimeMillis();
        hygieneBanner(main).findViewById(R.id.action_tv).performClick();
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The reset is confirmed on the stored row, and the row must also count as fine again
        // before the banner is expected to hide.
        await("reset", () -> stored(HELMET_HEADSET).getHygieneReminderStartDate() >= before, 5000);
        assertTrue(stored(HELMET_HEADSET).isHygieneKitFine());
        await("banner hidden", () -> hygieneBanner(main).getVisibility() != View.VISIBLE, 5000);
    }

    /** A tap on a row opens that equipment's own screen: the headset's and the welding helmet's. */
    @Test
    public void tapOpensTheEquipmentsScreen() {
        storeHeadset(HEADSET, "Ear 7", EquipmentType.PELTOR, System.currentTimeMillis());
        // The welding helmet is inserted directly with its name in the constructor's third
        // argument; the list shows it under that name.
        Equipment helmet = new Equipment(WELDING_HELMET, "3M WH1-0102", "Bay 3 helmet", "", 0,
                EquipmentType.SPEEDGLASS_G5_01_VC.getDeviceTypeId());
        FlowManager.getModelAdapter(Equipment.class).insert(helmet);
        Activity main = ProgramHost.start();
        await("listed", () -> row(list(main), "Ear 7") != null && row(list(main), "Bay 3 helmet") != null, 5000);

        row(list(main), "Ear 7").performClick();
        // getNextStartedActivity hands back started intents in order, so each tap is checked right
        // after it happens. The headset's screen gets its MAC and type as extras.
        Intent headset = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(PeltorActivity.class.getName(), headset.getComponent().getClassName());
        assertEquals(HEADSET, headset.getStringExtra("Device_mac"));
        assertEquals(EquipmentType.PELTOR, headset.getSerializableExtra("Device_type"));

        row(list(main), "Bay 3 helmet").performClick();
        // A Speedglas type routes to a different screen than the headset does. Only the MAC extra
        // is checked here.
        Intent welding = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(SpeedglasActivity.class.getName(), welding.getComponent().getClassName());
        assertEquals(WELDING_HELMET, welding.getStringExtra("Device_mac"));
    }
}
