// Stand-in for a class of an outside package that can't be had here: only the member the app calls.
package androidx.lifecycle;

public class g_2 {
    public static String m(String a, String b) {
        return a + b;
    }
}
