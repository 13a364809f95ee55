/*
 * Tests the queue that sends device commands over one link and routes the replies back to the
 * right command. A fake link answers every write at once and records it, and the test feeds
 * notifications in by hand. Each reply is built as a 4-byte header (session id, category, command,
 * one zero byte) followed by a payload. Tests enqueue commands, poll until the expected write
 * appears, then deliver replies and check which subscriber received them and whether the next
 * queued command was sent.
 */
package a3m.com.dsrl.equipment;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.quaranix.csce.core.architecture.ble.BLEConnectionState;
import com.quaranix.csce.core.architecture.ble.command.CommandResponse;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;

import a3m.com.dsrl.architecture.blenewarch.bleconnection.base.IConnectionManager;
import a3m.com.dsrl.architecture.blenewarch.datasource.dsrl.DSRLCommandUtil;
import a3m.com.dsrl.architecture.blenewarch.datasource.peltor.PeltorCommandUtil;
import a3m.com.dsrl.architecture.blenewarch.transport.DataListener;
import a3m.com.dsrl.architecture.blenewarch.transport.SyncTransport;
import a3m.com.dsrl.ble.command.response.peltor.PeltorGetDeviceNameResponse;
import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

/**
 * The command queue every device's commands go through (the list's status, the add screen's reads): a reply reaches
 * the command it answers, and a command answered in several parts ends and frees the queue.
 */
@RunWith(RobolectricTestRunner.class)
public class SyncTransportTest {

    /** The link as SyncTransport sees it: ready, every write acknowledged, notifications handed in by the test. */
    private static final class Link implements IConnectionManager {
        /**
         * Every request the transport wrote, in order. It is a copy-on-write list because the
         * transport may write from another thread while the test polls.
         */
        final List<byte[]> written = new CopyOnWriteArrayList<>();
        /**
         * Set by the transport when it is built; the tests push replies into it as if they came
         * from the device.
         */
        DataListener listener;

        /**
         * The link is always READY, so the queue never waits on a connection.
         */
        @Override public Observable<BLEConnectionState> connect() { return Observable.just(BLEConnectionState.READY); }
        @Override public void disconnect() { }
        @Override public String getId() { return "D0:3E:5A:30:00:42"; }
        @Override public BehaviorSubject<BLEConnectionState> getConnectionSubject() {
            return BehaviorSubject.createDefault(BLEConnectionState.READY);
        }
        @Override public UUID getLastConnectionSessionUUID() { return null; }
        @Override public long getLastConnectedTime() { return 0; }
        @Override public Observable<BLEConnectionState> getConnectionObservable() { return getConnectionSubject(); }
        @Override public BLEConnectionState getConnectionState() { return BLEConnectionState.READY; }
        @Override public boolean isReady() { return true; }
        @Override public Map<String, String> getCharacteristicsMap() { return Collections.emptyMap(); }
        @Override public void setDataListener(DataListener dataListener) { listener = dataListener; }
        /**
         * Each write is recorded and acknowledged at once by echoing the request.
         */
        @Override public Observable<byte[]> writeCharacteristicData(byte[] request, String uuid) {
            written.add(request);
            return Observable.just(request);
        }
        @Override public Observable<byte[]> writeLongOperationCharacteristicData(byte[] request, String uuid) {
            return writeCharacteristicData(request, uuid);
        }
    }

    private final Link link = new Link();
    /**
     * JUnit makes a new test instance per method, so each test gets a new link and transport.
     */
    private final SyncTransport transport = new SyncTransport(link);

    @After
    public void release() {
        // Releases the transport so that its background work does not carry into the next test.
        transport.release();
    }

    /**
     * Polls every 20 ms and fails with the message what once 5 seconds have passed without done
     * becoming true.
     */
    private static void await(String what, BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (!done.getAsBoolean()) {
            assertTrue(what, System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }

    /**
     * Byte 3 stays zero. For example, reply(0, 1, 1, p) gives {0, 1, 1, 0, p...}.
     */
    private static byte[] reply(int sid, int category, int command, byte... payload) {
        byte[] bytes = new byte[4 + payload.length];
        bytes[0] = (byte) sid;
        bytes[1] = (byte) category;
        bytes[2] = (byte) command;
        System.arraycopy(payload, 0, bytes, 4, payload.length);
        return bytes;
    }

    /** A status notification (1/01) arriving while the identifier (1/19) is asked for goes to the status, not to it. */
    @Test
    public void statusNotificationDuringIdentifierRequestGoesToTheStatus() throws Exception {
        List<CommandResponse> status = new CopyOnWriteArrayList<>();
        List<CommandResponse> identifier = new CopyOnWriteArrayList<>();
        AtomicBoolean identifierDone = new AtomicBoolean();
        byte[] statusPayload = {3, 0, 0, 7, 0, 0, 0, 0, 0, 0, 0, 0};
        // The status command goes out first and gets its answer, so the second status reply
        // arrives while the transport is waiting on a different command.
        transport.enqueue(DSRLCommandUtil.INSTANCE.createStatusUpdateDescr((short) 2)).subscribe(status::add);
        await("status asked", () -> link.written.size() == 1);
        link.listener.onMultiToolDataReceived(reply(0, 1, 1, statusPayload));
        await("status", () -> status.size() == 1);

        // The completion callback marks the identifier command as finished, which is stronger
        // evidence than receiving a single reply.
        transport.enqueue(DSRLCommandUtil.INSTANCE.createDeviceIdentifierDescr())
                .subscribe(identifier::add, e -> { }, () -> identifierDone.set(true));
        await("identifier asked", () -> link.written.size() == 2);
        // An unasked status reply comes in first, while the identifier command is pending.
        link.listener.onMultiToolDataReceived(reply(0, 1, 1, statusPayload));
        // The identifier's reply differs from the status reply only in its command byte.
        byte[] id = reply(0, 1, 0x19, new byte[]{0x5B, 0x48, (byte) 0xD0, 0x3E});
        link.listener.onMultiToolDataReceived(id);
        await("identifier", identifierDone::get);

        // The identifier got exactly its own reply, unchanged, while the status reply went to the
        // status subscriber as its second item.
        assertEquals(1, identifier.size());
        assertArrayEquals(id, identifier.get(0).getRawData());
        await("second status", () -> status.size() == 2);
    }

    /** The remote device name comes in parts; the last part ends the command and the next command is sent. */
    @Test
    public void nameInPartsEndsAndFreesTheQueue() throws Exception {
        // Each part arrives as its own response, so the full name is rebuilt by joining them in
        // order.
        List<PeltorGetDeviceNameResponse> parts = new CopyOnWriteArrayList<>();
        AtomicBoolean done = new AtomicBoolean();
        transport.enqueue(PeltorCommandUtil.INSTANCE.createGetRemoteDeviceName("4C1A3D2790E2"))
                .subscribe(parts::add, e -> { }, () -> done.set(true));
        // This command waits in the queue; it is written only after the name command ends.
        transport.enqueue(PeltorCommandUtil.INSTANCE.createGetDeviceNameDescriptor());
        // Exactly one write: the second command is held back while the first is unanswered.
        await("name asked", () -> link.written.size() == 1);

        // 18 bytes in UTF-8, split 0..14 and 14..18.
        byte[] name = "Work phone of crew".getBytes(StandardCharsets.UTF_8);
        // The first part carries offset 0 and total 18 with 14 bytes. The second carries offset 14
        // and total 18 with 4 bytes, and its offset plus its length reaches the total.
        link.listener.onMultiToolDataReceived(reply(0x1D, 0x17, 0x1D, part(name, 0, 14)));
        link.listener.onMultiToolDataReceived(reply(0x1D, 0x17, 0x1D, part(name, 14, name.length)));
        await("name complete", done::get);
        assertEquals("Work phone of crew", parts.get(0).getDeviceName() + parts.get(1).getDeviceName());
        // Once the name command completes, the queue moves on and writes the queued descriptor
        // command.
        await("next command sent", () -> link.written.size() == 2);
        // Checks the second write by its byte at index 2, so it must be the descriptor request and
        // not a repeat of the name request.
        assertEquals(0x14, link.written.get(1)[2]);
    }

    /**
     * Builds one part of a text as the payload: byte 0 is the start offset, byte 1 is the text's
     * full length, then the slice from..to. Both bytes wrap above 255.
     */
    private static byte[] part(byte[] text, int from, int to) {
        byte[] part = new byte[2 + to - from];
        part[0] = (byte) from;
        part[1] = (byte) text.length;
        System.arraycopy(text, from, part, 2, to - from);
        return part;
    }
}
