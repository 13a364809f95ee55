/*
 * Exposes a BLE device as reactive calls: each single-command method turns its arguments into a
 * CommandDescriptor through DSRLCommandUtil and enqueues it on a SyncTransport bound to an
 * SRLConnectionManager for the same MAC address. Reading the event log is a longer, shared
 * session: getLogs creates one ReadLogFlow and a multicast Flowable that turns the flow's listener
 * callbacks into LogEventData items. Bulk data pushed by the transport is routed to whichever flow
 * is current. The session is released when the flow completes or fails, so a later getLogs starts
 * afresh.
 */
package a3m.com.dsrl.architecture.blenewarch.datasource.dsrl;

import a3m.com.dsrl.architecture.blenewarch.bleconnection.SRLConnectionManager;
import a3m.com.dsrl.architecture.blenewarch.datasource.BaseBLEDataSource;
import a3m.com.dsrl.architecture.blenewarch.datasource.CommandDescriptor;
import a3m.com.dsrl.architecture.blenewarch.transport.ITransport;
import a3m.com.dsrl.architecture.blenewarch.transport.SyncTransport;
import a3m.com.dsrl.ble.command.response.DeviceIdentifierCommandResponse;
import a3m.com.dsrl.ble.command.response.EventTimestampCommandResponse;
import a3m.com.dsrl.ble.command.response.ReadLogCountCmdResponse;
import a3m.com.dsrl.ble.command.response.ReadStringCommandResponse;
import a3m.com.dsrl.ble.command.response.StatusUpdateCmdResponse;
import a3m.com.dsrl.ble.command.response.VersionNumberCmdResponse;
import a3m.com.dsrl.ble.command.response.WriteCommandResponse;
import a3m.com.dsrl.db.model.LogEntry;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.Observable;

import java.util.List;

public class DSRLBleDataSource extends BaseBLEDataSource<SRLConnectionManager> implements IDSRLBleDataSource {

    private static final String TAG = DSRLBleDataSource.class.getSimpleName();

    /**
     * The listener in createLogObservable sets every value here except INITIAL on the items it
     * emits.
     */
    public enum FlowEvent { INITIAL, FLOW_STARTED, FLOW_FAILED, FLOW_COMPLETED, STAGE_STARTED, STAGE_FAILED, LOG_COUNT_RECEIVED, LOG_ITEM_RECEIVED, LOG_ITEMS_RECEIVED }

    // null if there is no flow in progress
    private volatile ReadLogFlow readEventLogFlow;
    /**
     * Guards getLogs: set true when a session is created and cleared only by releaseLogSession;
     * logFlowInProcess reports readEventLogFlow instead, not this flag.
     */
    private volatile boolean logInProcess = false;

    /**
     * Returned to every getLogs caller while logInProcess is true; it is not cleared on release
     * but is replaced when the next session is created.
     */
    private Flowable<ReadLogFlow.LogEventData> logFlowObservable;

    public DSRLBleDataSource(String macAddress) {
        super(macAddress);
    }

    @Override
    protected a3m.com.dsrl.architecture.blenewarch.bleconnection.SRLConnectionManager createConnectionManager() {
        return new SRLConnectionManager(getMacAddress());
    }

    @Override
    protected ITransport createTransport() {
        // Registering the bulk data listener before the transport is returned lets bulk packets
        // reach the active ReadLogFlow through createBulkDataListener.
        SyncTransport transport = new SyncTransport(getConnectionManager());
        transport.setBulkDataListener(createBulkDataListener());

        return transport;
    }

    @Override
    public Observable<StatusUpdateCmdResponse> requestStatusUpdate(short statusId) {
        // Like every single-command method in this class, this only builds a descriptor and
        // enqueues it, so when the command runs and how it fails are decided by the transport.
        CommandDescriptor descriptor = DSRLCommandUtil.createStatusUpdateDescr(statusId);
        return getTransport().enqueue(descriptor);
    }

    @Override
    public Observable<ReadStringCommandResponse> requestUserString(byte bank, byte offset) {
        CommandDescriptor descriptor = DSRLCommandUtil.createReadStringDescr(bank, offset);
        return getTransport().enqueue(descriptor);
    }

    @Override
    public Observable<WriteCommandResponse> writeUserString(byte bank, String value) {
        CommandDescriptor descriptor = DSRLCommandUtil.createWriteStringDescr(bank, value);
        return getTransport().enqueue(descriptor);
    }

    @Override
    public Observable<EventTimestampCommandResponse> requestEventTimestamp(byte eventType) {
        CommandDescriptor descriptor = DSRLCommandUtil.createGetEventTSDescr(eventType);
        return getTransport().enqueue(descriptor);
    }

    @Override
    public Observable<DeviceIdentifierCommandResponse> requestDeviceIdentifier() {
        CommandDescriptor descriptor = DSRLCommandUtil.createDeviceIdentifierDescr();
        return getTransport().enqueue(descriptor);
    }

    @Override
    public Observable<WriteCommandResponse> writeEventTimestamp(byte eventType, int timestamp) {
        CommandDescriptor descriptor = DSRLCommandUtil.createWriteEventTSDescr(eventType, timestamp);
        return getTransport().enqueue(descriptor);
    }

    @Override
    public Observable<WriteCommandResponse> writeCurrentTimeOfDay(int timeOfDay) {
        CommandDescriptor descriptor = DSRLCommandUtil.createWriteCurrentTimeOfDayDescr(timeOfDay);
        return getTransport().enqueue(descriptor);
    }

    @Override
    public Observable<WriteCommandResponse> changeConnectionInterval(short minInterval, short maxInterval) {
        CommandDescriptor descriptor = DSRLCommandUtil.createChangeConnectionIntervalDescr(minInterval, maxInterval);
        return getTransport().enqueue(descriptor);
    }

    @Override
    public Observable<ReadLogCountCmdResponse> requestLogCount(int startIndex, int count) {
        CommandDescriptor descriptor = DSRLCommandUtil.createGetLogCountDescr(startIndex, count);
        return getTransport().enqueue(descriptor);
    }

    @Override
    public Observable<WriteCommandResponse> requestBulkDataTransfer() {
        // Delegates with startIndex 0 and count -1; how -1 is encoded is left to
        // createReadEventLogDescr.
        return requestBulkDataTransfer(0, -1);
    }

    @Override
    public Observable<WriteCommandResponse> requestBulkDataTransfer(int startIndex, int count) {
        // Yields a WriteCommandResponse, not log entries; in this class LogEntry items reach
        // callers only through getLogs.
        CommandDescriptor descriptor = DSRLCommandUtil.createReadEventLogDescr(startIndex, count);
        return getTransport().enqueue(descriptor);
    }

    @Override
    public Observable<VersionNumberCmdResponse> requestVersionNumber() {
        CommandDescriptor descriptor = DSRLCommandUtil.createVersionNumberDescr();
        return getTransport().enqueue(descriptor);
    }

    @Override
    public Observable<WriteCommandResponse> stopCommandSession(byte sessionId) {
        CommandDescriptor descriptor = DSRLCommandUtil.createStopSessionDescr(sessionId);
        return getTransport().enqueue(descriptor);
    }

    @Override
    public synchronized Flowable<ReadLogFlow.LogEventData> getLogs(int startIndex, int count) {
        if (!logInProcess) {
            logInProcess = true;
            // From here readEventLogFlow is non-null, so logFlowInProcess reports true even before
            // anyone subscribes.
            readEventLogFlow  = new ReadLogFlow(this);
            logFlowObservable = createLogObservable(startIndex, count, readEventLogFlow);
        }

        return logFlowObservable;
    }

    private Flowable<ReadLogFlow.LogEventData> createLogObservable(final int startIndex, final int count, final ReadLogFlow flow) {
        return Flowable.create((FlowableEmitter<ReadLogFlow.LogEventData> emitter) -> {
            // Each callback builds a fresh LogEventData, so items already handed to subscribers
            // are never mutated.
            ReadLogFlow.ReadLogListener listener = new ReadLogFlow.ReadLogListener() {
                @Override
                public void onStageStarted(ReadLogFlow.State state) {
                    ReadLogFlow.LogEventData data = new ReadLogFlow.LogEventData();
                    data.event = FlowEvent.STAGE_STARTED;
                    data.state = state;
                    emitter.onNext(data);
                }

                @Override public void onStarted(long startTime) {
                    ReadLogFlow.LogEventData data = new ReadLogFlow.LogEventData();
                    data.event     = FlowEvent.FLOW_STARTED;
                    data.startTime = startTime;
                    data.state = flow.getCurrentState();
                    emitter.onNext(data);
                }

                @Override
                public void onGetLogCount(int logCount) {
                    ReadLogFlow.LogEventData data = new ReadLogFlow.LogEventData();
                    data.event    = FlowEvent.LOG_COUNT_RECEIVED;
                    data.logCount = logCount;
                    data.state = flow.getCurrentState();
                    emitter.onNext(data);
                }

                @Override
                public void onGetLogItems(List<LogEntry> bulkDataItems) {
                    ReadLogFlow.LogEventData data = new ReadLogFlow.LogEventData();
                    data.event         = FlowEvent.LOG_ITEMS_RECEIVED;
                    data.bulkDataItems = bulkDataItems;
                    data.state = flow.getCurrentState();
                    emitter.onNext(data);
                }

                @Override
                public void onGetLogItem(LogEntry lastItem) {
                    ReadLogFlow.LogEventData data = new ReadLogFlow.LogEventData();
                    data.event    = FlowEvent.LOG_ITEM_RECEIVED;
                    data.lastItem = lastItem;
                    data.state = flow.getCurrentState();
                    emitter.onNext(data);
                }

                @Override
                public void onStageFailed(ReadLogFlow.State state) {
                    ReadLogFlow.LogEventData data = new ReadLogFlow.LogEventData();
                    data.event = FlowEvent.STAGE_FAILED;
                    data.state = state;
                    emitter.onNext(data);
                }

                @Override
                public void onComplete(ReadLogFlow.State state, long startTime, long completeTime) {
                    ReadLogFlow.LogEventData data = new ReadLogFlow.LogEventData();
                    data.event        = FlowEvent.FLOW_COMPLETED;
                    data.state        = state;
                    data.startTime    = startTime;
                    data.completeTime = completeTime;
                    emitter.onNext(data);
                    // Releasing before completion lets the next getLogs start a fresh flow instead
                    // of returning this finished stream.
                    releaseLogSession(false);
                    emitter.onComplete();
                }

                @Override
                public void onFailed(ReadLogFlow.State state, Throwable e) {
                    ReadLogFlow.LogEventData data = new ReadLogFlow.LogEventData();
                    data.event = FlowEvent.FLOW_FAILED;
                    data.state = state;
                    // The failure is emitted as an ordinary item before onError, so subscribers
                    // that watch only onNext still see the failing state.
                    emitter.onNext(data);
                    // Releasing before onError means a getLogs call made from an error handler
                    // creates a new session instead of getting this failed stream.
                    releaseLogSession(false);
                    emitter.onError(e);
                }
            };

            // BUFFER queues every item when a subscriber requests more slowly than the flow emits.
            // publish().autoConnect() shares a single upstream, started by the first subscriber,
            // among all subscribers.
            flow.start(startIndex, count, listener);
        }, BackpressureStrategy.BUFFER).publish().autoConnect();
    }

    @Override
    public boolean logFlowInProcess() {
        // Reads the volatile field without locking; it is true from getLogs until
        // releaseLogSession, whether or not anyone has subscribed.
        return readEventLogFlow != null;
    }

    /**
     * Package-private, so code in this package can end a session. notifyError chooses
     * stopNotifyError over stop, and both calls in this class pass false. A second call finds the
     * field null and only resets the flag.
     */
    synchronized final void releaseLogSession(boolean notifyError) {
        logInProcess = false;
        if (readEventLogFlow != null) {
            if (notifyError) {
                readEventLogFlow.stopNotifyError();
            } else {
                readEventLogFlow.stop();
            }
            readEventLogFlow = null;
        }
    }

    private SyncTransport.BulkDataListener createBulkDataListener() {
        return bulkData -> {
            // Copying the volatile field once keeps the null check and the call on the same flow
            // if releaseLogSession clears it concurrently; with no flow, the bulk data is dropped.
            ReadLogFlow flow = readEventLogFlow;
            if (flow != null) {
                flow.onGetBulkData(bulkData);
            }
        };
    }
}
