/*
 * Formats a string resource with the throwable's message as its one argument.
 */
package ew;

import com.fongmi.android.tv.App;

public class ResUtil {
    public static String getError(int resId, Throwable e) {
        return App.instance.getString(resId, e.getMessage());
    }
}
