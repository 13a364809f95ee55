package a3m.com.dsrl.ble.command.speedglas;

import a3m.com.dsrl.ble.command.Command;

/**
 * All constants share category 0x15, so only the command byte distinguishes them. Command bytes
 * must stay unique within this enum.
 */
public enum SpeedglasCommands implements Command {
    /*
     * Perform a status update
     */
    STATUS_UPDATE((byte) 0x01),
    /*
     * Set shade
     */
    SET_SHADE((byte) 0x02),
    /*
     * Set lightsensor sensitivity
     */
    SET_SENSITIVITY((byte) 0x04),
    /*
     * Set shade delay
     */
    SET_DELAY((byte) 0x06),
    /*
     * Set headset color
     */
    SET_COLOR((byte) 0x08),
    /*
     * Locks the shade mode of the headset
     */
    SET_SHADE_LOCK((byte) 0x0A),
    /*
     * Disables or enables the equipment
     */
    SET_EQUIPMENT_DISABLED((byte) 0x0C),
    CONFIRM_BOND((byte) 0x20),
    /*
     * Fetches data from the headset, selected by a local data id
     */
    READ_DATA_BY_LOCAL_ID((byte) 0x21),
    /*
     * Write maintenance data into headset
     */
    WRITE_MAINTAINANCE_DATA((byte) 0x30),
    /*
     * Read maintenance data from headset
     */
    READ_MAINTAINANCE_DATA((byte) 0x31),
    /*
     * Turns off BLE on the headset
     */
    TURN_OFF_BLE((byte) 0x40);

    /**
     * Data ids used with the READ_DATA_BY_LOCAL_ID command.
     */
    public enum DataById {
        /**
         * These ids must equal SpeedglasReadDataIDs byte for byte. Change both together.
         */
        CT_SWITCH_DARK((byte) 0x00),
        CT_SWITCH_ON((byte) 0x01),
        T_DARK((byte) 0x02),
        T_ON((byte) 0x03),
        T_BLE_ACTIVE((byte) 0x04);

        private final byte command;

        DataById(final byte command) {
            this.command = command;
        }

        /**
         * Despite its name, this returns a data id rather than a command byte of the outer enum.
         */
        public byte getCommand() {
            return this.command;
        }
    }

    private final byte command;
    private final static byte category = 0x15;

    SpeedglasCommands(final byte command) {
        this.command = command;
    }

    @Override
    public byte getCommand() {
        return this.command;
    }

    @Override
    public byte getCategory() {
        return category;
    }
}
