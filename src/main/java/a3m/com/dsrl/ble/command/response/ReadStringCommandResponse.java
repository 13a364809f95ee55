/*
 * Decodes a device reply as text, and records whether it held a zero-byte terminator. isEnded lets
 * a caller tell a complete string from one that has no terminator.
 */
package a3m.com.dsrl.ble.command.response;

import com.quaranix.csce.core.architecture.ble.command.CommandResponse;

import org.apache.commons.lang3.ArrayUtils;

@SuppressWarnings("unused")
public class ReadStringCommandResponse extends CommandResponse {
  public static final char NULL_TERMINATOR = 0x00;
  public static final String TAG = ReadStringCommandResponse.class.getSimpleName();
  private String result;
  private boolean isEnded;

  public ReadStringCommandResponse(byte[] value) {
    super(value);
  }

  @Override
  protected void parseData(byte[] bytes) {
    // Uses the last zero byte, so earlier zeros stay inside the result. For example, bytes
    // 'A','B',0,'C',0 give index 4 and keep "AB\0C".
    int nullTerminatorIndex = ArrayUtils.lastIndexOf(bytes, (byte) NULL_TERMINATOR);
    this.isEnded = nullTerminatorIndex != -1;
    if (isEnded) {
      byte[] resultByte = ArrayUtils.subarray(bytes, 0, nullTerminatorIndex);
      // trim removes leading and trailing characters up to a space, but a zero byte inside the
      // string survives.
      result = new String(resultByte).trim();

    } else {
      // With no terminator, the whole array is decoded using the platform default charset.
      result = new String(bytes).trim();
    }
  }

  public String getResult() {
    return result;
  }

  public boolean isEnded() {
    return this.isEnded;
  }
}
