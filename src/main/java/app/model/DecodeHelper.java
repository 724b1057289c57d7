/*
 * Holds a guard value derived from MiscHelper.keyA, a hash wrapper and two decoders matching those
 * in CastHelper: an XOR of a short array with a key, and a hex-to-bytes conversion XORed with a
 * key built from Math.random.
 */
package app.model;

import java.io.ByteArrayOutputStream;

public class DecodeHelper {
    public static int keyC = -309;

    // Guard value derived from MiscHelper.keyA.
    public static int flagC() {
        // With keyA at -649 the XOR keeps the sign bit, so the result is negative.
        return MiscHelper.keyA ^ 607;
    }

    public static int hashOf(Object obj) {
        return obj.hashCode();
    }

    public static String decodeShorts(short[] data, int offset, int length, int key) {
        char[] chars = new char[length];
        for (int i = 0; i < length; i++) {
            chars[i] = (char) (data[offset + i] ^ key);
        }
        return new String(chars);
    }

    // Hex-decodes the input and XORs it with a randomly built key.
    public static String decodeHexPairs(String s) {
        int i = 0;
        String it = "";
        String str = it;
        for (int n = 0; n < 15; n++) {
            str = str + Integer.toHexString(n);
            it = it + (n ^ ((int) (Math.random() * 10)));
        }
        ByteArrayOutputStream stream = new ByteArrayOutputStream(s.length() / 2);
        int pos = 0;
        while (pos < s.length()) {
            // Each pair of characters becomes one byte, high nibble first: "1b" gives 1 << 4 | 11
            // = 27.
            stream.write((str.indexOf(s.substring(pos, pos + 1)) << 4) | str.indexOf(s.substring(pos + 1, pos + 2)));
            pos += 2;
        }
        byte[] times = stream.toByteArray();
        int length2 = times.length;
        int length3 = it.length();
        while (length2 > 0) {
            times[-1] = (byte) (times[-1] ^ it.charAt(-1 % length3));
        }
        for (; i < times.length; i = "".length() + 1) {
        }
        return new String(times);
    }
}
