/*
 * Covers the Settings and Support tabs of the ready helmet screen for TW. tab() opens the screen
 * and waits until the stored equipment row's model reads G5-01TW, then selects the given
 * bottom-navigation item. One test checks the details shown, and that a renamed helmet reaches the
 * equipment row. Another checks that forgetting the helmet removes its row and presets, ends its
 * Bluetooth link and queues a stop of the secure-connection monitoring. The last checks that, with
 * no active network, Support opens the Wi-Fi settings and a PDF manual from the app's assets.
 */
package a3m.com.dsrl.speedglas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.provider.Settings;
import android.support.design.widget.BottomNavigationView;
import android.view.View;
import android.widget.EditText;

import com.polidea.rxandroidble2.RxBleConnection.RxBleConnectionState;
import com.quaranix.csce.core.architecture.datasource.EquipmentDatasource;
import com.quaranix.csce.core.architecture.model.EquipmentType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowApplication;

import java.io.InputStream;
import java.util.Collections;

import a3m.com.dsrl.App3M;
import a3m.com.dsrl.ProgramHost;
import a3m.com.dsrl.R;
import a3m.com.dsrl.architecture.blenewarch.usecase.speedglas.SpeedglasSecureConnectionService;
import a3m.com.dsrl.architecture.datasource.SpeedglasDataSource;
import a3m.com.dsrl.db.model.SpeedglassPresetModel;
import a3m.com.dsrl.ui.support.PDFActivity;

/** The helmet's Settings and Support tabs, on a stand-in helmet the program has stored. */
@RunWith(RobolectricTestRunner.class)
public class SpeedglasSettingsTest {

    private static final String TW = "D0:3E:5A:40:01:01";

    private Activity tab(int item) {
        Activity screen = Helmets.ready(TW, "3M WH1-0101", EquipmentType.SPEEDGLASS_G5_01_TW);
        // the connection has brought the helmet's device information into its row
        assertTrue(Helmets.idleUntil(() -> "G5-01TW".equals(new EquipmentDatasource().getEquipment(TW).getModel()), 10000));
        ((BottomNavigationView) screen.findViewById(R.id.bottomNavigation)).setSelectedItemId(item);
        Helmets.idle();
        return screen;
    }

    @Test
    public void detailsFromTheHelmetAreShownAndTheNameIsChanged() {
        Activity screen = tab(R.id.navigation_settings);
        View root = screen.getWindow().getDecorView();
        assertTrue(Helmets.shows(root, "G5-01TW"));
        assertTrue(Helmets.shows(root, "Welding helmet G5-01 TW"));
        assertTrue(Helmets.shows(root, "WH1-0101"));
        assertTrue(Helmets.shows(root, "3.0.12"));

        Helmets.tap(screen, "Edit");
        // Edit must be tapped first; the text goes into the first EditText under
        // speedglasSettingsEquipmentName.
        ProgramHost.first(screen.findViewById(R.id.speedglasSettingsEquipmentName), EditText.class).setText("Bay 3 helmet");
        Helmets.tap(screen, "Save");
        // Passes only once getNameUserDefined on the stored row equals the typed name within
        // 10000; the name showing on screen is not enough.
        assertTrue(Helmets.idleUntil(() -> "Bay 3 helmet".equals(
                new EquipmentDatasource().getEquipment(TW).getNameUserDefined()), 10000));
    }

    @Test
    public void forgettingTheHelmetDeletesItsDataAndStopsItsMonitoring() {
        // A preset for TW is saved before the screen opens, so the test can later show that
        // forgetting removes it.
        SpeedglassPresetModel preset = new SpeedglassPresetModel();
        preset.setDeviceId(TW);
        preset.setPresetName("Grinding");
        new SpeedglasDataSource().savePresets(Collections.singletonList(preset));
        Activity screen = tab(R.id.navigation_settings);
        assertTrue(Helmets.shows(screen.getWindow().getDecorView(), "G5-01TW"));
        Helmets.tap(screen, "Forget equipment");
        Helmets.press(Helmets.dialog(), "Forget");
        assertTrue(Helmets.idleUntil(screen::isFinishing, 10000));
        assertNull(new EquipmentDatasource().getEquipment(TW));
        assertTrue(new SpeedglasDataSource().getPresetsById(TW).isEmpty());
        assertTrue("the helmet's link is not ended", Helmets.idleUntil(() -> App3M.getInstance().getBleClient()
                .getBleDevice(TW).getConnectionState() == RxBleConnectionState.DISCONNECTED, 5000));

        ShadowApplication app = Shadows.shadowOf(RuntimeEnvironment.getApplication());
        boolean stopped = false;
        // The |= keeps any earlier match, so one matching stop intent anywhere in the queue is
        // enough, whatever other starts come before or after it.
        for (Intent started = app.getNextStartedService(); started != null; started = app.getNextStartedService()) {
            stopped |= started.getComponent().getClassName().equals(SpeedglasSecureConnectionService.class.getName())
                    && "action_stop_device_monitoring".equals(started.getAction())
                    && TW.equals(started.getStringExtra("device_id"));
        }
        assertTrue("the secure-connection monitoring is not stopped", stopped);
    }

    @Test
    public void supportOpensTheBundledManualOfflineAndTheWifiSettings() throws Exception {
        ConnectivityManager network =
                (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the device look offline, so the manual has to come from the
        // app's assets.
        Shadows.shadowOf(network).setActiveNetworkInfo(null);
        Activity screen = tab(R.id.navigation_support);
        ShadowApplication app = Shadows.shadowOf(RuntimeEnvironment.getApplication());

        Helmets.tap(screen, "Wi-Fi settings");
        // Robolectric records the started activity instead of launching it, so only its action is
        // checked.
        assertEquals(Settings.ACTION_WIFI_SETTINGS, app.getNextStartedActivity().getAction());

        Helmets.tap(screen, "View");
        Intent manual = app.getNextStartedActivity();
        assertEquals(PDFActivity.class.getName(), manual.getComponent().getClassName());
        // The FileName extra must name a file in the app's assets; a first byte other than -1
        // shows the file opens and is not empty, and try-with-resources closes it.
        try (InputStream pdf = screen.getAssets().open(manual.getStringExtra("FileName"))) {
            assertTrue(pdf.read() >= 0);
        }
    }
}
