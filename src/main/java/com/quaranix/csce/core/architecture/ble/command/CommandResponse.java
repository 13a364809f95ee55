package com.quaranix.csce.core.architecture.ble.command;

import java.util.Arrays;

/**
 * Base of every reply read from the multitool characteristic.
 * Layout: [session id, category, command, status code, payload...]. The payload is null when the
 * reply holds only the header; parseData is called with the payload only when there is one.
 */
public abstract class CommandResponse {

    public static final int HEADER_SIZE = 4;

    private final byte[] rawData;
    private byte sid;
    private byte category;
    private byte command;
    private byte statusCode;
    private byte[] payload;

    public CommandResponse(byte[] rawData) {
        this.rawData = rawData;
        if (rawData != null && rawData.length >= HEADER_SIZE) {
            sid = rawData[0];
            category = rawData[1];
            command = rawData[2];
            statusCode = rawData[3];
            if (rawData.length > HEADER_SIZE) {
                payload = Arrays.copyOfRange(rawData, HEADER_SIZE, rawData.length);
            }
        }
        if (payload != null) {
            parseData(payload);
        }
    }

    /**
     * Parses the payload, the bytes after the 4-byte header.
     */
    protected abstract void parseData(byte[] data);

    public byte[] getRawData() {
        return rawData;
    }

    public byte[] getPayload() {
        return payload;
    }

    public byte getSid() {
        return sid;
    }

    public byte getCategory() {
        return category;
    }

    public byte getCommand() {
        return command;
    }

    public byte getStatusCode() {
        return statusCode;
    }
}
