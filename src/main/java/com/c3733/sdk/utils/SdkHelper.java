package com.c3733.sdk.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

public final class SdkHelper {
    private static final String UPDATE_CHECKED = "update_checked";

    public static boolean hasPermission(Context context, String permission) {
        return context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Marks the core as not set up, so that the next check for an update runs.
     */
    public static void resetCoreState(Context context) {
        state(context).edit().putBoolean(UPDATE_CHECKED, false).apply();
    }

    /**
     * True once after each reset.
     */
    public static boolean shouldCheckUpdate(Context context) {
        SharedPreferences state = state(context);
        if (state.getBoolean(UPDATE_CHECKED, false)) return false;
        state.edit().putBoolean(UPDATE_CHECKED, true).apply();
        return true;
    }

    private static SharedPreferences state(Context context) {
        return context.getSharedPreferences("c3733_sdk_core", Context.MODE_PRIVATE);
    }
}
