/*
 * Declares the two reactive commands this data source adds to connection management: a status
 * update that takes a short request value, and a peripheral identifier request.
 */
package a3m.com.dsrl.architecture.blenewarch.datasource.smarthook;

import a3m.com.dsrl.architecture.blenewarch.bleconnection.base.IConnectionManager;
import a3m.com.dsrl.ble.command.response.DeviceIdentifierCommandResponse;
import a3m.com.dsrl.ble.command.smarthook.response.SHSUCmdResponse;

import io.reactivex.Observable;

public interface ISHBleDataSource extends IConnectionManager{

    Observable<SHSUCmdResponse> requestStatusUpdate(short extReq);

    Observable<DeviceIdentifierCommandResponse> requestPeripheralIdentifier();
}
