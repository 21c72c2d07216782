package com.bramelio.plugin.core.b;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.bramelio.plugin.conf.PluginConfig;
import com.bramelio.plugin.conf.code.TRANS_TYPE;
import com.bramelio.plugin.presenter.PayMethodActivity;
import com.bramelio.plugin.utils.StringUtils;

/**
 * Checks what the app and the device hold for the plug-in.
 */
public final class a {
    private static final a INSTANCE = new a();
    private static final String[] PERMISSIONS = {"android.permission.INTERNET", "android.permission.ACCESS_NETWORK_STATE"};

    public static a h() {
        return INSTANCE;
    }

    /**
     * Whether the app holds every permission that the plug-in needs.
     */
    public boolean a(Context context) {
        for (String permission : PERMISSIONS) {
            if (context.checkCallingOrSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) return false;
        }
        return true;
    }

    /**
     * Whether WeChat is installed.
     */
    public static boolean b(Context context) {
        return installed(context, "com.tencent.mm");
    }

    /**
     * Whether QQ is installed.
     */
    public static boolean c(Context context) {
        return installed(context, "com.tencent.mobileqq");
    }

    private static boolean installed(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Whether the channel's sub-pack is in this build: a blank type, or a code that TRANS_TYPE lists.
     */
    public static boolean c(String payChannelType) {
        if (StringUtils.isBlank(payChannelType)) return true;
        for (TRANS_TYPE type : TRANS_TYPE.values()) {
            if (type.getCode().equals(payChannelType)) return true;
        }
        return false;
    }

    /**
     * Whether the view sub-pack is there: PayMethodActivity declared in the app.
     */
    public static boolean m() {
        Intent intent = new Intent(PluginConfig.context, PayMethodActivity.class);
        return PluginConfig.context.getPackageManager().resolveActivity(intent, 0) != null;
    }
}
