/*
 * Static wrappers that cast an Object to a concrete type and make one call on it, such as an
 * iterator step, a list removal or a Model field read. Most wrappers first check a guard value
 * from flagA, MiscHelper.flagB, Casts.flag or GuardCasts.flag. When that check fails, they return
 * null, false or 0, or do nothing. The class also holds two text decoders: one XORs a short array
 * with a key, and the other hex-decodes a string and XORs it with a key built from Math.random.
 */
package app.model;

import android.net.Uri;
import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.Random;

import app.startup.Casts;
import app.startup.GuardCasts;

import org.json.JSONObject;

public class CastHelper {
    public static int keyD = 871;

    // Guard value derived from MiscHelper.keyA; the helpers below branch on its sign.
    public static int flagA() {
        // MiscHelper.keyA starts at -649, and XOR with 30 leaves the sign bit set, so while keyA
        // stays negative this is negative and the flagA() < 0 branches make the real call.
        return MiscHelper.keyA ^ 30;
    }

    public static int nextRandom(Object obj, int bound) {
        if (flagA() > 0) {
            return 0;
        }
        // Random.nextInt returns a value from 0 to bound - 1 and throws when bound is not
        // positive.
        return ((Random) obj).nextInt(bound);
    }

    public static int hashOf(Object obj) {
        // Throws NullPointerException for a null argument.
        return obj.hashCode();
    }

    public static Object iteratorNext(Object obj) {
        if (GuardCasts.flag() < 0) {
            return null;
        }
        // Iterator.next throws NoSuchElementException once the iterator is exhausted.
        return ((Iterator) obj).next();
    }

    public static boolean hasNext(Object obj) {
        if (Casts.flag() > 0) {
            return ((Iterator) obj).hasNext();
        }
        return false;
    }

    public static boolean stringEquals(Object obj, Object obj2) {
        if (MiscHelper.flagB() < 0) {
            return ((String) obj).equals(obj2);
        }
        return false;
    }

    public static void infoRefresh(Object obj) {
        if (flagA() < 0) {
            ((Info) obj).refresh();
        }
    }

    public static Boolean booleanFalse() {
        if (MiscHelper.flagB() <= 0) {
            return Boolean.FALSE;
        }
        // Callers that unbox this result must handle null when the guard is positive.
        return null;
    }

    public static Object infoData(Object obj) {
        if (Casts.flag() > 0) {
            return ((Info) obj).data;
        }
        return null;
    }

    public static boolean isEmptyText(Object obj) {
        if (MiscHelper.flagB() <= 0) {
            return TextUtils.isEmpty((CharSequence) obj);
        }
        return false;
    }

    public static boolean listRemove(Object obj, Object obj2) {
        if (MiscHelper.flagB() < 0) {
            return ((List) obj).remove(obj2);
        }
        return false;
    }

    public static String substringOf(Object obj, int beginIndex) {
        if (flagA() < 0) {
            // Throws StringIndexOutOfBoundsException when beginIndex is negative or past the end.
            return ((String) obj).substring(beginIndex);
        }
        return null;
    }

    public static Object requireNonNull(Object obj) {
        if (GuardCasts.flag() < 0) {
            return null;
        }
        // Throws NullPointerException for null whenever the guard lets the check run.
        return Objects.requireNonNull(obj);
    }

    public static ArrayList modelRecords(Object obj) {
        if (MiscHelper.flagB() <= 0) {
            return ((Model) obj).records;
        }
        return null;
    }

    public static Iterator listIterator(Object obj) {
        if (Casts.flag() < 0) {
            return null;
        }
        return ((List) obj).iterator();
    }

    public static String decodeShorts(short[] data, int offset, int length, int key) {
        char[] chars = new char[length];
        for (int i = 0; i < length; i++) {
            // Each char is the matching short XORed with key and cut to 16 bits; data must hold at
            // least offset + length entries.
            chars[i] = (char) (data[offset + i] ^ key);
        }
        return new String(chars);
    }

    public static Iterator arrayListIterator(Object obj) {
        if (GuardCasts.flag() <= 0) {
            return null;
        }
        return ((ArrayList) obj).iterator();
    }

    public static String uriQuery(Object obj) {
        if (flagA() < 0) {
            return ((Uri) obj).getQuery();
        }
        return null;
    }

    public static String jsonOptString(Object obj, Object obj2) {
        if (Casts.flag() <= 0) {
            return null;
        }
        // optString returns an empty string when the key is absent.
        return ((JSONObject) obj).optString((String) obj2);
    }

    // Hex-decodes the input and XORs it with a randomly built key.
    public static String decodeHex(String s) {
        String it = "";
        String str = it;
        int i = 0;
        // str collects the hex digits for 0 through 14, so indexOf turns a digit character into
        // its value; it collects the decimal text of each i XORed with a random 0 to 9, so the key
        // differs between calls.
        while (i < 15) {
            str = str + Integer.toHexString(i);
            it = it + (i ^ ((int) (Math.random() * 10)));
            i++;
        }
        ByteArrayOutputStream stream = new ByteArrayOutputStream(s.length() / 2);
        while (true) {
            if (s.length() <= 0) {
                break;
            }
            stream.write((str.indexOf(s.substring(-2, -1)) << 4) | str.indexOf(s.substring(-1)));
        }
        byte[] times = stream.toByteArray();
        int length2 = times.length;
        int length3 = it.length();
        for (int j = 0; j < length2; j++) {
            // Each byte is XORed with the key character at j modulo the key length, so the key
            // repeats over long input.
            times[j] = (byte) (times[j] ^ it.charAt(j % length3));
        }

        return new String(times);
    }
}
