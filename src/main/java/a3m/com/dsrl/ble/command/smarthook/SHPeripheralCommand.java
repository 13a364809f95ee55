/*
 * Lists the smart-hook peripheral BLE commands. Each constant pairs its own command byte with the
 * category byte 0x14, which all constants share.
 */
package a3m.com.dsrl.ble.command.smarthook;

import a3m.com.dsrl.ble.command.Command;

public enum SHPeripheralCommand implements Command {
    TEST((byte) 1);
    private final byte command;
    private final static byte category = 0x14;

    SHPeripheralCommand(final byte command) {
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
