/*
 * Loads the native library "bramelio" when x is called; y tells whether a load has succeeded.
 */
package com.bramelio.plugin.manager.b;

import com.bramelio.plugin.log.LogUtils;

/**
 * Loads the plug-in's native library.
 */
public final class a {
    private static boolean loaded;

    public static void x() {
        try {
            System.loadLibrary("bramelio");
            loaded = true;
        } catch (UnsatisfiedLinkError e) {
            // A failed load is only logged and leaves loaded false, so x may be tried again.
            LogUtils.w("动态库加载失败: " + e.getMessage());
        }
    }

    public static boolean y() {
        return loaded;
    }
}
