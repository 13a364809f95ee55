// Stand-in for a self-retracting lifeline (EquipmentType.DSRL, "LL" name) on BLE: keeps its usage counters, owner
// and location strings, event timestamps, clock and event log, answers the common (category 0x01) and lifeline
// (category 0x13) commands from them and sends the event log as 13-byte frames on BULK_DATA_TRANSFER.
package standin.ble;

import android.bluetooth.BluetoothGattCharacteristic;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public final class SimulatedLifeline extends SimulatedDevice {

    private static final byte LIFELINE = 0x13;
    private static final byte POWER_STATE = 0x0B;
    private static final byte PAWL_LOCK = 0x07;
    private static final byte CONFIGURATION = 0x0A;
    private static final byte PERIODIC_USAGE = 0x12;
    private static final int FRAGMENT = 13;

    /** One event log entry; info as the frame carries it. */
    private static final class LogRecord {
        final int sequence;
        final int time;
        final byte category;
        final byte info0;
        final byte info1;

        LogRecord(int sequence, int time, byte category, int info0, int info1) {
            this.sequence = sequence;
            this.time = time;
            this.category = category;
            this.info0 = (byte) info0;
            this.info1 = (byte) info1;
        }
    }

    private final String serial;
    private final byte[] identifier;
    private final List<LogRecord> log = new ArrayList<>();
    private final Map<Integer, byte[]> strings = new HashMap<>();
    private final Map<Integer, Integer> eventTimes = new HashMap<>();
    /** Device clock minus the phone's clock, in seconds; set by CURRENT_TIME_OF_DAY. */
    private int clockOffset = -95;

    private final SimulatedDevice bootloader;

    SimulatedLifeline(String name, String macAddress, SimulatedDevice bootloader) {
        super(name, macAddress, "DSRL", serialOf(name), "2.1.0.7", serialOf(name).substring(2, 8)
                .getBytes(StandardCharsets.US_ASCII), false, -58);
        this.bootloader = bootloader;
        bootloader.setInRange(false);
        this.serial = serialOf(name);
        // its own: a type prefix and the lifeline's Bluetooth address
        this.identifier = new byte[]{0x3A, 0x10, 0, 0, 0, 0, 0, 0};
        String[] mac = macAddress.split(":");
        for (int i = 0; i < 6; i++) {
            identifier[2 + i] = (byte) Integer.parseInt(mac[i], 16);
        }
        addCharacteristic(SERVICE_3M, BULK_DATA_TRANSFER, BluetoothGattCharacteristic.PROPERTY_NOTIFY, null);
        strings.put(2, "Site crew".getBytes(StandardCharsets.UTF_8));
        strings.put(3, "Bay 3".getBytes(StandardCharsets.UTF_8));
        int now = now();
        eventTimes.put(4, now - 120 * 86400);
        writeHistory(now, new Random(name.hashCode()));
    }

    /** The lifeline restarts into its bootloader, which advertises in its place. */
    public void enterDfuMode() {
        setInRange(false);
        bootloader.setInRange(true);
    }

    private static String serialOf(String name) {
        String serial = name.substring(name.indexOf("LL")) + "0000000000";
        return serial.substring(0, 10);
    }

    /** Three weeks of use before the phone first meets the lifeline. */
    private void writeHistory(int now, Random random) {
        int today = now - now % 86400;
        for (int day = 21; day >= 1; day--) {
            if (random.nextInt(7) < 2) {
                continue;
            }
            int start = today - day * 86400 + 7 * 3600;
            addLog(start, POWER_STATE, 1, 0);
            for (int hour = 1; hour <= 8; hour++) {
                addLog(start + hour * 3600, PERIODIC_USAGE, 1 + random.nextInt(6), 2 + random.nextInt(18));
                if (random.nextInt(10) == 0) {
                    addLog(start + hour * 3600 + 600, PAWL_LOCK, 1, 0);
                }
            }
            addLog(start + 9 * 3600, POWER_STATE, 0, 0);
        }
    }

    private void addLog(int time, byte category, int info0, int info1) {
        log.add(new LogRecord(log.size() + 1, time, category, info0, info1));
    }

    private int now() {
        return (int) (System.currentTimeMillis() / 1000L) + clockOffset;
    }

    @Override
    protected byte[] answer(Request request) {
        if (request.category == COMMON) {
            switch (request.command) {
                case 0x01:
                    return status();
                case 0x04:
                    return concat(new byte[]{2, 1, 0, 7}, "B1".getBytes(StandardCharsets.US_ASCII),
                            serial.getBytes(StandardCharsets.US_ASCII));
                case 0x19:
                    return identifier.clone();
                case 0x0E:
                    request.need(4);
                    clockOffset = le32(request.payload, 0) - (int) (System.currentTimeMillis() / 1000L);
                    return null;
                case 0x0A:
                    request.need(3);
                    return null;
                default:
                    throw new CommandError(CMD_NOT_SUPPORTED);
            }
        }
        if (request.category != LIFELINE) {
            throw new CommandError(CATEGORY_NOT_SUPPORTED);
        }
        switch (request.command) {
            case 0x04: {
                request.need(1);
                Integer time = eventTimes.get(request.u8(0));
                return concat(new byte[]{request.payload[0]}, le32(time == null ? 0 : time));
            }
            case 0x03:
                request.need(5);
                eventTimes.put(request.u8(0), le32(request.payload, 1));
                addLog(now(), CONFIGURATION, request.u8(0), 0);
                return null;
            case 0x0A: {
                request.need(2);
                byte[] text = strings.get(request.u8(0));
                int start = request.u8(1) * FRAGMENT;
                byte[] fragment = new byte[FRAGMENT];
                if (text != null && start < text.length) {
                    System.arraycopy(text, start, fragment, 0, Math.min(FRAGMENT, text.length - start));
                }
                return fragment;
            }
            case 0x09:
                writeString(request.payload);
                return null;
            case 0x0D:
                request.need(8);
                return le32(recordsBetween(request).size());
            case 0x08:
                request.need(8);
                sendLog(recordsBetween(request));
                return null;
            default:
                throw new CommandError(CMD_NOT_SUPPORTED);
        }
    }

    /** Battery, extend/retract, reversals, maintenance flag and pawl locks, as summed from the log. */
    private byte[] status() {
        int extendRetract = 0;
        int reversals = 0;
        int pawlLocks = 0;
        for (LogRecord record : log) {
            if (record.category == PERIODIC_USAGE) {
                reversals += record.info0 & 0xFF;
                extendRetract += record.info1 & 0xFF;
            } else if (record.category == PAWL_LOCK) {
                pawlLocks++;
            }
        }
        boolean maintenance = now() - eventTimes.getOrDefault(4, 0) > 365 * 86400;
        byte[] payload = new byte[16];
        payload[0] = (byte) (battery & 0x03 | (extendRetract & 0x03) << 6);
        payload[1] = (byte) (extendRetract >> 2);
        payload[2] = (byte) (extendRetract >> 10);
        System.arraycopy(le32(reversals), 0, payload, 3, 3);
        payload[6] = (byte) (maintenance ? 0x80 : 0);
        System.arraycopy(le32(pawlLocks), 0, payload, 9, 3);
        // the last four bytes: error and module codes, none
        return payload;
    }

    /** Frames [field, index, 13 bytes]; further frames follow with their own 5-byte request header. */
    private void writeString(byte[] payload) {
        int field = -1;
        byte[] text = new byte[0];
        for (int at = 0; at + 15 <= payload.length; at += 20) {
            field = payload[at] & 0xFF;
            int index = payload[at + 1] & 0xFF;
            if (index == 0) {
                text = new byte[0];
            }
            text = Arrays.copyOf(text, Math.max(text.length, (index + 1) * FRAGMENT));
            System.arraycopy(payload, at + 2, text, index * FRAGMENT, FRAGMENT);
        }
        if (field < 0) {
            throw new CommandError(INVALID_CMD_DATA);
        }
        int end = 0;
        while (end < text.length && text[end] != 0) {
            end++;
        }
        strings.put(field, Arrays.copyOf(text, end));
    }

    /** The entries between the request's from and to seconds; 0 or -1 leaves that end open. */
    private List<LogRecord> recordsBetween(Request request) {
        long a = le32(request.payload, 0);
        long b = le32(request.payload, 4);
        long from = a <= 0 ? Long.MIN_VALUE : b <= 0 ? a : Math.min(a, b);
        long to = b <= 0 ? Long.MAX_VALUE : a <= 0 ? b : Math.max(a, b);
        List<LogRecord> found = new ArrayList<>();
        for (LogRecord record : log) {
            if (record.time >= from && record.time <= to) {
                found.add(record);
            }
        }
        return found;
    }

    private void sendLog(List<LogRecord> records) {
        for (LogRecord record : records) {
            byte[] frame = new byte[13];
            System.arraycopy(le32(record.sequence), 0, frame, 0, 4);
            System.arraycopy(le32(record.time), 0, frame, 4, 4);
            frame[9] = record.category;
            frame[10] = record.info0;
            frame[11] = record.info1;
            for (int i = 0; i < 12; i++) {
                frame[12] ^= frame[i];
            }
            notify(BULK_DATA_TRANSFER, frame);
        }
        byte[] end = new byte[13];
        Arrays.fill(end, 0, 4, (byte) 0xFF);
        notify(BULK_DATA_TRANSFER, end);
    }
}
