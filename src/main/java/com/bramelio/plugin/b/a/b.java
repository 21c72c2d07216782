package com.bramelio.plugin.b.a;

/**
 * The device's operating system.
 */
public enum b {
    ANDROID
}
