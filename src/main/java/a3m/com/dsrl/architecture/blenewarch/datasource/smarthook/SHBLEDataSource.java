/*
 * Implements the interface above on top of the base BLE data source, supplying a connection
 * manager built from the MAC address the base class stores. Each command is built as a descriptor
 * by the command util class and enqueued on the base class transport. The Observable that
 * transport returns is handed back unchanged, so this class keeps no state of its own.
 */
package a3m.com.dsrl.architecture.blenewarch.datasource.smarthook;

import a3m.com.dsrl.architecture.blenewarch.bleconnection.SHConnectionManager;
import a3m.com.dsrl.architecture.blenewarch.datasource.BaseBLEDataSource;
import a3m.com.dsrl.architecture.blenewarch.datasource.CommandDescriptor;
import a3m.com.dsrl.ble.command.response.DeviceIdentifierCommandResponse;
import a3m.com.dsrl.ble.command.smarthook.response.SHSUCmdResponse;

import io.reactivex.Observable;

public class SHBLEDataSource extends BaseBLEDataSource<SHConnectionManager> implements ISHBleDataSource {


    public SHBLEDataSource(String deviceMac){
        super(deviceMac);
    }

    @Override
    protected SHConnectionManager createConnectionManager() {
        return new SHConnectionManager(getMacAddress());
    }

    @Override
    public Observable<SHSUCmdResponse> requestStatusUpdate(short extReq) {
        // extReq goes unchanged to the descriptor builder, with no range check here.
        CommandDescriptor command = SHCommandUtil.createStatusUpdateDescriptorNew(extReq);
        return getTransport().enqueue(command);
    }

    @Override
    public Observable<DeviceIdentifierCommandResponse> requestPeripheralIdentifier() {
        CommandDescriptor<DeviceIdentifierCommandResponse> command = SHCommandUtil.createRequestPeripheralDeviceIdentifierCommand();
        return getTransport().enqueue(command);
    }
}
