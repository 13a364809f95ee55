/*
 * Decodes a status reply covering two units into int fields, one set ending in Sh1 and one in Sh2.
 * parseData reads the flags for the first unit from byte 0 and for the second unit from byte 2. It
 * then reads two 16-bit error codes from bytes 8–9 and 10–11. The constructor only passes the raw
 * bytes to CommandResponse. The getters and setters read and overwrite those fields without
 * checks.
 */
package a3m.com.dsrl.ble.command.smarthook.response;

import com.quaranix.csce.core.architecture.ble.command.CommandResponse;
import com.quaranix.csce.core.architecture.utils.MessageUtil;

import java.nio.ByteBuffer;

public class SHSUCmdResponse extends CommandResponse {
    /**
     * Each field holds one decoded value as an int and is 0 until parseData or a setter writes it.
     */
    private int fallDetectedSh1;
    private int gateClosedSh1;
    private int anchoredSh1;
    private int safeSh1;
    private int batteryStatusSh1;
    private int errorSh1;
    private int bleConnectedSh1;
    private int errorCode1;
    private int fallDetectedSh2;
    private int gateClosedSh2;
    private int anchoredSh2;
    private int safeSh2;
    private int batteryStatusSh2;
    private int errorSh2;
    private int bleConnectedSh2;
    private int errorCode2;


    public SHSUCmdResponse(byte[] data) {
        super(data);
    }

    /**
     * The array must hold at least 12 bytes, because index 11 is read. A shorter array throws
     * ArrayIndexOutOfBoundsException partway through, after some fields are already overwritten.
     * Bytes 1 and 3 to 7 are never read.
     */
    @Override
    protected void parseData(byte[] data) {
        // getBitValue is called on byte 0 with positions 0 to 3, 6 and 7. Positions 4 and 5 go to
        // the battery value instead.
        byte byte0 = data[0];
        fallDetectedSh1 = MessageUtil.getBitValue(byte0, 0);
        gateClosedSh1 = MessageUtil.getBitValue(byte0, 1);
        anchoredSh1 = MessageUtil.getBitValue(byte0, 2);
        safeSh1 = MessageUtil.getBitValue(byte0, 3);
        // byte0 >> 4 widens the byte to an int with sign extension before the cast back. The top
        // four bits therefore copy bit 7: 0xA5 becomes 0xFA, while 0x25 becomes 0x02.
        // parseValueFromByte receives that shifted byte together with 2.
        batteryStatusSh1 = MessageUtil.parseValueFromByte((byte) (byte0 >> 4), 2);
        errorSh1 = MessageUtil.getBitValue(byte0, 6);
        bleConnectedSh1 = MessageUtil.getBitValue(byte0, 7);

        // Unit 1's error code comes from bytes 8 and 9, not from next to its flags. ByteBuffer
        // reads big-endian by default, so 0x01, 0x02 gives 258.
        byte[] errorCodeArray = new byte[]{data[8], data[9]};
        // getShort is signed and is widened to int, so 0xFF, 0xFE yields -2, not 65534.
        errorCode1 = ByteBuffer.wrap(errorCodeArray).getShort();

        // Unit 2 uses the same bit positions as byte 0, read from byte 2.
        byte byte2 = data[2];
        fallDetectedSh2 = MessageUtil.getBitValue(byte2, 0);
        gateClosedSh2 = MessageUtil.getBitValue(byte2, 1);
        anchoredSh2 = MessageUtil.getBitValue(byte2, 2);
        safeSh2 = MessageUtil.getBitValue(byte2, 3);
        // The same sign extension applies here: when bit 7 of byte 2 is set, the shifted byte's
        // upper four bits are ones.
        batteryStatusSh2 = MessageUtil.parseValueFromByte((byte) (byte2 >> 4), 2);
        errorSh2 = MessageUtil.getBitValue(byte2, 6);
        bleConnectedSh2 = MessageUtil.getBitValue(byte2, 7);

        // Bytes 10 and 11 hold unit 2's code, decoded the same signed big-endian way.
        errorCodeArray = new byte[]{data[10], data[11]};
        errorCode2 = ByteBuffer.wrap(errorCodeArray).getShort();
    }

    public int getFallDetectedSh1() {
        return fallDetectedSh1;
    }

    public void setFallDetectedSh1(int fallDetectedSh1) {
        this.fallDetectedSh1 = fallDetectedSh1;
    }

    public int getGateClosedSh1() {
        return gateClosedSh1;
    }

    public void setGateClosedSh1(int gateClosedSh1) {
        this.gateClosedSh1 = gateClosedSh1;
    }

    public int getAnchoredSh1() {
        return anchoredSh1;
    }

    public void setAnchoredSh1(int anchoredSh1) {
        this.anchoredSh1 = anchoredSh1;
    }

    public int getSafeSh1() {
        return safeSh1;
    }

    public void setSafeSh1(int safeSh1) {
        this.safeSh1 = safeSh1;
    }

    public int getBatteryStatusSh1() {
        return batteryStatusSh1;
    }

    public void setBatteryStatusSh1(int batteryStatusSh1) {
        this.batteryStatusSh1 = batteryStatusSh1;
    }

    public int getBleConnectedSh1() {
        return bleConnectedSh1;
    }

    public void setBleConnectedSh1(int bleConnectedSh1) {
        this.bleConnectedSh1 = bleConnectedSh1;
    }

    public int getFallDetectedSh2() {
        return fallDetectedSh2;
    }

    public void setFallDetectedSh2(int fallDetectedSh2) {
        this.fallDetectedSh2 = fallDetectedSh2;
    }

    public int getGateClosedSh2() {
        return gateClosedSh2;
    }

    public void setGateClosedSh2(int gateClosedSh2) {
        this.gateClosedSh2 = gateClosedSh2;
    }

    public int getAnchoredSh2() {
        return anchoredSh2;
    }

    public void setAnchoredSh2(int anchoredSh2) {
        this.anchoredSh2 = anchoredSh2;
    }

    public int getSafeSh2() {
        return safeSh2;
    }

    public void setSafeSh2(int safeSh2) {
        this.safeSh2 = safeSh2;
    }

    public int getBatteryStatusSh2() {
        return batteryStatusSh2;
    }

    public void setBatteryStatusSh2(int batteryStatusSh2) {
        this.batteryStatusSh2 = batteryStatusSh2;
    }

    public int getBleConnectedSh2() {
        return bleConnectedSh2;
    }

    public void setBleConnectedSh2(int bleConnectedSh2) {
        this.bleConnectedSh2 = bleConnectedSh2;
    }

    public int getErrorCode1() {
        return errorCode1;
    }

    public void setErrorCode1(int errorCode1) {
        this.errorCode1 = errorCode1;
    }

    public int getErrorCode2() {
        return errorCode2;
    }

    public void setErrorCode2(int errorCode2) {
        this.errorCode2 = errorCode2;
    }

    public int getErrorSh1() {
        return errorSh1;
    }

    public void setErrorSh1(int errorSh1) {
        this.errorSh1 = errorSh1;
    }

    public int getErrorSh2() {
        return errorSh2;
    }

    public void setErrorSh2(int errorSh2) {
        this.errorSh2 = errorSh2;
    }
}
