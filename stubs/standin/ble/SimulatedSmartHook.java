// Stand-in for a SmartHook (EquipmentType.SMARTHOOK, "SH" name) on BLE: a master hook, which reports itself and its
// slave hook in STATUS_UPDATE and gives its PERIPHERAL_DEVICE_IDENTIFIER, or a slave hook, which advertises
// "ZZZZZZ" as its manufacturer data. A worker moves the two hooks one at a time, so one of them is always anchored,
// until setTiedOff(false) takes both off their anchors or fall() has the master hook sense a fall.
package standin.ble;

import java.nio.charset.StandardCharsets;

public final class SimulatedSmartHook extends SimulatedDevice {

    private static final long STEP_MILLIS = 20_000L;

    private final SimulatedSmartHook slave;
    private final boolean isSlave;
    private final byte[] identifier;
    private final String serial;
    private volatile boolean untied;
    private volatile boolean fallen;

    SimulatedSmartHook(String name, String macAddress, SimulatedSmartHook slave) {
        super(name, macAddress, "SmartHook", name.substring(name.indexOf("SH")), "1.2.4",
                (slave == null ? "ZZZZZZ" : name.substring(name.indexOf("SH") + 2)).getBytes(StandardCharsets.US_ASCII),
                false, slave == null ? -66 : -57);
        this.slave = slave;
        this.isSlave = slave == null;
        this.serial = (name.substring(name.indexOf("SH")) + "0000000000").substring(0, 10);
        this.identifier = new byte[8];
        identifier[0] = 0x5B;
        identifier[1] = 0x48;
        String[] mac = macAddress.split(":");
        for (int i = 0; i < 6; i++) {
            identifier[2 + i] = (byte) Integer.parseInt(mac[i], 16);
        }
    }

    /**
     * Flags of one hook: bit0 fall, bit1 gate closed, bit2 anchored, bit3 safe, bits4-5 battery, bit6 error,
     * bit7 linked. The worker re-anchors the hooks in turn: while one moves, the other holds.
     */
    private int flags(boolean untied, boolean fallen) {
        long step = System.currentTimeMillis() / STEP_MILLIS;
        boolean anchored = !untied && (isSlave ? step % 2 == 1 : step % 2 == 0);
        int flags = (fallen ? 0x01 : 0) | 0x02 | (anchored ? 0x04 : 0) | (untied ? 0 : 0x08) | (battery & 0x03) << 4 | 0x80;
        return flags & 0xFF;
    }

    /** The worker takes both hooks off their anchors ({@code false}) or anchors again, which also ends a fall. */
    public void setTiedOff(boolean tiedOff) {
        untied = !tiedOff;
        fallen &= !tiedOff;
    }

    /** The master hook senses a fall. */
    public void fall() {
        fallen = true;
    }

    @Override
    protected byte[] answer(Request request) {
        if (request.category != COMMON) {
            throw new CommandError(CATEGORY_NOT_SUPPORTED);
        }
        switch (request.command) {
            case 0x01: {
                byte[] payload = new byte[12];
                payload[0] = (byte) flags(untied, fallen);
                payload[2] = (byte) (slave == null ? 0 : slave.flags(untied, false));
                // bytes 8-11: error codes of the two hooks, none
                return payload;
            }
            case 0x19:
                return identifier.clone();
            case 0x04:
                return concat(new byte[]{1, 2, 4, 0}, "A2".getBytes(StandardCharsets.US_ASCII),
                        serial.getBytes(StandardCharsets.US_ASCII));
            default:
                throw new CommandError(CMD_NOT_SUPPORTED);
        }
    }
}
