/*
 * Decodes a status frame for two units, labelled Sh1 and Sh2. Byte 0 carries Sh1 and byte 2
 * carries Sh2, and both use the same bit layout. The parseData override fills the int fields,
 * getters expose them, and setters can overwrite any value after parsing.
 */
package a3m.com.dsrl.ble.command.safetyhub;

import com.quaranix.csce.core.architecture.ble.command.CommandResponse;
import com.quaranix.csce.core.architecture.utils.MessageUtil;

/**
 * CommandResponse for the SafetyHub status update command
 */
@SuppressWarnings("unused")
public class HubSUCmdResponse extends CommandResponse {


  /**
   * Each flag field holds the single bit read from its byte by getBitValue. Battery fields instead
   * hold the value parsed from bits 4 and 5.
   */
  private int fallDetectedSh1;
  private int gateClosedSh1;
  private int anchoredSh1;
  private int safeSh1;
  private int batteryStatusSh1;
  private int bleConnectedSh1;
  private int fallDetectedSh2;
  private int gateClosedSh2;
  private int anchoredSh2;
  private int safeSh2;
  private int batteryStatusSh2;
  private int bleConnectedSh2;
  private int errorCode1;
  private int errorCode2;

  public HubSUCmdResponse(byte[] value) {
    super(value);
  }

  /**
   * Requires at least three bytes, because indices 0 and 2 are read without a length check. The
   * byte at index 1 is never read.
   */
  @Override
  protected void parseData(byte[] bytes) {
    byte byte1 = bytes[0];
    fallDetectedSh1 = MessageUtil.getBitValue(byte1, 0);
    gateClosedSh1 = MessageUtil.getBitValue(byte1, 1);
    anchoredSh1 = MessageUtil.getBitValue(byte1, 2);
    safeSh1 = MessageUtil.getBitValue(byte1, 3);
    // Bit 6 fills errorCode1. Bits 0 to 3 are the fall, gate, anchored and safe flags, and bit 7
    // is the BLE-connected flag.
    errorCode1 = MessageUtil.getBitValue(byte1, 6);
    bleConnectedSh1 = MessageUtil.getBitValue(byte1, 7);
    // The right shift moves bits 4 and 5 down to bits 0 and 1 before the width-2 parse. Sign
    // extension only affects the upper bits. For example, byte1 = 0xB0 (-80) shifts to -5, which
    // is 0xFB as a byte, so its low two bits 11 are the original bits 4 and 5.
    batteryStatusSh1 = MessageUtil.parseValueFromByte((byte) (byte1 >> 4), 2);

    // Sh2 is decoded exactly like Sh1, but from index 2.
    byte byte2 = bytes[2];
    fallDetectedSh2 = MessageUtil.getBitValue(byte2, 0);
    gateClosedSh2 = MessageUtil.getBitValue(byte2, 1);
    anchoredSh2 = MessageUtil.getBitValue(byte2, 2);
    safeSh2 = MessageUtil.getBitValue(byte2, 3);
    // errorCode2 comes from bit 6 of byte 2, mirroring errorCode1 from byte 0.
    errorCode2 = MessageUtil.getBitValue(byte2, 6);
    bleConnectedSh2 = MessageUtil.getBitValue(byte2, 7);
    batteryStatusSh2 = MessageUtil.parseValueFromByte((byte) (byte2 >> 4), 2);
  }

  public int getFallDetectedSh1() {
    return fallDetectedSh1;
  }

  /**
   * Setters store any int without a range check, replacing the parsed value. A later parseData
   * call would overwrite it again.
   */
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

  /**
   * The error codes are single bits, so parsed values are only 0 or 1.
   */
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
}
