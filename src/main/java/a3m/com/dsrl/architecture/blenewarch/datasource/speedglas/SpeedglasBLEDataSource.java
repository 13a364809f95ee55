/*
 * Implements the interface above on the base BLE data source, supplying a connection manager built
 * from the stored MAC address. Each public method builds a CommandDescriptor through the command
 * util class and enqueues it on the base class transport, returning that Observable unchanged. The
 * setting writes all pass 0 as their short second argument, while the status update passes 0xFFFF.
 * The class keeps no fields of its own.
 */
package a3m.com.dsrl.architecture.blenewarch.datasource.speedglas;

import a3m.com.dsrl.architecture.blenewarch.bleconnection.SpeedglasConnectionManager;
import a3m.com.dsrl.architecture.blenewarch.datasource.BaseBLEDataSource;
import a3m.com.dsrl.architecture.blenewarch.datasource.CommandDescriptor;
import a3m.com.dsrl.ble.command.response.WriteCommandResponse;
import a3m.com.dsrl.ble.command.response.speedglas.SpeedglasDataByIdCmdResponse;
import a3m.com.dsrl.ble.command.response.speedglas.SpeedglasMaintenanceData;
import a3m.com.dsrl.ble.command.response.speedglas.SpeedglasSUCmdResponse;

import io.reactivex.Observable;

public class SpeedglasBLEDataSource extends BaseBLEDataSource<SpeedglasConnectionManager> implements ISpeedglasBLEDataSource {

    public SpeedglasBLEDataSource(String deviceMac) {
        super(deviceMac);
    }

    @Override
    protected SpeedglasConnectionManager createConnectionManager() {
        return new SpeedglasConnectionManager(getMacAddress());
    }

    @Override
    public Observable<SpeedglasSUCmdResponse> requestStatusUpdate() {
        // (short) 0xFFFF sets all 16 bits, which is -1 as a signed short; callers cannot choose
        // this value, unlike the status update of ISHBleDataSource.
        CommandDescriptor command = SpeedglasCommandUtil.createStatusUpdateDescriptorNew((short)0xFFFF);
        return getTransport().enqueue(command);
    }

    @Override
    public Observable<WriteCommandResponse> setShade(byte shade) {
        // The second argument is 0 for every setting write; the setting byte is forwarded without
        // a range check.
        CommandDescriptor<WriteCommandResponse> command = SpeedglasCommandUtil.createSetShadeDescriptor(shade, (short) 0);
        return getTransport().enqueue(command);
    }

    @Override
    public Observable<WriteCommandResponse> setSensitivity(byte sensitivity) {
        CommandDescriptor<WriteCommandResponse> command = SpeedglasCommandUtil.createSetSensitivityDescriptor(sensitivity, (short) 0);
        return getTransport().enqueue(command);
    }

    @Override
    public Observable<WriteCommandResponse> setDelay(byte delay) {
        CommandDescriptor<WriteCommandResponse> command = SpeedglasCommandUtil.createSetDelayDescriptor(delay, (short) 0);
        return getTransport().enqueue(command);
    }

    @Override
    public Observable<WriteCommandResponse> setColor(byte color) {
        CommandDescriptor<WriteCommandResponse> command = SpeedglasCommandUtil.createSetColorDescriptor(color, (short) 0);
        return getTransport().enqueue(command);
    }

    @Override
    public Observable<WriteCommandResponse> setShadeLock(boolean lockMode) {
        // Maps true to 1 and false to 0, so the lock flag travels as one byte like the other
        // settings.
        byte value = (byte) (lockMode?1:0);
        CommandDescriptor<WriteCommandResponse> command = SpeedglasCommandUtil.createSetShadeLockDescriptor(value, (short) 0);
        return getTransport().enqueue(command);
    }

    @Override
    public Observable<WriteCommandResponse> turnOff() {
        // Takes no arguments; the descriptor builder alone defines the power-off request.
        CommandDescriptor<WriteCommandResponse> command = SpeedglasCommandUtil.createTurnOffDeviceDescriptor();
        return getTransport().enqueue(command);
    }

    @Override
    public Observable<SpeedglasDataByIdCmdResponse> requestDataById(byte id) {
        // The id byte is forwarded unchanged to the builder.
        CommandDescriptor<SpeedglasDataByIdCmdResponse> command = SpeedglasCommandUtil.createGetDataByIdDescriptor(id);
        return getTransport().enqueue(command);
    }

    @Override
    public Observable<SpeedglasMaintenanceData> readMaintenanceData(int chunkNum) {
        // Each call reads one chunk; chunkNum is forwarded as an int with no check here.
        CommandDescriptor<SpeedglasMaintenanceData> command = SpeedglasCommandUtil.createMaintenanceDataDescriptor(chunkNum);
        return getTransport().enqueue(command);
    }

    @Override
    public Observable<WriteCommandResponse> writeServiceEvent(int cellNumber, int timestamp, int eventId) {
        // Argument order matters: all three are ints, so swapping them still compiles but sends
        // different values.
        CommandDescriptor<WriteCommandResponse> command = SpeedglasCommandUtil.createWriteServiceEventDescriptor(cellNumber, timestamp, eventId);
        return getTransport().enqueue(command);
    }
}
