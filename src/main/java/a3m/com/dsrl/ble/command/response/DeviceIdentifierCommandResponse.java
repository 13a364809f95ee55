package a3m.com.dsrl.ble.command.response;

import android.util.Log;

import com.quaranix.csce.core.architecture.ble.command.CommandResponse;
import com.quaranix.csce.core.architecture.utils.ByteUtil;

/**
 * Class containing the response received from the DeviceIdentifier command - in this case this is the UUID
 */
@SuppressWarnings("unused")
public class DeviceIdentifierCommandResponse extends CommandResponse {

    public static final String TAG = "IdCommandResponse";
    /**
     * The UUID of the DSRL device transformed to a hexadecimal string, in reversed byte order and uppercase
     */
    private String deviceUUID;

    public DeviceIdentifierCommandResponse(byte[] value) {
        super(value);
    }

    @Override
    protected void parseData(byte[] bytes) {
        // The whole payload is converted, with no fixed length, so the id's length follows what
        // the device sends. Uppercasing happens after the conversion.
        deviceUUID = ByteUtil.toReversedHex(ByteUtil.subArray(bytes, 0, bytes.length), false).toUpperCase();
        Log.d(TAG, "DeviceIdentifierCommandResponse: " + deviceUUID);
    }

    public String getDeviceUUID() {
        return deviceUUID;
    }
}
