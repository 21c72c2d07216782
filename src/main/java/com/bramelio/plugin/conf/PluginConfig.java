package com.bramelio.plugin.conf;

import android.content.Context;

public final class PluginConfig {
    /**
     * The merchant's context of the latest request.
     */
    public static Context context;
}
