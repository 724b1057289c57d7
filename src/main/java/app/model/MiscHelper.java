/*
 * Static wrappers that, like those in CastHelper, cast an Object and make one call: reading Model
 * fields such as site, items, entries and parse, reading Info state, and working on lists, maps,
 * Handler, Uri, Class and Method objects. Most wrappers first check a guard from CastHelper.flagA,
 * flagB, Casts.flag or GuardCasts.flag, and return null, false or 0, or skip the call, when it
 * fails. Their results therefore depend on those shared static values. keyA here feeds both
 * CastHelper.flagA and DecodeHelper.flagC, while flagB reads Casts.key. Two decoders turn a short
 * array or a hex string into text with XOR.
 */
package app.model;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.fongmi.android.tv.bean.Parse;
import com.fongmi.android.tv.bean.Site;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import app.startup.Casts;
import app.startup.GuardCasts;
import app.startup.UpdateTask;

public class MiscHelper {
    /**
     * Changing this value can flip the sign of CastHelper.flagA and DecodeHelper.flagC, and with
     * it which branch each dependent wrapper takes.
     */
    public static int keyA = -649;

    // Guard value derived from Casts.key.
    public static int flagB() {
        // Its sign follows Casts.key, so the wrappers gated on flagB depend on that value.
        return Casts.key ^ 367;
    }

    public static String builderToString(Object obj) {
        if (CastHelper.flagA() < 0) {
            // With keyA negative, flagA is negative and the real toString runs.
            return ((StringBuilder) obj).toString();
        }
        return null;
    }

    public static void modelReset(Object obj) {
        if (CastHelper.flagA() < 0) {
            ((Model) obj).reset();
        }
    }

    public static String uriScheme(Object obj) {
        if (Casts.flag() <= 0) {
            return null;
        }
        return ((Uri) obj).getScheme();
    }

    public static Object updateTaskResult(Object obj) {
        if (CastHelper.flagA() < 0) {
            return ((UpdateTask) obj).result;
        }
        return null;
    }

    public static boolean modelReady(Object obj) {
        if (Casts.flag() >= 0) {
            // The test is >= 0, so a zero guard still reads the field.
            return ((Model) obj).ready;
        }
        return false;
    }

    public static Site modelSite(Object obj) {
        if (flagB() < 0) {
            return ((Model) obj).site;
        }
        return null;
    }

    public static Looper mainLooper() {
        if (Casts.flag() <= 0) {
            return null;
        }
        return Looper.getMainLooper();
    }

    public static ArrayList modelItems(Object obj) {
        if (Casts.flag() <= 0) {
            return null;
        }
        return ((Model) obj).items;
    }

    public static Object hashPut(Object obj, Object obj2, Object obj3) {
        if (GuardCasts.flag() <= 0) {
            return null;
        }
        // HashMap.put returns the value previously mapped to the key, or null; null is also the
        // blocked result.
        return ((HashMap) obj).put(obj2, obj3);
    }

    public static boolean isEmptyList(Object obj) {
        if (CastHelper.flagA() <= 0) {
            // The check is <= 0, so a zero flagA also allows the call.
            return ((ArrayList) obj).isEmpty();
        }
        return false;
    }

    public static Collection mapValues(Object obj) {
        if (CastHelper.flagA() < 0) {
            // ConcurrentHashMap.values is a live view that reflects later changes to the map.
            return ((ConcurrentHashMap) obj).values();
        }
        return null;
    }

    public static Object infoExtra(Object obj) {
        if (CastHelper.flagA() < 0) {
            return ((Info) obj).extra;
        }
        return null;
    }

    public static int hashOf(Object obj) {
        return obj.hashCode();
    }

    public static void clearList(Object obj) {
        // Skips the clear only when Casts.flag is negative; a zero flag still clears.
        if (Casts.flag() < 0) {
            return;
        }
        ((ArrayList) obj).clear();
    }

    public static boolean listContains(Object obj, Object obj2) {
        if (CastHelper.flagA() < 0) {
            return ((List) obj).contains(obj2);
        }
        return false;
    }

    public static boolean postDelayed(Object obj, Object obj2, long j) {
        if (Casts.flag() >= 0) {
            // Handler.postDelayed returns true when the runnable was queued; j is the delay in
            // milliseconds.
            return ((Handler) obj).postDelayed((Runnable) obj2, j);
        }
        return false;
    }

    public static String className(Object obj) {
        if (flagB() < 0) {
            return ((Class) obj).getName();
        }
        return null;
    }

    public static ArrayList modelEntries(Object obj) {
        if (GuardCasts.flag() <= 0) {
            return null;
        }
        return ((Model) obj).entries;
    }

    public static Parse modelParse(Object obj) {
        if (flagB() > 0) {
            return null;
        }
        return ((Model) obj).parse;
    }

    public static ArrayList modelAt(Object obj, int type) {
        if (Casts.flag() <= 0) {
            return null;
        }
        return ((Model) obj).itemsAt(type);
    }

    public static String concat(Object obj, Object obj2) {
        if (GuardCasts.flag() >= 0) {
            // String.concat throws NullPointerException when obj2 is null.
            return ((String) obj).concat((String) obj2);
        }
        return null;
    }

    public static List infoList(Object obj) {
        if (GuardCasts.flag() <= 0) {
            return null;
        }
        return ((Info) obj).getItems();
    }

    public static Object infoState(Object obj) {
        if (GuardCasts.flag() >= 0) {
            return ((Info) obj).state;
        }
        return null;
    }

    public static void listAdd(Object obj, int index, Object obj2) {
        // ArrayList.add at an index throws IndexOutOfBoundsException when the index is negative or
        // above the size.
        if (Casts.flag() >= 0) {
            ((ArrayList) obj).add(index, obj2);
        }
    }

    public static void clearMap(Object obj) {
        // A flagB of zero still clears the map.
        if (flagB() <= 0) {
            ((ConcurrentHashMap) obj).clear();
        }
    }

    public static String decodeShorts(short[] data, int offset, int length, int key) {
        char[] chars = new char[length];
        for (int i = 0; i < length; i++) {
            // Uses the same mapping as CastHelper.decodeShorts: each char is the short XORed with
            // key.
            chars[i] = (char) (data[offset + i] ^ key);
        }
        return new String(chars);
    }

    public static int indexOf(Object obj, Object obj2) {
        if (CastHelper.flagA() <= 0) {
            return ((List) obj).indexOf(obj2);
        }
        // The blocked result is 0, while List.indexOf itself gives -1 for an absent element.
        return 0;
    }

    public static String methodName(Object obj) {
        if (CastHelper.flagA() < 0) {
            return ((Method) obj).getName();
        }
        return null;
    }

    // Hex-decodes the input and XORs it with a randomly built key.
    public static String decodeHexBytes(String s) {
        String it = "";
        String str = it;
        for (int i = 0; i < 15; i++) {
            str = str + Integer.toHexString(i);
            it = it + (i ^ ((int) (Math.random() * 10)));
        }
        while (str.length() > 0) {
        }
        ByteArrayOutputStream stream = new ByteArrayOutputStream(s.length() / 2);
        for (int i = 0; i < s.length(); i += 2) {
            // Each pair of characters becomes one byte, high nibble from the first, so "1b" gives
            // 27.
            stream.write((str.indexOf(s.substring(i, i + 1)) << 4) | str.indexOf(s.substring(i + 1, i + 2)));
        }
        byte[] times = stream.toByteArray();
        int length2 = times.length;
        int length3 = it.length();
        for (int j = 0; j < length2; j++) {
            // The key repeats every length3 characters across the bytes.
            times[j] = (byte) (times[j] ^ it.charAt(j % length3));
        }

        return new String(times);
    }
}
