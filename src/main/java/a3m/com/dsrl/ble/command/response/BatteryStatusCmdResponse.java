package a3m.com.dsrl.ble.command.response;

import com.quaranix.csce.core.architecture.ble.command.CommandResponse;

/**
 * Used for the response to a query requesting the battery status.
 */
public class BatteryStatusCmdResponse extends CommandResponse {

    /**
     * Battery status of the device
     */
    private byte batteryStatus;

    public BatteryStatusCmdResponse(byte[] value) {
        super(value);

    }

    @Override
    protected void parseData(byte[] bytes) {
        // Only the first byte is read. Any further bytes are ignored, and an empty array throws
        // ArrayIndexOutOfBoundsException.
        batteryStatus = bytes[0];
    }

    public byte getBatteryStatus() {
        return batteryStatus;
    }
}
