// Stand-in for a Peltor hearing-protection headset (EquipmentType.PELTOR or PELTOR_HELMET, "CH" name) on BLE: keeps
// its name, battery level and type, auto power off, paired phone, phone/media/PTT states, audio levels and their
// ranges, FM radio (power, frequency, stations, seek over simulated broadcasts) and surround, and answers the common
// and the headset (category 0x17) commands from them; replies carry the request's session id.
package standin.ble;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

final class SimulatedHeadset extends SimulatedDevice {

    private static final byte HEADSET = 0x17;
    private static final int NO_STATION = 0xFFFF;
    /** Frequencies (10 kHz) where the simulated FM band carries a station. */
    private static final int[] BROADCASTS = {8810, 8970, 9150, 9530, 9890, 10170, 10470};

    private final boolean helmet;
    private final String factoryName;
    private String deviceName;
    private int batteryType;
    private byte[] autoPowerOff;
    /** Paired devices: {index, id, type (1 phone, 2 PTT)}, with their addresses and names. */
    private final byte[][] pairedAddresses = new byte[2][];
    private final String[] pairedNames = new String[2];
    private final int[] pairedTypes = new int[2];
    private int connectivity;
    private int phoneState;
    private int mediaState;
    private int pttState;
    private int radioState;
    private int surround;
    private int frequency;
    private int stationIndex;
    private final int[] stations = new int[8];
    /** phone vol, sidetone on, sidetone level, media vol, bass boost, PTT vol, sidetone on, level, radio, surround vol, balance, equalizer */
    private byte[] audio;
    private byte[] phoneConfig;
    private byte[] mediaConfig;
    private byte[] pttConfig;
    private byte[] surroundConfig;
    private byte[] radioConfig;

    SimulatedHeadset(String name, String macAddress, boolean helmet, boolean pairedPhone) {
        super(name, macAddress, helmet ? "CH1 helmet headset" : "CH1 headset", name.substring(name.indexOf("CH")),
                "1.5.6", name.substring(name.indexOf("CH") + 2).getBytes(StandardCharsets.US_ASCII), true, -52);
        this.helmet = helmet;
        this.factoryName = helmet ? "CH1 Helmet" : "CH1 Headset";
        factoryReset();
        if (pairedPhone) {
            pairedAddresses[0] = new byte[]{0x4C, 0x1A, 0x3D, 0x27, (byte) 0x90, (byte) 0xE2};
            pairedNames[0] = "Work phone";
            pairedTypes[0] = 1;
            connectivity = 1;
            phoneState = 2;
            mediaState = 2;
        }
    }

    private void factoryReset() {
        deviceName = factoryName;
        batteryType = 0;
        autoPowerOff = concat(new byte[]{1}, le16(120), new byte[]{3}, le16(60));
        radioState = 0;
        surround = 0;
        frequency = 9530;
        stationIndex = 1;
        Arrays.fill(stations, NO_STATION);
        stations[0] = 8810;
        stations[1] = 9530;
        audio = new byte[]{8, 1, 0x20, 6, 0, 7, 1, 0x20, 5, 4, 3, 1};
        phoneConfig = new byte[]{0, 15, 0, 3};
        mediaConfig = new byte[]{0, 15, (byte) (helmet ? 1 : 2)};
        pttConfig = new byte[]{0, 15, 0, 3};
        surroundConfig = new byte[]{0, 10, 0, 6, 0, 3};
        radioConfig = concat(new byte[]{0, 15}, le16(8750), le16(10800), new byte[]{(byte) stations.length, 0});
    }

    @Override
    protected byte[] answer(Request request) {
        if (request.category == COMMON) {
            switch (request.command) {
                case 0x01:
                    return new byte[]{(byte) battery, (byte) connectivity, (byte) phoneState, (byte) mediaState,
                            (byte) pttState, (byte) radioState, (byte) surround};
                case 0x04:
                    return concat(new byte[]{1, 5, 6, 0}, "A1".getBytes(StandardCharsets.US_ASCII),
                            Arrays.copyOf(getName().substring(getName().indexOf("CH")).getBytes(StandardCharsets.US_ASCII), 10));
                case 0x31:
                    factoryReset();
                    // it restarts once it has answered: the link drops and it is silent for a moment
                    radio.schedule(() -> dropLink(2000), 100, java.util.concurrent.TimeUnit.MILLISECONDS);
                    return new byte[0];
                default:
                    throw new CommandError(CMD_NOT_SUPPORTED);
            }
        }
        if (request.category != HEADSET) {
            throw new CommandError(CATEGORY_NOT_SUPPORTED);
        }
        switch (request.command & 0xFF) {
            case 0x10:
                return new byte[]{(byte) connectivity};
            case 0x11:
                request.need(1);
                connectivity = request.u8(0);
                return null;
            case 0x14:
                return deviceName.getBytes(StandardCharsets.UTF_8);
            case 0x15:
                deviceName = new String(request.payload, StandardCharsets.UTF_8);
                return null;
            case 0x18:
                return new byte[]{(byte) batteryType};
            case 0x19:
                request.need(1);
                batteryType = request.u8(0);
                return null;
            case 0x1A:
                return autoPowerOff.clone();
            case 0x1B:
                request.need(6);
                autoPowerOff = Arrays.copyOf(request.payload, 6);
                return null;
            case 0x1C:
                request.need(1);
                return pairedDevice(request.u8(0));
            case 0x1D:
                request.need(6);
                sendRemoteName(request);
                return REPLIED;
            case 0x81:
                request.need(1);
                phoneState = phoneRequest(request.u8(0));
                return null;
            case 0x91:
                request.need(1);
                mediaState = mediaRequest(request.u8(0));
                return null;
            case 0xA1:
                request.need(1);
                pttState = pttRequest(request.u8(0));
                return null;
            case 0xB1:
                request.need(1);
                radioRequest(request.u8(0));
                return null;
            case 0x82:
                return phoneConfig.clone();
            case 0x92:
                return mediaConfig.clone();
            case 0xA2:
                return pttConfig.clone();
            case 0xC2:
                return surroundConfig.clone();
            case 0xB2:
                return radioConfig.clone();
            case 0x83:
                phoneConfig = sized(request, 4);
                return null;
            case 0x93:
                mediaConfig = request.payload.length == 2 ? sized(request, 2) : sized(request, 3);
                return null;
            case 0xA3:
                pttConfig = sized(request, 4);
                return null;
            case 0xC3:
                surroundConfig = sized(request, 6);
                return null;
            case 0xB3:
                radioConfig = sized(request, 8);
                return null;
            case 0x85:
                setAudio(request, 0, 3);
                return null;
            case 0x95:
                setAudio(request, 3, 2);
                return null;
            case 0xA5:
                setAudio(request, 5, 3);
                return null;
            case 0xB5:
                setAudio(request, 8, 1);
                return null;
            case 0xC5:
                setAudio(request, 9, 3);
                return null;
            case 0xF0:
                return audio.clone();
            case 0xF1:
                setAudio(request, 0, 12);
                return null;
            case 0xB0:
                return new byte[]{(byte) radioState};
            case 0xB6: {
                byte[] reply = new byte[request.payload.length * 3];
                for (int i = 0; i < request.payload.length; i++) {
                    int index = request.u8(i);
                    reply[i * 3] = (byte) index;
                    System.arraycopy(le16(index < stations.length ? stations[index] : NO_STATION), 0, reply, i * 3 + 1, 2);
                }
                return reply;
            }
            case 0xB7:
                if (request.payload.length == 0 || request.payload.length % 3 != 0) {
                    throw new CommandError(INVALID_CMD_DATA);
                }
                for (int i = 0; i < request.payload.length; i += 3) {
                    int index = request.u8(i);
                    if (index < stations.length) {
                        stations[index] = le16(request.payload, i + 1);
                    }
                }
                return null;
            case 0xB8:
                return new byte[]{(byte) stationIndex};
            case 0xB9:
                request.need(1);
                stationIndex = request.u8(0);
                if (stationIndex < stations.length && stations[stationIndex] != NO_STATION) {
                    frequency = stations[stationIndex];
                }
                return null;
            case 0xBA:
                return le16(frequency);
            case 0xBB:
                request.need(2);
                frequency = le16(request.payload, 0);
                return null;
            case 0xBC:
                request.need(1);
                if (request.u8(0) < stations.length) {
                    stations[request.u8(0)] = frequency;
                }
                return null;
            case 0xBD:
                return new byte[]{(byte) signal()};
            case 0xC0:
                return new byte[]{(byte) surround};
            case 0xC1:
                request.need(1);
                surround = request.u8(0) == 1 ? 1 : 0;
                return null;
            default:
                throw new CommandError(CMD_NOT_SUPPORTED);
        }
    }

    private static byte[] sized(Request request, int length) {
        request.need(length);
        return Arrays.copyOf(request.payload, length);
    }

    private void setAudio(Request request, int offset, int count) {
        request.need(count);
        System.arraycopy(request.payload, 0, audio, offset, count);
    }

    /** [index, id u16 LE, address 6 bytes, type]; an empty slot has type 0xFF. */
    private byte[] pairedDevice(int index) {
        byte[] reply = new byte[10];
        reply[0] = (byte) index;
        if (index < pairedAddresses.length && pairedAddresses[index] != null) {
            System.arraycopy(le16(index + 1), 0, reply, 1, 2);
            System.arraycopy(pairedAddresses[index], 0, reply, 3, 6);
            reply[9] = (byte) pairedTypes[index];
        } else {
            reply[9] = (byte) 0xFF;
        }
        return reply;
    }

    /** The paired device's name in chunks [offset, total length, text]. */
    private void sendRemoteName(Request request) {
        byte[] address = Arrays.copyOf(request.payload, 6);
        String name = null;
        for (int i = 0; i < pairedAddresses.length; i++) {
            if (pairedAddresses[i] != null && (Arrays.equals(pairedAddresses[i], address)
                    || Arrays.equals(reversed(pairedAddresses[i]), address))) {
                name = pairedNames[i];
            }
        }
        // an address the headset does not know has an empty name
        byte[] text = name == null ? new byte[0] : name.getBytes(StandardCharsets.UTF_8);
        for (int offset = 0; offset == 0 || offset < text.length; offset += 14) {
            byte[] chunk = Arrays.copyOfRange(text, offset, Math.min(text.length, offset + 14));
            reply(request, (byte) 0, concat(new byte[]{(byte) offset, (byte) text.length}, chunk));
        }
    }

    private static byte[] reversed(byte[] bytes) {
        byte[] out = new byte[bytes.length];
        for (int i = 0; i < bytes.length; i++) {
            out[i] = bytes[bytes.length - 1 - i];
        }
        return out;
    }

    private boolean phonePaired() {
        for (int i = 0; i < pairedTypes.length; i++) {
            if (pairedAddresses[i] != null && pairedTypes[i] == 1) {
                return true;
            }
        }
        return false;
    }

    /** Phone requests 0 reconnect .. 7 disconnect; states 0 idle, 2 connected, 3 in call. */
    private int phoneRequest(int code) {
        if (!phonePaired()) {
            return 0;
        }
        switch (code) {
            case 1:
            case 2:
            case 3:
                return 3;
            case 7:
                return 0;
            default:
                return 2;
        }
    }

    /** Media requests 0 reconnect, 1 play, 2 pause, 3 stop, 4/5 skip, 6 disconnect; 3 = playing. */
    private int mediaRequest(int code) {
        if (!phonePaired()) {
            return 0;
        }
        switch (code) {
            case 1:
                return 3;
            case 4:
            case 5:
                return mediaState;
            case 6:
                return 0;
            default:
                return 2;
        }
    }

    /** PTT requests 0 reconnect, 1 on, 2 off, 3 disconnect; 3 = active. */
    private int pttRequest(int code) {
        switch (code) {
            case 1:
                return 3;
            case 3:
                return 0;
            default:
                return 2;
        }
    }

    /** Radio requests 0 power up, 1 power down, 2 seek up, 3 seek down. */
    private void radioRequest(int code) {
        if (code == 0) {
            radioState = 1;
        } else if (code == 1) {
            radioState = 0;
        } else if (radioState != 0) {
            radioState = 3;
            boolean up = code == 2;
            radio.schedule(() -> {
                frequency = nextBroadcast(up);
                radioState = 1;
                changed();
            }, 400, java.util.concurrent.TimeUnit.MILLISECONDS);
        }
    }

    private int nextBroadcast(boolean up) {
        for (int i = 0; i < BROADCASTS.length; i++) {
            int candidate = up ? BROADCASTS[i] : BROADCASTS[BROADCASTS.length - 1 - i];
            if (up ? candidate > frequency : candidate < frequency) {
                return candidate;
            }
        }
        return up ? BROADCASTS[0] : BROADCASTS[BROADCASTS.length - 1];
    }

    /** Field strength at the tuned frequency, dBm. */
    private int signal() {
        int nearest = Integer.MAX_VALUE;
        for (int broadcast : BROADCASTS) {
            nearest = Math.min(nearest, Math.abs(broadcast - frequency));
        }
        return nearest == 0 ? -48 - frequency % 7 : -96;
    }
}
