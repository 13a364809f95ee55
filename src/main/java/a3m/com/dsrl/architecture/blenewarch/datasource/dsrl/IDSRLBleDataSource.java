/*
 * Declares what a DSRL BLE data source offers on top of IConnectionManager: one method per device
 * command, each returning an Observable of that command's response type, plus a shared event log
 * session exposed as a Flowable of LogEventData.
 */
package a3m.com.dsrl.architecture.blenewarch.datasource.dsrl;

import a3m.com.dsrl.architecture.blenewarch.bleconnection.base.IConnectionManager;
import a3m.com.dsrl.ble.command.response.DeviceIdentifierCommandResponse;
import a3m.com.dsrl.ble.command.response.EventTimestampCommandResponse;
import a3m.com.dsrl.ble.command.response.ReadLogCountCmdResponse;
import a3m.com.dsrl.ble.command.response.ReadStringCommandResponse;
import a3m.com.dsrl.ble.command.response.StatusUpdateCmdResponse;
import a3m.com.dsrl.ble.command.response.VersionNumberCmdResponse;
import a3m.com.dsrl.ble.command.response.WriteCommandResponse;

import io.reactivex.Flowable;
import io.reactivex.Observable;

public interface IDSRLBleDataSource extends IConnectionManager {

    Observable<StatusUpdateCmdResponse> requestStatusUpdate(short statusId);
    Observable<ReadStringCommandResponse> requestUserString(byte bank, byte offset);
    Observable<WriteCommandResponse> writeUserString(byte bank, String value);
    Observable<EventTimestampCommandResponse> requestEventTimestamp(byte eventType);
    Observable<DeviceIdentifierCommandResponse> requestDeviceIdentifier();
    Observable<WriteCommandResponse> writeEventTimestamp(byte eventType, int timestamp);
    Observable<WriteCommandResponse> writeCurrentTimeOfDay(int timeOfDay);
    Observable<WriteCommandResponse> changeConnectionInterval(short minInterval, short maxInterval);
    Observable<ReadLogCountCmdResponse> requestLogCount(int startIndex, int count);
    /**
     * DSRLBleDataSource implements this as startIndex 0 and count -1.
     */
    Observable<WriteCommandResponse> requestBulkDataTransfer();
    Observable<WriteCommandResponse> requestBulkDataTransfer(int startIndex, int count);
    Observable<VersionNumberCmdResponse> requestVersionNumber();
    Observable<WriteCommandResponse> stopCommandSession(byte sessionId);

    /**
     * DSRLBleDataSource returns the same stream to every caller while a session is open and
     * ignores the new arguments.
     */
    Flowable<ReadLogFlow.LogEventData> getLogs(int startIndex, int count);
    /**
     * Reports whether a log session exists, not whether anyone has subscribed to it.
     */
    boolean logFlowInProcess();
}
