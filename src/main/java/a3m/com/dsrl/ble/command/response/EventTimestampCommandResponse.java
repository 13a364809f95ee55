package a3m.com.dsrl.ble.command.response;

import android.util.Log;

import com.quaranix.csce.core.architecture.ble.command.CommandResponse;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

/**
 * CommandResponse for event timestamp
 */
@SuppressWarnings("unused")
public class EventTimestampCommandResponse extends CommandResponse {
    /**
     * event's timestamp
     */
    private int timestamp;

    /**
     * event's type
     */
    private int eventType;

    public EventTimestampCommandResponse(byte[] value) {
        super(value);
    }

    /*
    @description: parse the byte array data to get event's type and timestamp
    @param bytes byte array to parse
     */
    @Override
    protected void parseData(byte[] bytes) {
        // Exactly 5 bytes are expected: one type byte, then a little-endian 4-byte timestamp. Any
        // other length leaves both fields 0, so 0 also marks an unusable payload.
        if (bytes.length == 5) {
            Log.d("!!!", "parseData: " + Arrays.toString(bytes));
            eventType = bytes[0];
            // For example, bytes 1–4 = 0x10 0x00 0x00 0x00 give 16.
            timestamp = ByteBuffer.wrap(bytes, 1, 4).order(ByteOrder.LITTLE_ENDIAN).getInt();
        } else {
            timestamp = 0;
            eventType = 0;
        }
    }

    public int getTimestamp() {
        return timestamp;
    }

    public int getEventType() {
        return eventType;
    }
}
