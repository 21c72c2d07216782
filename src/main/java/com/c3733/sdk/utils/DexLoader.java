package com.c3733.sdk.utils;

import android.content.Context;
import android.content.Intent;

import com.c3733.sdk.SDKInterface;

import java.io.File;

import dalvik.system.DexClassLoader;

/**
 * Keeps the core in the SDK's libs folder and loads it.
 */
public final class DexLoader {
    private static final String CORE_CLASS = "com.c3733.sdk.core.CoreSDK";
    private static final DexLoader INSTANCE = new DexLoader();
    private Context context;
    private File dexDir;

    public static DexLoader getInstance() {
        return INSTANCE;
    }

    public static File getLibsDir(Context context) {
        return context.getDir("libs", Context.MODE_PRIVATE);
    }

    public DexLoader init(Context context) {
        this.context = context.getApplicationContext();
        return this;
    }

    /**
     * Makes the folder that the core's optimised dex goes to.
     */
    public DexLoader initCore() {
        dexDir = context.getDir("dex", Context.MODE_PRIVATE);
        return this;
    }

    /**
     * An update.jar waiting in the libs folder replaces core.jar; then "action.update.done" is sent.
     */
    public void checkSDKUpdate(Context context) {
        File update = new File(getLibsDir(context), "update.jar");
        if (update.exists()) {
            File core = new File(getLibsDir(context), "core.jar");
            core.delete();
            update.renameTo(core);
        }
        LightBroadcastManager.getInstance().sendBroadcast(new Intent("action.update.done"));
    }

    /**
     * The core from core.jar, or null when there is none or it can't be loaded.
     */
    public SDKInterface loadCoreApi(Context context) {
        File core = new File(getLibsDir(context), "core.jar");
        if (!core.exists()) return null;
        try {
            ClassLoader loader = new DexClassLoader(core.getPath(), dexDir.getPath(), null, context.getClassLoader());
            return (SDKInterface) loader.loadClass(CORE_CLASS).getDeclaredConstructor().newInstance();
        } catch (Exception | LinkageError e) {
            e.printStackTrace();
            return null;
        }
    }
}
