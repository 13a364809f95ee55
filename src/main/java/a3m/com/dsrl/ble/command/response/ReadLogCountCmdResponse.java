package a3m.com.dsrl.ble.command.response;

import android.util.Log;

import com.quaranix.csce.core.architecture.ble.command.CommandResponse;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

/**
 * CommandResponse for read log count command
 */
@SuppressWarnings("unused")
public class ReadLogCountCmdResponse extends CommandResponse {

    /**
     * log count
     */
    private int result;


    public ReadLogCountCmdResponse(byte[] value) {
        super(value);
    }

    /*
    @description: parse the byte array data to get log count
    @param bytes byte array to parse
     */
    @Override
    protected void parseData(byte[] bytes) {
        Log.d("Parse counter", "parseData: " + Arrays.toString(bytes));
        // copyOf pads to 4 bytes with zeros or drops extra bytes. For example, {0x2C, 0x01} gives
        // 300, and an empty payload gives 0.
        result = ByteBuffer.wrap(Arrays.copyOf(bytes, 4)).order(ByteOrder.LITTLE_ENDIAN).getInt();
        Log.d("Parse counter", "result: " + result);
    }

    public int getResult() {
        return result;
    }
}
