/*
 * Reads one device or app fact per static method, for filling in the device info of a request.
 * Telephony and package lookups go through two private helpers, and every method except S needs a
 * Context.
 */
package com.bramelio.plugin.b.d;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import java.util.Locale;

/**
 * Reads the device's and the app's facts, one each.
 */
public final class a {
    /**
     * The Android id from secure settings, which is also f's fallback.
     */
    public static String d(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * The phone's device id; the Android id where the system won't give it.
     */
    public static String f(Context context) {
        try {
            return telephony(context).getDeviceId();
        } catch (SecurityException e) {
            // A SecurityException, such as when the phone-state permission is not held, falls back
            // to the Android id from d.
            return d(context);
        }
    }

    public static String g(Context context) {
        NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // With no active network the result is "NONE"; otherwise it is the type name, e.g. "WIFI"
        // or "MOBILE".
        return network == null ? "NONE" : network.getTypeName();
    }

    public static String h(Context context) {
        return telephony(context).getNetworkOperatorName();
    }

    public static String i(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Width by height in pixels, e.g. "1080x1920".
        return metrics.widthPixels + "x" + metrics.heightPixels;
    }

    public static int j(Context context) {
        return context.getResources().getDisplayMetrics().densityDpi;
    }

    public static String S() {
        // The default locale's language code, e.g. "en" or "zh".
        return Locale.getDefault().getLanguage();
    }

    public static String k(Context context) {
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }

    public static String l(Context context) {
        return packageInfo(context).versionName;
    }

    public static String m(Context context) {
        return context.getPackageName();
    }

    public static String e(Context context) {
        return telephony(context).getSimCountryIso();
    }

    public static int o(Context context) {
        return packageInfo(context).versionCode;
    }

    private static TelephonyManager telephony(Context context) {
        return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }

    private static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // An unknown package yields an empty PackageInfo, so l then returns null and o returns
            // 0 instead of throwing.
            return new PackageInfo();
        }
    }
}
