/*
 * Shows a short toast on the context that GameSDK.defaultSDK().getContext() returns.
 */
package com.c3733.sdk.utils;

import android.widget.Toast;

import com.c3733.sdk.GameSDK;

public final class ToastUtil {
    public static void showShortToast(String text) {
        Toast.makeText(GameSDK.defaultSDK().getContext(), text, Toast.LENGTH_SHORT).show();
    }
}
