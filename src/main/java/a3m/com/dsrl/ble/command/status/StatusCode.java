/*
 * Lists status bytes, with SUCCESS at 0 and the failure kinds above it. The codes run from 0 to 9,
 * then 0x0A and 0x10 to 0x12.
 */
package a3m.com.dsrl.ble.command.status;

public enum StatusCode implements Status {
    SUCCESS((byte) 0),
    CATEGORY_NOT_SUPPORTED((byte) 1),
    CMD_NOT_SUPPORTED((byte) 2),
    PERIODIC_INTERVAL_NOT_SUPPORTED((byte) 3),
    INVALID_CMD_DATA((byte) 4),
    BUSY((byte) 5),
    CMD_NOT_IMPL((byte) 6),
    UNKNOWN_ERROR((byte) 7),
    INVALID_MODE((byte) 8),
    INVALID_CMD_LENGTH((byte) 9),
    /**
     * Declaration order differs from code order here: 0x12 comes before 0x0A. ordinal() therefore
     * does not follow the status byte.
     */
    VALUE_NA((byte) 0x12),
    MAX_SESSIONS_REACHED((byte) 0x0A),
    HARDWARE_ERROR_AFFECT_SENSOR_MEASURE((byte) 0x10),
    DUPLICATE_SENSOR_MEASURE((byte) 0x11);

    private final byte statusCode;

    StatusCode(final byte statusCode) {
        this.statusCode = statusCode;
    }

    public byte getStatusCode() {
        return this.statusCode;
    }
}
