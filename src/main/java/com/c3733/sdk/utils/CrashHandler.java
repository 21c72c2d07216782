/*
 * Installs itself as the default uncaught-exception handler through init, keeping the handler it
 * replaces.
 */
package com.c3733.sdk.utils;

import android.content.Context;
import android.util.Log;

/**
 * Logs an uncaught exception, then hands it on to the handler that was there before.
 */
public final class CrashHandler implements Thread.UncaughtExceptionHandler {
    private static final CrashHandler INSTANCE = new CrashHandler();
    private Thread.UncaughtExceptionHandler previous;

    public static CrashHandler getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        // The guard stops a second init from saving this handler as previous, which would make
        // uncaughtException call itself forever.
        if (Thread.getDefaultUncaughtExceptionHandler() != this) {
            previous = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable e) {
        Log.e("GameSdk", "uncaught in " + thread.getName(), e);
        // With no earlier handler, the exception is only logged.
        if (previous != null) previous.uncaughtException(thread, e);
    }
}
