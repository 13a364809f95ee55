/*
 * Builds raw NfcV read frames addressed to a tag's 8-byte UID and sends them through
 * NfcV.transceive. It also classifies a tag by bytes of its UID. Android requires the NfcV tech to
 * be connected before transceive is called. getTagType reverses the UID with invertir, hex-encodes
 * the result with getHex and compares two-character slices against the manufacturer and type
 * codes.
 */
package a3m.com.dsrl.utils;

import android.nfc.Tag;
import android.nfc.tech.NfcV;

import java.io.IOException;

public class NFCUtils {

    protected static final byte BYTEREAD_MULT = 0x23;
    protected static final byte BYTEREAD = 0x20;
    protected static final byte BYTE_FLAG_22 = 0x22;
    protected static final byte BYTE_FLAG_2A = 0x2A;
    public static final String MANUFACTURER_NXP = "04";
    public static final String MEMORY_OTHER = "MEMORY_OTHER";
    public static final String MEMORY_B = "MEMORY_B";
    public static final String TAG_TYPE_SLIX_L = "03";

    /**
     * The frame is a flag byte, a command byte, the eight UID bytes and the block number. Index 0
     * starts as 0x00 and is overwritten with BYTE_FLAG_22 before sending. A UID shorter than eight
     * bytes throws ArrayIndexOutOfBoundsException.
     */
    public static byte[] transceiveRead(NfcV tech, byte block) throws IOException {
        byte[] identifier = tech.getTag().getId();
        byte[] BLOCKREAD = new byte[]{
                0x00, BYTEREAD, identifier[0], identifier[1],
                identifier[2], identifier[3], identifier[4],
                identifier[5], identifier[6], identifier[7],
                block};
        BLOCKREAD[0] = BYTE_FLAG_22;
        return tech.transceive(BLOCKREAD);
    }

    /**
     * Sends a fixed frame: BYTE_FLAG_2A, BYTEREAD_MULT, the eight UID bytes and three trailing
     * constant bytes.
     */
    public static byte[] transceiveReadMSRL(NfcV tech) throws IOException {

        byte[] identifier = tech.getTag().getId();
        byte[] BLOCKREAD_MSRL = new byte[]{
                BYTE_FLAG_2A, BYTEREAD_MULT,
                identifier[0], identifier[1], identifier[2], identifier[3],
                identifier[4], identifier[5], identifier[6], identifier[7],
                0x1A, 0x00, 0x01};

        // Retry while the tag answers with the single byte 0x02
        byte[] r = null;
        // The counter starts at 3 and is shared by 0x02 replies and IOExceptions, allowing four
        // attempts. Trace: replies of [0x02] move it from 3 to 2, 1 and 0, and a fourth [0x02]
        // breaks out with r still [0x02]. An IOException when the counter is 0 is rethrown. Any
        // other outcome ends the loop through a break.
        int a = 3;
        while (a >= 0) {
            try {
                r = tech.transceive(BLOCKREAD_MSRL);
                // Any reply that is not exactly the single byte 0x02 stops the retries at once.
                if (r.length != 1)
                    break;
                else if (r[0] != 0x02)
                    break;
                else if (a <= 0)
                    break;
                else
                    a--;

            } catch (IOException e) {
                e.printStackTrace();
                if (a == 0) {
                    throw e;
                } else {
                    a--;
                }
            }
        }


        // Drops the reply's first byte and returns the next six. Returns null when there is no
        // reply of at least seven bytes, including when the retries run out.
        byte[] valuesToExport = new byte[6];
        if (r != null && r.length > 6) {
            valuesToExport[0] = r[1];
            valuesToExport[1] = r[2];
            valuesToExport[2] = r[3];
            valuesToExport[3] = r[4];
            valuesToExport[4] = r[5];
            valuesToExport[5] = r[6];
        } else {
            valuesToExport = null;
        }
        return valuesToExport;
    }

    /**
     * Returns null when the tag lacks NfcV or its manufacturer slice differs. For example, a
     * reversed-UID hex of "AB0403…" gives manufacturer "04" and type "03", hence MEMORY_B. The
     * same hex with "05" as the type slice gives MEMORY_OTHER.
     */
    public static String getTagType(Tag tag)
    {
        String tagType = null;
        NfcV nfcVtagV = NfcV.get(tag);
        if (nfcVtagV != null)
        {
            String uid = NFCUtils.getHex(NFCUtils.invertir(tag.getId()));
            // Needs a UID of at least three bytes; otherwise substring throws
            // StringIndexOutOfBoundsException.
            if (uid.substring(2, 4).equals(NFCUtils.MANUFACTURER_NXP))
            {
                // check if there is a SLIX L (MemoryB)
                if (uid.substring(4, 6).equals(TAG_TYPE_SLIX_L))
                {
                    tagType = MEMORY_B;
                }
                else
                {
                    tagType = MEMORY_OTHER;
                }
            }
        }
        return tagType;
    }

    /**
     * Lookup table indexed by a nibble value from 0 to 15.
     */
    final static String HEXES = "0123456789ABCDEF";

    /**
     * Emits two uppercase hex digits per byte, high nibble first. Masking before shifting keeps
     * negative bytes from sign-extending: byte 0xA5 (-91) gives "A5". Null input returns null.
     */
    public static String getHex(byte[] au) {
        if (au == null)
            return null;
        final StringBuilder hex = new StringBuilder(2 * au.length);
        for (final byte b : au)
            hex.append(HEXES.charAt((b & 0xF0) >> 4)).append(HEXES.charAt((b & 0x0F)));
        return hex.toString();
    }

    /**
     * Returns a new reversed copy and leaves the input untouched: {1, 2, 3} becomes {3, 2, 1}.
     * Null input throws NullPointerException.
     */
    public static byte[] invertir(byte[] arreglo) {
        byte[] invertido = new byte[arreglo.length];
        for (int i = 0, j = arreglo.length - 1; i < arreglo.length; i++, j--) {
            invertido[i] = arreglo[j];
        }
        return invertido;
    }
}
