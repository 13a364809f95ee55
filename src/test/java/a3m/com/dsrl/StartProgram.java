package a3m.com.dsrl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;

import standin.ble.SimulatedBleClient;
import standin.server.SovereigntyStandIn;
import standin.server.StandIns;

/**
 * The program's start command (README): App3M, then the launcher StartActivity, under Robolectric as the Android
 * host, with the server stand-ins (account user / secret) and the simulated equipment; prints what the screen the
 * program rests on shows. Not a test: surefire runs it only when named.
 */
@RunWith(RobolectricTestRunner.class)
public class StartProgram {

    @Test
    public void start() throws Exception {
        File packages = Files.createTempDirectory("firmware").toFile();
        StandIns servers = StandIns.start(Collections.singletonList("user:secret"), packages,
                SovereigntyStandIn.shippedData());
        servers.applySetting();
        App3M.getInstance().setBleClient(new SimulatedBleClient(App3M.getInstance()));
        try {
            System.out.println(ProgramHost.screen(ProgramHost.start()));
        } finally {
            servers.stop();
        }
    }
}
