package a3m.com.dsrl.ble.command.response;

import android.text.TextUtils;

import com.quaranix.csce.core.architecture.ble.command.CommandResponse;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

/**
 * CommandResponse for version number command
 */
@SuppressWarnings("unused")
public class VersionNumberCmdResponse extends CommandResponse {

    /**
     * Firmware version of dsrl
     */
    private String firmwareVersion;
    /**
     * Hardware version of dsrl
     */
    private String hardwareVersion;
    /**
     * Serial Number of dsrl
     */
    private String serialNumber;

    public VersionNumberCmdResponse(byte[] value) {
        super(value);
    }

    /*
    @description: parse the byte array data to get firmware/hardware version and serial number of dsrl
    @param bytes byte array to parse
     */
    @Override
    protected void parseData(byte[] bytes) {
        // array() returns the whole backing array, not a 4-byte slice, and only indices 0–3 are
        // used below. The payload needs at least 6 bytes, or the copies below throw.
        byte[] firmwareVersionByte = ByteBuffer.wrap(bytes, 0, 4).array();
        firmwareVersion = TextUtils.join(".", new String[]{String.valueOf(firmwareVersionByte[0]), String.valueOf(firmwareVersionByte[1]), String.valueOf(firmwareVersionByte[2]), String.valueOf(firmwareVersionByte[3])});
        byte[] hardwareVersionBytes = Arrays.copyOfRange(bytes, 4, 6);
        // Bytes 4–5 are decoded as text with the default charset. The byte order setting has no
        // effect on array().
        hardwareVersion = new String(ByteBuffer.wrap(hardwareVersionBytes).order(ByteOrder.BIG_ENDIAN).array());
        // Serial bytes 6–15. copyOfRange pads with zeros when the payload is shorter than 16
        // bytes, so those zeros become part of the string.
        byte[] serialNumberByte = Arrays.copyOfRange(bytes, 6, 16);
        serialNumber = new String(ByteBuffer.wrap(serialNumberByte).order(ByteOrder.BIG_ENDIAN).array());
    }

    public String getFirmwareVersion() {
        return firmwareVersion;
    }

    public String getHardwareVersion() {
        return hardwareVersion;
    }

    public String getSerialNumber() {
        return serialNumber;
    }
}
