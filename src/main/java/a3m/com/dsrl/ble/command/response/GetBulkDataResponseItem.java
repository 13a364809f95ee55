package a3m.com.dsrl.ble.command.response;

import android.util.Log;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * An object representing one item of GetBulkDataCmdResponse
 */
public class GetBulkDataResponseItem {
  private static final String TAG = GetBulkDataResponseItem.class.getSimpleName();
  private int sequenceNumber;
  private int timestamp;
  private boolean continuation;
  private byte categoryID;
  private byte[] info = new byte[2];
  private byte CRC;

  /**
   * Parses immediately. An empty frame leaves every field at its default, and a frame of 1–12
   * bytes throws, because offsets up to 12 are read.
   */
  public GetBulkDataResponseItem(byte[] frame) {
    parseData(frame);
  }

  /**
   * Used to parse the byte array
   * The response is composed of the following data
   * <p>
   * "FIELD	BYTES"
   * Sequence Number			4
   * Timestamp				4
   * Continuation Status		1
   * Category ID				1
   * Info					    2
   * CRC						1
   * "
   */
  void parseData(byte[] value) {
    // just return whenever the received byte array is empty
    if (value.length == 0) {
      Log.e(TAG, "input data is updateEmpty");
      return;
    }

    // extracting respective fields
    byte byte1 = value[0];
    byte byte2 = value[1];
    byte byte3 = value[2];
    byte byte4 = value[3];
    // Little-endian: 0x01 0x02 0x00 0x00 gives 513. The same layout applies to the timestamp
    // below.
    sequenceNumber = ByteBuffer.wrap(new byte[]{byte1, byte2, byte3, byte4}).order(ByteOrder.LITTLE_ENDIAN).getInt();

    byte1 = value[4];
    byte2 = value[5];
    byte3 = value[6];
    byte4 = value[7];
    timestamp = ByteBuffer.wrap(new byte[]{byte1, byte2, byte3, byte4}).order(ByteOrder.LITTLE_ENDIAN).getInt();

    byte byte5 = value[8];
    // Any non-zero byte counts as a continuation, not just 0x01.
    if (byte5 == (byte) 0x00) {
      continuation = false;
    } else {
      continuation = true;
    }

    categoryID = value[9];

    byte1 = value[10];
    byte2 = value[11];
    info[0] = byte1;
    info[1] = byte2;

    byte byte6 = value[12];
    // The CRC byte is only stored here and is not checked against the other fields.
    CRC = byte6;
  }

  public int getTimestamp() {
    return timestamp;
  }

  public boolean isContinuation() {
    return continuation;
  }

  public byte getCategoryID() {
    return categoryID;
  }

  /**
   * Returns the internal array itself, so changes made by the caller show up in this item.
   */
  public byte[] getInfo() {
    return info;
  }

  public byte getCRC() {
    return CRC;
  }

  public int getSequenceNumber() {
    return sequenceNumber;
  }
}
