package a3m.com.dsrl.architecture.utils;

import com.quaranix.csce.core.architecture.utils.ByteUtil;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

/**
 * Builds command payloads; every multi-byte field is written little-endian.
 */
public class CommandPayloadRequestUtil {

    public static final int            WORD_SIZE   = 13;

    /**
     * Ten bytes: logId (4), logLength (4), maxEventCount (2). For example logId 1 starts the
     * payload with 01 00 00 00.
     */
    public static byte[] createPayloadBytesReadEventLog(int logId, int logLength, short maxEventCount) {
        byte[] logIdBytes = ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(logId).array();
        byte[] logLengthBytes = ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(logLength).array();
        byte[] maxEventCountBytes = ByteBuffer.allocate(2).order(ByteOrder.LITTLE_ENDIAN).putShort(maxEventCount).array();
        return ByteUtil.concatByteArrays(logIdBytes, logLengthBytes, maxEventCountBytes);
    }

    /**
     * Three bytes, with the interval first even though it is the first parameter only by
     * coincidence of order: the interval is cut to 16 bits and the latency to its low 8 bits.
     */
    public static byte[] createPayloadBytesChangeConnectionInterval(int minConnectionInterval, int slaveLatency) {
        byte[] _slaveLatency = new byte[]{(byte) slaveLatency};
        byte[] _connectionInterval = ByteBuffer.allocate(2).order(ByteOrder.LITTLE_ENDIAN).putShort((short) minConnectionInterval).array();
        return ByteUtil.concatByteArrays(_connectionInterval, _slaveLatency);
    }

    /**
     * Five bytes: the event as one byte, then the 4-byte timestamp.
     */
    public static byte[] createPayloadBytesForEventTimestamp(int event, int timestamp) {
        byte[] _event = new byte[]{(byte) event};
        byte[] _timestamp = ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(timestamp).array();
        return ByteUtil.concatByteArrays(_event, _timestamp);
    }

    public static byte[] createPayloadBytesForCurrentTimeOfDay(int time) {
        return ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(time).array();
    }

    /**
     * Fifteen bytes: strId byte, index byte, then the index-th 13-byte slice of the string's bytes
     * in the platform default charset. Index 2 covers bytes 26 to 38. An index past the end of
     * those bytes makes copyOfRange throw; an index exactly at the end yields an all-zero chunk.
     */
    public static byte[] createPayloadBytesForWriteString(int strId, int index, String string) {
        byte[] _strId = new byte[]{(byte) strId};
        byte[] _index = new byte[]{(byte) index};
        // Sliced as bytes, so a char that encodes to several bytes can't overflow a chunk.
        byte[] bytes = string.getBytes();
        int start = index * WORD_SIZE;
        int strLength = bytes.length;
        int nextStep = start + WORD_SIZE;
        int end = nextStep < strLength ? nextStep : strLength;

        // the chunk is padded with zero bytes up to a full word
        byte[] chunk = Arrays.copyOfRange(bytes, start, end);

        byte[] _chunk = ByteBuffer.allocate(WORD_SIZE).order(ByteOrder.LITTLE_ENDIAN).put(chunk).array();
        return ByteUtil.concatByteArrays(_strId, _index, _chunk);
    }

    public static byte[] createPayloadBytesReadLogCount(int startDate, int endDate) {
        byte[] _startDate = ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(startDate).array();
        byte[] _endDate = ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(endDate).array();
        // Same 10-byte layout as the event log read, with dates in the first two fields and -1
        // written as FF FF in the count field.
        byte[] _maxEventCount  = ByteBuffer.allocate(2).order(ByteOrder.LITTLE_ENDIAN).putShort((short) -1) .array();
        System.out.println();
        System.out.println();
        return ByteUtil.concatByteArrays(_startDate, _endDate, _maxEventCount);
    }

    public static byte[] createPayloadBytesAbortDataTransfer(byte status) {
        return new byte[]{status};
    }

    public static byte[] createPayloadBytesRequestDataTransfer(byte status) {
        return new byte[]{status};
    }

    public static byte[] createPayloadBytesStopSession(byte status) {
        return new byte[]{status};
    }

}
