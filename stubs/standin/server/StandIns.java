// Starts the four server stand-ins together on 127.0.0.1 (auth, sovereignty, firmware, IoT hub),
// linked: the auth stand-in's register device answers the IoT hub stand-in's host and makes the
// device known to it, and the firmware stand-in accepts the auth stand-in's signed-in tokens.
// The app reaches the first three through the system properties EnvironmentsUrl reads
// (server.auth.url, server.sovereignty.url, server.fusion.url), the hub through the stored
// credentials. In a test: StandIns.start(...) then applySetting(); from a shell: main, which
// prints the -D settings for the app's JVM.
package standin.server;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

public class StandIns {

    public static final String AUTH_URL = "server.auth.url";
    public static final String SOVEREIGNTY_URL = "server.sovereignty.url";
    public static final String FUSION_URL = "server.fusion.url";

    public final AuthStandIn auth;
    public final SovereigntyStandIn sovereignty;
    public final FusionStandIn fusion;
    public final IotHubStandIn iotHub;

    private StandIns(AuthStandIn auth, SovereigntyStandIn sovereignty, FusionStandIn fusion, IotHubStandIn iotHub) {
        this.auth = auth;
        this.sovereignty = sovereignty;
        this.fusion = fusion;
        this.iotHub = iotHub;
    }

    /**
     * Starts all four on free ports.
     *
     * @param accounts        "name:password" or "name:password:wrong-role"
     * @param packages        the firmware package folder
     * @param classifications the sovereignty data file (SovereigntyStandIn.shippedData() for the shipped one)
     */
    public static StandIns start(List<String> accounts, File packages, Path classifications) throws IOException {
        return start(accounts, packages, classifications, new int[4]);
    }

    /** ports: auth, sovereignty, firmware, IoT hub (0 = any free port) */
    public static StandIns start(List<String> accounts, File packages, Path classifications, int[] ports) throws IOException {
        IotHubStandIn iotHub = new IotHubStandIn();
        iotHub.start(ports[3]);
        AuthStandIn auth = new AuthStandIn(accounts, iotHub.hostName(), iotHub::addDevice);
        auth.start(ports[0]);
        SovereigntyStandIn sovereignty = new SovereigntyStandIn(classifications, null);
        sovereignty.start(ports[1]);
        FusionStandIn fusion = new FusionStandIn(packages, auth::isSignedIn);
        fusion.start(ports[2]);
        return new StandIns(auth, sovereignty, fusion, iotHub);
    }

    /** Points this JVM's app at the stand-ins (the setting EnvironmentsUrl reads). */
    public void applySetting() {
        System.setProperty(AUTH_URL, auth.url());
        System.setProperty(SOVEREIGNTY_URL, sovereignty.url());
        System.setProperty(FUSION_URL, fusion.url());
    }

    public void stop() {
        fusion.stop();
        sovereignty.stop();
        auth.stop();
        iotHub.stop();
    }

    /**
     * java standin.server.StandIns [--account name:password[:wrong-role]]... [--packages DIR]
     * [--sovereignty FILE] [--ports auth,sovereignty,firmware,iothub]
     */
    public static void main(String[] args) throws Exception {
        List<String> accounts = new ArrayList<>();
        File packages = null;
        Path classifications = SovereigntyStandIn.shippedData();
        int[] ports = new int[4];
        for (int i = 0; i < args.length; i++) {
            switch (args[i]) {
                case "--account":
                    accounts.add(args[++i]);
                    break;
                case "--packages":
                    packages = new File(args[++i]);
                    break;
                case "--sovereignty":
                    classifications = Paths.get(args[++i]);
                    break;
                case "--ports":
                    String[] p = args[++i].split(",");
                    for (int k = 0; k < 4 && k < p.length; k++) {
                        ports[k] = Integer.parseInt(p[k].trim());
                    }
                    break;
                default:
                    throw new IllegalArgumentException("unknown option " + args[i]);
            }
        }
        if (packages == null) {
            packages = Files.createTempDirectory("fusion-packages").toFile();
        }
        StandIns standIns = start(accounts, packages, classifications, ports);
        System.out.println("auth stand-in        " + standIns.auth.url() + "  accounts " + accounts);
        System.out.println("sovereignty stand-in " + standIns.sovereignty.url() + "  data " + classifications);
        System.out.println("firmware stand-in    " + standIns.fusion.url() + "  packages " + packages);
        System.out.println("IoT hub stand-in     https://" + standIns.iotHub.hostName()
                + "  keystore " + System.getProperty(IotHubStandIn.KEYSTORE_PROPERTY));
        System.out.println("app JVM setting: -D" + AUTH_URL + "=" + standIns.auth.url()
                + " -D" + SOVEREIGNTY_URL + "=" + standIns.sovereignty.url()
                + " -D" + FUSION_URL + "=" + standIns.fusion.url()
                + " -D" + IotHubStandIn.KEYSTORE_PROPERTY + "=" + System.getProperty(IotHubStandIn.KEYSTORE_PROPERTY));
        Thread.currentThread().join();
    }
}
