/*
 * Lists the local data ids 0x00 to 0x04 as bytes. Their values match SpeedglasCommands.DataById
 * constant for constant.
 */
package a3m.com.dsrl.ble.command.speedglas;

public enum SpeedglasReadDataIDs {
    LOC_ID_CT_SWITCH_DARK((byte) 0x00),
    LOC_ID_CT_SWITCH_ON((byte) 0x01),
    LOC_ID_T_DARK((byte) 0x02),
    LOC_ID_T_ON((byte) 0x03),
    LOC_ID_T_BLE_ACTIVE((byte) 0x04);

    private final byte id;

    SpeedglasReadDataIDs(byte id) {
        this.id = id;
    }

    public byte getId() {
        return id;
    }
}
