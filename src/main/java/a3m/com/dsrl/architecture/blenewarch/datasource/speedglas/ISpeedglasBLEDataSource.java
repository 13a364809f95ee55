/*
 * Declares what this data source offers alongside connection management: a status read, writes of
 * single-byte settings, a power-off, an id-keyed data read, chunked maintenance reads and a
 * service event write. Every method returns an Observable of the parsed response.
 */
package a3m.com.dsrl.architecture.blenewarch.datasource.speedglas;

import a3m.com.dsrl.architecture.blenewarch.bleconnection.base.IConnectionManager;
import a3m.com.dsrl.ble.command.response.WriteCommandResponse;
import a3m.com.dsrl.ble.command.response.speedglas.SpeedglasDataByIdCmdResponse;
import a3m.com.dsrl.ble.command.response.speedglas.SpeedglasMaintenanceData;
import a3m.com.dsrl.ble.command.response.speedglas.SpeedglasSUCmdResponse;

import io.reactivex.Observable;

public interface ISpeedglasBLEDataSource extends IConnectionManager{

    Observable<SpeedglasSUCmdResponse> requestStatusUpdate();

    Observable<WriteCommandResponse> setShade(byte shade);

    Observable<WriteCommandResponse> setSensitivity(byte sensitivity);

    Observable<WriteCommandResponse> setDelay(byte delay);

    Observable<WriteCommandResponse> setColor(byte color);

    /**
     * Takes a boolean, which the implementation sends as byte 1 or 0.
     */
    Observable<WriteCommandResponse> setShadeLock(boolean lockMode);

    Observable<WriteCommandResponse> turnOff();

    Observable<SpeedglasDataByIdCmdResponse> requestDataById(byte id);

    Observable<SpeedglasMaintenanceData> readMaintenanceData(int chunkNum);

    /**
     * The three ints are forwarded in this order: cell number, timestamp, event id.
     */
    Observable<WriteCommandResponse> writeServiceEvent(int cellNumber, int timestamp, int eventId);
}
