package a3m.com.dsrl.ble.command.response;

import com.quaranix.csce.core.architecture.ble.command.CommandResponse;
import com.quaranix.csce.core.architecture.utils.MessageUtil;

/**
 * Response to a status update command, updates various fields representing the safety ropeset's current status
 */
public class StatusUpdateCmdResponse extends CommandResponse {

    /**
     * The total extend
     */
    private int extendRetract;
    /**
     * The reversal count
     */
    private int reversalCount;
    /**
     * The pawl lock value
     */
    private int pawlLock;
    /**
     * An error/status code in the case of an error
     */
    private int errorCode1;
    /**
     * Specifies which submodule the error code is for
     */
    private int moduleCode1;
    /**
     * An error/status code in the case of an error
     */
    private int errorCode2;
    /**
     * Specifies which submodule the error code is for
     */
    private int moduleCode2;
    /**
     * Battery status of the device
     */
    private int batteryStatus;
    /**
     * Non-zero if maintenance is required
     */
    private int maintenanceRequired;

    public StatusUpdateCmdResponse(byte[] value) {
        super(value);
    }

    @Override
    protected void parseData(byte[] bytes) {
        // only proceed if the byte array is not empty
        if (bytes.length >= 1) {
            batteryStatus = MessageUtil.parseValueFromByte(bytes[0], 2);
            // Past the first byte, fixed offsets up to index 11 are read, so the payload here
            // needs at least 12 bytes. The error and module codes always come from the last four
            // bytes, whatever the length.
            if (bytes.length >= 12) {
                // extend retract bits
                extendRetract = ((bytes[0] >> 6 & 0x03) | ((bytes[1] & 0xFF) << 2) | ((bytes[2] & 0xFF) << 10));
                // Little-endian 24-bit value from bytes 3–5.
                reversalCount = ((bytes[3] & 0xFF) | ((bytes[4] & 0xFF) << 8) | ((bytes[5] & 0xFF) << 16));
                // Little-endian 24-bit value from bytes 9–11. Bytes 6–8 are skipped apart from the
                // flag below.
                pawlLock = ((bytes[9] & 0xFF) | ((bytes[10] & 0xFF) << 8) | ((bytes[11] & 0xFF) << 16));
                errorCode1 = bytes[bytes.length - 1 - 3];
                moduleCode1 = bytes[bytes.length - 1 - 2];
                errorCode2 = bytes[bytes.length - 1 - 1];
                moduleCode2 = bytes[bytes.length - 1];
                // After sign extension, shifting right by 8 leaves only copies of the sign bit, so
                // this is 1 exactly when bit 7 of byte 6 is set.
                maintenanceRequired = (bytes[6] >> 8 & 0x01);
            }
        }

    }

    public int getExtendRetract() {
        return extendRetract;
    }

    public int getReversalCount() {
        return reversalCount;
    }

    public int getPawlLock() {
        return pawlLock;
    }

    public int getBatteryStatus() {
        return batteryStatus;
    }


    public int getErrorCode1() {
        return errorCode1;
    }

    public int getModuleCode1() {
        return moduleCode1;
    }

    public int getErrorCode2() {
        return errorCode2;
    }

    public int getModuleCode2() {
        return moduleCode2;
    }

    public int getMaintenanceRequired() {
        return maintenanceRequired;
    }
}
