package a3m.com.dsrl.equipment;

import static a3m.com.dsrl.equipment.EquipmentHost.HEADSET;
import static a3m.com.dsrl.ProgramHost.await;
import static a3m.com.dsrl.equipment.EquipmentHost.bondState;
import static a3m.com.dsrl.equipment.EquipmentHost.link;
import static a3m.com.dsrl.ProgramHost.dialog;
import static a3m.com.dsrl.ProgramHost.shown;
import static a3m.com.dsrl.ProgramHost.stored;
import static a3m.com.dsrl.ProgramHost.string;
import static a3m.com.dsrl.ProgramHost.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.bluetooth.BluetoothDevice;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.polidea.rxandroidble2.RxBleConnection.RxBleConnectionState;
import com.quaranix.csce.core.architecture.ble.BLEConnectionState;
import com.quaranix.csce.core.architecture.model.BatteryType;
import com.quaranix.csce.core.architecture.model.CountryData;
import com.quaranix.csce.core.architecture.model.Equipment;
import com.quaranix.csce.core.architecture.model.EquipmentType;
import com.quaranix.csce.core.architecture.model.login.GuestUser;
import com.quaranix.csce.core.ui.view.CustomEditTextView;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

import a3m.com.dsrl.ProgramHost;
import a3m.com.dsrl.R;
import a3m.com.dsrl.architecture.blenewarch.repo.IPeltorRepository;
import a3m.com.dsrl.architecture.blenewarch.repo.RepositoryManager;
import a3m.com.dsrl.ui.equipment.add.AddEquipmentActivity;
import a3m.com.dsrl.ui.equipment.add.AddEquipmentFragment;
import a3m.com.dsrl.ui.equipment.connect.ConnectEquipmentFragment;
import a3m.com.dsrl.ui.equipment.connect.FoundFragment;
import a3m.com.dsrl.ui.equipment.country_selection.CountrySelectionActivity;
import a3m.com.dsrl.ui.main.MainActivity;
import standin.server.StandIns;

/** Adding a headset, from the list or, as the first equipment, from the welcome screen. */
@RunWith(RobolectricTestRunner.class)
public class AddEquipmentTest {

    private StandIns servers;

    /** The phone; its spinners tell their listener of a changed selection on layout, as on Android. */
    @Before
    public void phone() throws Exception {
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
        servers = EquipmentHost.phone();
    }

    @After
    public void end() {
        EquipmentHost.closeLinks();
        servers.stop();
        System.clearProperty("robolectric.useRealSpinnerSelection");
    }

    /** Group (on {@code groups}, in {@code host}), type, two wake screens, the search: the add activity's findings. */
    private static Activity search(Activity host, RecyclerView groups, boolean groupsOpenAnActivity) {
        tapRow(groups, string(R.string.hearing_protection));
        Activity select = groupsOpenAnActivity ? ProgramHost.follow(host) : host;
        tapRow(select.findViewById(R.id.equipmentTypeSelectList), string(R.string.eq_type_name_peltor));
        select.findViewById(R.id.equipmentWakeNextButton).performClick();   // identify
        ProgramHost.idle();
        select.findViewById(R.id.equipmentWakeNextButton).performClick();   // wake
        Activity add = ProgramHost.follow(select);
        assertTrue(add instanceof AddEquipmentActivity);
        await("search", () -> shown(add) instanceof FoundFragment, 20000);
        return add;
    }

    /** A guest's empty list: its add button, the hearing group, the headset type, wake; returns the add screen. */
    private static Activity searchFromList() {
        ProgramHost.storeGuest();
        Activity main = ProgramHost.start();
        main.findViewById(R.id.empty_list_button).performClick();
        Activity select = ProgramHost.follow(main);
        return search(select, select.findViewById(R.id.equipmentTypeSelectList), false);
    }

    /** Picks the headset, waits for the link and taps Next; returns when its name and battery type are read. */
    private static void connect(Activity add) {
        RecyclerView found = add.findViewById(R.id.equipmentFoundListView);
        assertEquals(2, found.getAdapter().getItemCount());
        tapRow(found, "3M-CH1-0042");
        assertTrue(shown(add) instanceof ConnectEquipmentFragment);
        View next = add.findViewById(R.id.equip_next_btn);
        await("connected", () -> next.getVisibility() == View.VISIBLE, 30000);
        next.performClick();
        ProgramHost.idle();
        assertTrue(shown(add) instanceof AddEquipmentFragment);
        View reading = add.findViewById(R.id.addEquipProgressPeltor);
        await("headset read", () -> reading.getVisibility() == View.GONE, 15000);
    }

    private static CustomEditTextView field(Activity activity, int id) {
        return activity.findViewById(id);
    }

    /** From the list, hearing group, headset, wake, both headsets found, connect, rename, save: it is listed. */
    @Test
    public void addHeadsetFromList() {
        Activity add = searchFromList();
        connect(add);
        assertEquals("CH1 Headset", field(add, R.id.addEquipNameView).getText());
        field(add, R.id.addEquipNameView).setText("Ear 7");
        add.findViewById(R.id.addEquipSaveButton).performClick();
        // the save renames the headset over BLE before the list opens, which can take a few seconds on a busy machine
        await("saved", () -> Shadows.shadowOf(add.getApplication()).peekNextStartedActivity() != null, 15000);

        Activity list = ProgramHost.follow(add);
        assertTrue(list instanceof MainActivity);
        Equipment saved = stored(HEADSET);
        assertEquals("Ear 7", saved.getNameUserDefined());
        assertEquals(EquipmentType.PELTOR.getDeviceTypeId(), saved.getType());
        IPeltorRepository headset = (IPeltorRepository) RepositoryManager.getRepository(HEADSET, EquipmentType.PELTOR);
        assertEquals("Ear 7", headset.getHeadsetName().blockingFirst().getDeviceName());
        await("listed", () -> ProgramHost.row(list.findViewById(R.id.device_list), "Ear 7") != null, 5000);
    }

    /** A connected headset that goes out of range before Save cannot be renamed: it is still stored and the list opens. */
    @Test
    public void addHeadsetThatCannotBeRenamedStillSavesItAndOpensTheList() {
        Activity add = searchFromList();
        connect(add);
        field(add, R.id.addEquipNameView).setText("Ear 7");
        IPeltorRepository headset = (IPeltorRepository) RepositoryManager.getRepository(HEADSET, EquipmentType.PELTOR);
        EquipmentHost.outOfRange(HEADSET);
        await("link lost", () -> link(HEADSET) == RxBleConnectionState.DISCONNECTED
                && headset.getConnectionManager().getConnectionState() != BLEConnectionState.READY, 15000);
        add.findViewById(R.id.addEquipSaveButton).performClick();
        // the rename fails at once on the lost link; the list opens only if the save goes on past that failure
        await("saved", () -> Shadows.shadowOf(add.getApplication()).peekNextStartedActivity() != null, 20000);

        Activity list = ProgramHost.follow(add);
        assertTrue(list instanceof MainActivity);
        Equipment saved = stored(HEADSET);
        assertNotNull(saved);
        assertEquals("Ear 7", saved.getNameUserDefined());
        assertEquals(EquipmentType.PELTOR.getDeviceTypeId(), saved.getType());
    }

    /**
     * The first headset, from the welcome screen: saving without e-mail and company is refused; then region,
     * a country from the server's list, alkaline batteries and no hygiene reminder are taken, the guest registered.
     */
    @Test
    public void guestFieldsCountryBatteryAndHygieneWhileAddingTheFirstHeadset() {
        ProgramHost.termsAccepted();
        EquipmentHost.validatedNetwork();
        Activity welcome = ProgramHost.start();
        Activity add = search(welcome, welcome.findViewById(R.id.groupsRecyclerView), true);
        connect(add);

        add.findViewById(R.id.addEquipSaveButton).performClick();
        ProgramHost.idle();
        assertEquals(string(R.string.add_equipment_register_warning),
                ((TextView) dialog().findViewById(android.R.id.message)).getText().toString());
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertNull(stored(HEADSET));

        field(add, R.id.addEquipEmailView).setText("crew@site.test");
        field(add, R.id.addEquipCompanyNameView).setText("Acme Works");
        choose(add.findViewById(R.id.addEquipRegionView), 1, R.string.guest_user_region_north_america);
        choose(add.findViewById(R.id.addEquipBatteryView), BatteryType.ALKALINE.ordinal(), R.string.battery_type_alkaline);

        add.findViewById(R.id.addEquipCountryView).performClick();
        ShadowActivity.IntentForResult pick = Shadows.shadowOf(add).getNextStartedActivityForResult();
        CountrySelectionActivity countries =
                Robolectric.buildActivity(CountrySelectionActivity.class, pick.intent).setup().get();
        ListView list = countries.findViewById(R.id.pinnedHeaderListView);
        // the seven countries the sovereignty server sends (the bundled list has 249)
        await("countries", () -> list.getAdapter() != null && list.getAdapter().getCount() == 7, 10000);
        int germany = -1;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if ("Germany".equals(((CountryData) list.getAdapter().getItem(i)).getName())) {
                germany = i;
            }
        }
        list.performItemClick(null, germany, 0);
        assertTrue(countries.isFinishing());
        Shadows.shadowOf(add).receiveResult(pick.intent, Shadows.shadowOf(countries).getResultCode(),
                Shadows.shadowOf(countries).getResultIntent());
        assertNotNull(ProgramHost.text(add.findViewById(R.id.addEquipCountryView), "Germany"));

        add.findViewById(R.id.addEquipHygieneView).performClick();   // off: confirm
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ProgramHost.idle();

        add.findViewById(R.id.addEquipSaveButton).performClick();
        Activity next = ProgramHost.follow(add);
        assertTrue(next instanceof MainActivity);
        GuestUser guest = SQLite.select().from(GuestUser.class).querySingle();
        assertEquals("crew@site.test", guest.getEmail());
        assertEquals("Acme Works", guest.getCompanyName());
        assertEquals("North America", guest.getRegion());
        Equipment saved = stored(HEADSET);
        assertEquals(BatteryType.ALKALINE, saved.getBatteryType());
        assertFalse(saved.isHygieneEnabled());
        IPeltorRepository headset = (IPeltorRepository) RepositoryManager.getRepository(HEADSET, EquipmentType.PELTOR);
        assertEquals(BatteryType.ALKALINE, headset.getBatteryType().blockingFirst().getBatteryType());
    }

    /** Picks an option of a drop-down field, as a tap in its list does; waits until the field shows it. */
    private static void choose(View dropDown, int position, int label) {
        Spinner spinner = dropDown.findViewById(com.quaranix.csce.R.id.spinner);
        spinner.setSelection(position);
        await("chosen", () -> ProgramHost.text(dropDown, string(label)) != null, 3000);
    }

    /** A found headset that stops answering: Cancel on the failure screen removes the bond and leaves. */
    @Test
    public void cancelAddingAHeadsetThatDoesNotAnswerRemovesTheBond() {
        Activity add = searchFromList();
        EquipmentHost.outOfRange(HEADSET);
        tapRow(add.findViewById(R.id.equipmentFoundListView), "3M-CH1-0042");
        await("bonded", () -> bondState(HEADSET) == BluetoothDevice.BOND_BONDED, 10000);
        await("no answer", () -> add.findViewById(R.id.peltorNotFoundCancel) != null, 20000);
        add.findViewById(R.id.peltorNotFoundCancel).performClick();
        await("unbonded", () -> bondState(HEADSET) == BluetoothDevice.BOND_NONE, 5000);
        await("link ended", () -> link(HEADSET) == RxBleConnectionState.DISCONNECTED, 5000);
        assertTrue(add.isFinishing());
        assertTrue(RepositoryManager.getRepositories(EquipmentType.PELTOR).isEmpty());
        assertNull(stored(HEADSET));
    }

    /** Cancel on the add screen of a connected headset removes the bond, ends the link and leaves. */
    @Test
    public void cancelAddingAConnectedHeadsetEndsItsLink() {
        Activity add = searchFromList();
        connect(add);
        assertEquals(RxBleConnectionState.CONNECTED, link(HEADSET));
        add.findViewById(R.id.addEquipCancelButton).performClick();
        await("unbonded", () -> bondState(HEADSET) == BluetoothDevice.BOND_NONE, 5000);
        await("link ended", () -> link(HEADSET) == RxBleConnectionState.DISCONNECTED, 5000);
        assertTrue(ProgramHost.follow(add) instanceof MainActivity);
        assertTrue(RepositoryManager.getRepositories(EquipmentType.PELTOR).isEmpty());
        assertNull(stored(HEADSET));
    }
}
