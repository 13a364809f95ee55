/*
 * Static factories that turn each command into a CommandDescriptor. Each descriptor holds a
 * CommandRequest with leading byte 0 and a command code from CommonCommands, a parser that wraps
 * the raw response bytes in the matching response type, the flag true and a MEDIUM timeout.
 */
package a3m.com.dsrl.architecture.blenewarch.datasource.smarthook;

import a3m.com.dsrl.architecture.CommandRequest;
import a3m.com.dsrl.architecture.blenewarch.datasource.CommandDescriptor;
import a3m.com.dsrl.ble.command.CommonCommands;
import a3m.com.dsrl.ble.command.response.DeviceIdentifierCommandResponse;
import a3m.com.dsrl.ble.command.smarthook.response.SHSUCmdResponse;

public class SHCommandUtil {

    //region Status Update
    public static CommandDescriptor<SHSUCmdResponse> createStatusUpdateDescriptorNew(short extReq) {

        // The third constructor argument is null and extReq travels as the fourth; the identifier
        // request below uses the two-argument constructor instead.
        CommandRequest req = new CommandRequest((byte) 0, CommonCommands.STATUS_UPDATE, null,extReq);

        // The parser reads only getRawData, so all decoding happens in the response class
        // constructor.
        CommandDescriptor.ResponseParser<SHSUCmdResponse> responseParser = value -> new SHSUCmdResponse(value.getRawData());

        return new CommandDescriptor<>(req, true,
            responseParser,
            CommandDescriptor.TimeOut.MEDIUM);
    }
    //endregion

    //region PeripheralDeviceIdentifier
    public static CommandDescriptor<DeviceIdentifierCommandResponse> createRequestPeripheralDeviceIdentifierCommand() {
        CommandRequest req = new CommandRequest((byte) 0,
            CommonCommands.PERIPHERAL_DEVICE_IDENTIFIER);
        CommandDescriptor.ResponseParser<DeviceIdentifierCommandResponse> responseParser = value -> new DeviceIdentifierCommandResponse(value.getRawData());
        return new CommandDescriptor<>(req, true,
            responseParser,
            CommandDescriptor.TimeOut.MEDIUM);
    }
    //endregion
}
