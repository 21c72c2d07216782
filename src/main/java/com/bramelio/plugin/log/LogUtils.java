/*
 * Logs debug and warning lines under the tag "bramelio"; d turns any object, null included, into
 * text.
 */
package com.bramelio.plugin.log;

import android.util.Log;

public final class LogUtils {
    private static final String TAG = "bramelio";

    public static void d(Object message) {
        Log.d(TAG, String.valueOf(message));
    }

    public static void w(String message) {
        Log.w(TAG, message);
    }
}
