/*
 * Static helpers that turn byte arrays into hex text, log text and unsigned numbers, and that
 * slice, reverse and join arrays. Each byte is masked with 0xff before use, so a negative Java
 * byte prints and adds as a value from 0 to 255. Two byte orders are used: toHex and toDec treat
 * index 0 as the least significant byte, while toReversedHex, toReversedDec and byteArrayToInt
 * treat it as the most significant. getByteValueFromBits reads single bits through
 * MessageUtil.getBitValue.
 */
package com.quaranix.csce.core.architecture.utils;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class ByteUtil {
    private static final String TAG = ByteUtil.class.getSimpleName();

    public static byte[] concatByteArrays(byte[]... arrays) {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        for (byte[] array : arrays) {
            // Null elements are skipped, so joining null and {1} gives {1}, and a call with no
            // arguments gives an empty array.
            if (array != null) {
                try {
                    outputStream.write(array);
                } catch (IOException e) {
                    Log.e("concatByteArrays()", e.getMessage());
                    e.printStackTrace();
                    // OutputStream.write(byte[]) declares IOException; if it is thrown, the caller
                    // gets null rather than a partial array.
                    return null;
                }
            }
        }
        return outputStream.toByteArray();
    }

    public static void printBytes(byte[] bytes) {
        printBytes(bytes, TAG);
    }

    public static void printBytes(byte[] bytes, String tag) {
        String logstr = getLogBytes(bytes);
        Log.i(tag, logstr);
    }

    public static String getLogBytes(byte[] bytes) {
        String logstr;
        // A null array throws NullPointerException here; an empty one yields a fixed message
        // instead of an empty string.
        if (bytes.length == 0) {
            logstr = "bytes is updateEmpty";
        }
        else {
            int max = bytes.length;
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < max; i++) {
                builder.append("[");
                builder.append(i);
                builder.append("]");
                builder.append(":");
                // There is no zero padding and there is a trailing space: {0x0A, (byte)0xFF} gives
                // "[0]:a [1]:ff ".
                builder.append(Integer.toHexString(bytes[i] & 0xff));
                builder.append(" ");
            }
            logstr = builder.toString();
        }
        return logstr;
    }

    public static String byteAsHex(byte data) {
        return Integer.toHexString(data & 0xff);
    }

    public static String shortAsHex(int data) {
        return Integer.toHexString(data & 0xffff);
    }

    public static byte getByteValueFromBits(byte data, int fromBit, int toBit) {
        if (fromBit > 8 || fromBit < 0 || toBit > 8 || toBit < 0 || fromBit > toBit) {
            throw new IllegalArgumentException("Wrong input params");
        }
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < fromBit; i++) {
            builder.append("0");
        }
        // Bits are appended from fromBit upward, so bit i lands at weight 2^(toBit - i) and the
        // leading zeros add nothing; for data 0b00000010 with fromBit 1 and toBit 2, the string is
        // "010", which gives 2.
        for (int i = fromBit; i <= toBit; i++) {
            builder.append(MessageUtil.getBitValue(data, i));
        }
        String strValue = builder.toString();
        return (byte) Integer.parseInt(strValue, 2);
    }

    public static String toHex(byte[] data, boolean ignoreZeroes) {
        return toHex(data, ignoreZeroes, true);
    }

    public static String toHex(byte[] data, boolean ignoreZeroes, boolean isNeedSpace) {
        // Walks from the last index down, so {0x01, 0x02} gives "02 01"; a space follows every
        // byte except index 0.
        int i = data.length - 1;

        StringBuilder builder = new StringBuilder();
        while (i >= 0) {
            // A skipped zero byte adds no space, but the byte before it already added one, so with
            // ignoreZeroes {0x00, 0x05} gives "05 ".
            if (!(ignoreZeroes && data[i] == 0)) {
                int v = data[i] & 0xff;
                if (v < 16) {
                    builder.append('0');
                }
                builder.append(Integer.toHexString(v));
                if (i > 0 && isNeedSpace) {
                    builder.append(" ");
                }
            }

            i--;
        }
        return builder.toString();
    }

    public static String toHex(byte[] data) {
        // Only this overload handles null; the other overloads throw NullPointerException on a
        // null array.
        if (data==null)
            return "data is empty";

        return toHex(data, false);
    }

    public static String toReversedHex(byte[] data) {
        return toReversedHex(data, true);
    }

    public static String toReversedHex(byte[] data, boolean isNeedSpace) {

        StringBuilder builder = new StringBuilder();
        // Keeps the array order with two-digit bytes, so {0x01, 0x0A} gives "01 0a".
        for (int i = 0; i < data.length; i++) {

            if (i > 0 && isNeedSpace)
                builder.append(" ");

            int v = data[i] & 0xff;
            if (v < 16) {
                builder.append('0');
            }
            builder.append(Integer.toHexString(v));
        }
        return builder.toString();
    }

    public static long toDec(byte[] data) {
        long result = 0;

        long mul = 1;
        for (int i = 0; i < data.length; i++) {
            // Little-endian: {0x34, 0x12} gives 0x1234 = 4660. After eight bytes mul wraps to 0,
            // so any later bytes add nothing.
            result += (data[i] & 0xFF) * mul;
            mul *= 0x100;
        }

        return result;
    }

    public static long toReversedDec(byte[] data) {
        long result = 0;

        long mul = 1;
        for (int i = data.length - 1; i >= 0; i--) {
            // Big-endian: {0x12, 0x34} gives 4660, and the same eight-byte limit applies.
            result += (data[i] & 0xFF) * mul;
            mul *= 0x100;
        }

        return result;
    }


    public static byte[] subArray(byte[] data, int from, int size) {
        // Throws ArrayIndexOutOfBoundsException when from + size goes past data.length, and
        // NegativeArraySizeException when size is negative.
        byte[] result = new byte[size];

        for (int i = from, j = 0; i < from + size; i++)
            result[j++] = data[i];

        return result;
    }

    public static byte[] reverseArray(byte[] data) {
        byte[] result = new byte[data.length];

        for (int i = data.length - 1, j = 0; i >= 0; i--)
            result[j++] = data[i];

        return result;
    }

    public static int byteArrayToInt(byte[] b) {
        // Reads the first four bytes big-endian, so {0, 0, 1, 2} gives 258. Extra bytes are
        // ignored, and fewer than four bytes throws.
        return b[3] & 0xFF | (b[2] & 0xFF) << 8 | (b[1] & 0xFF) << 16 | (b[0] & 0xFF) << 24;
    }

    public static boolean containsOnlyZeroes(byte[] array) {
        // An empty array has no nonzero byte, so it returns true.
        for (byte b : array) {
            if (b != 0) {
                return false;
            }
        }
        return true;
    }
}
