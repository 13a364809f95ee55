// Stand-in for a Speedglas welding helmet (EquipmentType.SPEEDGLASS_*, "WH" name) on BLE: its Model Number tells the
// model apart, the bonding characteristic (FE53AA14) gives its bond state byte (0x01 waiting to pair, 0x04 paired),
// and it answers the helmet commands (category 0x15) from its battery level, settings, usage counters and the 50
// service-event cells of its maintenance memory.
package standin.ble;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGattCharacteristic;

import java.nio.charset.StandardCharsets;

final class SimulatedWeldingHelmet extends SimulatedDevice {

    private static final byte HELMET = 0x15;
    private static final byte WAITING_TO_PAIR = 0x01;
    private static final byte PAIRED = 0x04;

    private final long bornAt = System.currentTimeMillis();
    /** cell (2..51) -> {seconds, event id}; 0/0 is an empty cell. */
    private final int[][] cells = new int[52][2];
    private volatile byte bondState;
    private int shade = 10;
    private int sensitivity = 3;
    private int delay = 2;
    private int color = 1;
    private int shadeLock;
    private long linkUpAt;
    private long bleSeconds = 5400;

    SimulatedWeldingHelmet(String name, String macAddress, String model, int bondState) {
        super(name, macAddress, model, name.substring(name.indexOf("WH")), "3.0.12",
                name.substring(name.indexOf("WH") + 2).getBytes(StandardCharsets.US_ASCII), true, -54);
        this.bondState = (byte) bondState;
        addCharacteristic(SERVICE_3M, BONDING,
                BluetoothGattCharacteristic.PROPERTY_READ | BluetoothGattCharacteristic.PROPERTY_NOTIFY,
                () -> new byte[]{this.bondState});
        int now = (int) (bornAt / 1000L);
        // earlier service work recorded in the helmet
        cells[2] = new int[]{now - 40 * 86400, 1};
        cells[3] = new int[]{now - 12 * 86400, 3};
    }

    @Override
    protected void onBondStateChanged(int androidBondState) {
        byte next = androidBondState == BluetoothDevice.BOND_BONDED ? PAIRED
                : androidBondState == BluetoothDevice.BOND_NONE ? WAITING_TO_PAIR : bondState;
        if (next != bondState) {
            bondState = next;
            notify(BONDING, new byte[]{next});
        }
    }

    @Override
    protected void onLinkUp() {
        linkUpAt = System.currentTimeMillis();
    }

    @Override
    protected void onLinkDown() {
        bleSeconds += (System.currentTimeMillis() - linkUpAt) / 1000L;
        linkUpAt = 0;
    }

    @Override
    protected byte[] answer(Request request) {
        if (request.category != HELMET) {
            throw new CommandError(request.category == COMMON ? CMD_NOT_SUPPORTED : CATEGORY_NOT_SUPPORTED);
        }
        switch (request.command) {
            case 0x01:
                return new byte[]{(byte) battery, (byte) shade, (byte) sensitivity, (byte) delay, (byte) color,
                        (byte) shadeLock};
            case 0x02:
                request.need(1);
                shade = request.u8(0);
                return null;
            case 0x04:
                request.need(1);
                sensitivity = request.u8(0);
                return null;
            case 0x06:
                request.need(1);
                delay = request.u8(0);
                return null;
            case 0x08:
                request.need(1);
                color = request.u8(0);
                return null;
            case 0x0A:
                request.need(1);
                shadeLock = request.u8(0);
                return null;
            case 0x21:
                request.need(1);
                return concat(new byte[]{request.payload[0], 0}, le32(counter(request.u8(0))));
            case 0x30: {
                request.need(9);
                int[] cell = cell(request.u8(0));
                cell[0] = le32(request.payload, 1);
                cell[1] = le32(request.payload, 5);
                return null;
            }
            case 0x31: {
                request.need(1);
                int[] cell = cell(request.u8(0));
                return concat(new byte[]{request.payload[0]}, le32(cell[0]), le32(cell[1]));
            }
            case 0x40:
                // BLE switched off on the helmet: the link ends; the wearer switches it on again a little later
                radio.execute(() -> dropLink(15_000L));
                return null;
            default:
                throw new CommandError(CMD_NOT_SUPPORTED);
        }
    }

    private int[] cell(int number) {
        if (number < 2 || number >= cells.length) {
            throw new CommandError(INVALID_CMD_DATA);
        }
        return cells[number];
    }

    /** Usage counters: the helmet darkens for every arc, about one every 40 s of the time it is on. */
    private int counter(int id) {
        long onSeconds = 86_400L + (System.currentTimeMillis() - bornAt) / 1000L;
        switch (id) {
            case 0:
                return (int) (onSeconds / 40);
            case 1:
                return 37 + (int) ((System.currentTimeMillis() - bornAt) / 3_600_000L);
            case 2:
                return (int) (onSeconds / 40 * 12);
            case 3:
                return (int) onSeconds;
            case 4:
                return (int) (bleSeconds + (linkUpAt == 0 ? 0 : (System.currentTimeMillis() - linkUpAt) / 1000L));
            default:
                throw new CommandError(INVALID_CMD_DATA);
        }
    }
}
