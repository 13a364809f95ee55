package standin.server;

import static org.junit.Assert.*;

import a3m.com.dsrl.App3M;
import a3m.com.dsrl.architecture.datasource.network.INetworkFirmwareDataSource;
import a3m.com.dsrl.architecture.datasource.network.NotAuthorizedException;
import a3m.com.dsrl.dfu.model.UpdatePackageItem;
import com.microsoft.azure.sdk.iot.device.DeviceClient;
import com.microsoft.azure.sdk.iot.device.IotHubClientProtocol;
import com.microsoft.azure.sdk.iot.device.IotHubStatusCode;
import com.microsoft.azure.sdk.iot.device.Message;
import com.quaranix.csce.core.architecture.model.CountryView;
import com.quaranix.csce.core.architecture.model.IOTHubCredentialsModel;
import com.quaranix.csce.core.architecture.repository.ConfigRepository;
import com.quaranix.csce.core.architecture.repository.ILoginRepository;
import com.quaranix.csce.core.architecture.utils.DeviceUtil;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import javax.inject.Provider;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ScratchSrvStandInTest {

    @SuppressWarnings("unchecked")
    private static <T> T provider(Object component, String name) throws Exception {
        Field f = component.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return ((Provider<T>) f.get(component)).get();
    }

    @Test
    public void appReachesStandInsThroughTheSetting() throws Exception {
        File packages = Files.createTempDirectory("pk").toFile();
        Files.write(new File(packages, "7_1.2.10.zip").toPath(), new byte[]{1, 2, 3});
        StandIns s = StandIns.start(Arrays.asList("joe@x.test:pw", "boss:pw:wrong-role"), packages, SovereigntyStandIn.shippedData());
        s.applySetting();
        try {
            App3M app = (App3M) RuntimeEnvironment.getApplication();
            Object component = app.getApplicationComponent();
            ILoginRepository repo = provider(component, "provideLoginRepositoryProvider");

            // wrong password: HttpException 401 with the ApiError body
            try {
                repo.attemptLogin("joe@x.test", "nope").blockingFirst();
                fail();
            } catch (Exception e) {
                retrofit2.HttpException he = (retrofit2.HttpException) e;
                assertEquals(401, he.code());
                assertEquals("[{\"ErrorCode\":2001}]", he.response().errorBody().string());
            }
            assertTrue(repo.attemptLogin("joe@x.test", "pw").blockingFirst());
            String token = new ConfigRepository().getToken();
            assertTrue(s.auth.isSignedIn(token));
            assertTrue(repo.registerDevice("dev-1", "phone").blockingFirst());
            IOTHubCredentialsModel creds = SQLite.select().from(IOTHubCredentialsModel.class).querySingle();
            assertEquals(s.iotHub.hostName(), creds.getIotHubUri());
            System.out.println("SCRATCH stored " + creds);

            List<CountryView> countries = repo.getDataSovereigntyClassifications("").blockingFirst();
            assertEquals("US", countries.get(0).getCountryCode());

            INetworkFirmwareDataSource fw = provider(component, "provideNetworkFirmwareDataSourceProvider");
            List<UpdatePackageItem> list = fw.getUpdatePackages();
            assertEquals(1, list.size());
            assertEquals(7, list.get(0).getPackageId());
            assertEquals("1.2.10", list.get(0).getFirmwareVersion());
            assertEquals(3, fw.getFirmwareFile(7, "A:B").readAllBytes().length);
            assertTrue(fw.updateFirmwareStatus(7, "A:B", "UPDATE_SUCCESS"));
            assertEquals("[A, B] 7 UPDATE_SUCCESS", s.fusion.statuses().get(0).toString());

            // IoT hub through the stored credentials, the way IotHubHelper opens its client
            DeviceClient client = new DeviceClient(DeviceUtil.generateIotHubConnectionString(creds), IotHubClientProtocol.HTTPS);
            client.open();
            CountDownLatch latch = new CountDownLatch(1);
            AtomicReference<IotHubStatusCode> status = new AtomicReference<>();
            client.sendEventAsync(new Message("{\"a\":1}"), (st, ctx) -> { status.set(st); latch.countDown(); }, null);
            assertTrue(latch.await(20, TimeUnit.SECONDS));
            client.closeNow();
            assertEquals(IotHubStatusCode.OK_EMPTY, status.get());
            assertEquals("{\"a\":1}", s.iotHub.messages().get(0).body);

            // log out: token gone, credentials cleared, firmware now 401 -> NotAuthorizedException
            assertTrue(repo.logout().blockingFirst());
            assertFalse(s.auth.isSignedIn(token));
            assertNull(new ConfigRepository().getToken());
            try {
                fw.getFirmwareFile(7, "A:B");
                fail();
            } catch (NotAuthorizedException expected) {
            }
            // wrong role
            try {
                repo.attemptLogin("boss", "pw").blockingFirst();
                fail();
            } catch (retrofit2.HttpException e) {
                assertEquals("[{\"ErrorCode\":2005}]", e.response().errorBody().string());
            }
            Object anon = repo.registerAnonymousDevice("g", "12345", "u", "m", "os", "1.9.0", "en", 3).blockingFirst();
            System.out.println("SCRATCH anonymous " + anon);
            assertEquals(1, s.auth.anonymousDevices().size());
        } finally {
            s.stop();
        }
    }
}
