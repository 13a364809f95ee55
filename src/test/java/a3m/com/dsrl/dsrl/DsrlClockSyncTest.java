package a3m.com.dsrl.dsrl;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.quaranix.csce.core.architecture.model.Equipment;
import com.quaranix.csce.core.architecture.model.EquipmentType;
import com.quaranix.csce.core.architecture.model.Optional;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

import a3m.com.dsrl.ProgramHost;
import a3m.com.dsrl.architecture.blenewarch.usecase.dsrl.IDSRLSyncTimeUC;
import io.reactivex.disposables.Disposable;

/** Setting the lifeline's clock, at most once a day. */
@RunWith(RobolectricTestRunner.class)
public class DsrlClockSyncTest {

    @SuppressWarnings("unchecked")
    private static long lastTimeSync() {
        Optional<Equipment> row = Stored.equipment().getEquipment(Stored.LIFELINE).blockingFirst();
        return ((Optional.Value<Equipment>) row).getValue().getLastTimeSync();
    }

    /** Runs one sync as the list does when the lifeline is READY; returns the error, if any. */
    private static Throwable sync(IDSRLSyncTimeUC syncer) {
        AtomicReference<Object> end = new AtomicReference<>();
        Disposable d = syncer.syncTime(Stored.LIFELINE).subscribe(time -> end.set(time), end::set);
        assertTrue(ProgramHost.idleUntil(() -> end.get() != null, 40000));
        d.dispose();
        return end.get() instanceof Throwable ? (Throwable) end.get() : null;
    }

    @Test
    public void theClockIsSetOnceADay() {
        Stored.radio();
        Stored.add(Stored.LIFELINE, Stored.LIFELINE_NAME, "", "", EquipmentType.DSRL);
        IDSRLSyncTimeUC syncer = ProgramHost.component("provideTimeSyncerProvider");
        long before = System.currentTimeMillis();

        assertTrue(sync(syncer) == null);
        // the write is recorded in milliseconds, the unit the 24 h rule compares
        assertTrue(ProgramHost.idleUntil(() -> lastTimeSync() >= before - 1000 && lastTimeSync() <= System.currentTimeMillis(), 20000));

        // again within 24 h: nothing is written
        long recorded = lastTimeSync();
        assertNotNull(sync(syncer));
        assertTrue(lastTimeSync() == recorded);
    }
}
