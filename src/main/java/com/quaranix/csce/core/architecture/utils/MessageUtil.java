/*
 * Lays out byte messages with a fixed five-byte header (type, subtype, response code, two interval
 * bytes) followed by the content, and reads bit fields from single bytes, where bit 0 is the least
 * significant.
 */
package com.quaranix.csce.core.architecture.utils;

public class MessageUtil {

    public static byte[] composeMessage(byte messageType, byte messageSubtype, byte responseCode,
                                        byte[] messageInterval, byte[] content) {
        boolean isMessageWithInterval = messageInterval != null;
        // A null interval leaves bytes 3 and 4 at zero; a non-null interval must have one or two
        // bytes, so an empty array throws.
        if (isMessageWithInterval && !isValidInterval(messageInterval)) {
            throw new IllegalArgumentException("Interval should be provided");
        }
        // 5-byte header followed by the content
        byte[] data = new byte[5 + (content != null ? content.length : 0)];
        data[0] = messageType;
        data[1] = messageSubtype;
        data[2] = responseCode;
        if (isMessageWithInterval) {
            data[3] = messageInterval[0];
            // With a one-byte interval, byte 4 stays zero.
            if (messageInterval.length > 1)
                data[4] = messageInterval[1];
        }
        if (content != null && content.length >= 1) {
            for (int i = 0; i < content.length; i++) {
                data[i + 5] = content[i];
            }
        }

        return data;
    }

    private static boolean isValidInterval(byte[] interval) {
        return interval.length >= 1 && interval.length <= 2;
    }
    public static int parseValueFromByte(byte data, int maxRange) {
        if (maxRange > 8 || maxRange < 0) {
            throw new IllegalArgumentException("Wrong bits length");
        }
        // Keeps only the low maxRange bits: for data 0b10110110 and maxRange 3, the string is
        // "00000110", which gives 6. A maxRange of 8 whose top bit is set gives a value above 127,
        // and Byte.parseByte throws NumberFormatException.
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < 8 - maxRange; i++) {
            builder.append("0");
        }
        for (int i = maxRange - 1; i >= 0; i--) {
            builder.append(getBitValue(data, i));
        }
        String strBits = builder.toString();
        return Byte.parseByte(strBits, 2);
    }

    public static int getBitValue(byte data, int position) {
        // The shift is arithmetic and keeps the sign, so for a negative byte every position from 7
        // upward reads 1.
        return (data >> position) & 1;
    }
}
