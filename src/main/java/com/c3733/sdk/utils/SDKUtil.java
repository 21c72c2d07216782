package com.c3733.sdk.utils;

import android.os.Bundle;

public final class SDKUtil {
    /**
     * The message under "msg" of an "action.init.failure", or a default.
     */
    public static String getInitFailureMessage(Bundle extras) {
        return extras == null ? "初始化失败" : extras.getString("msg", "初始化失败");
    }
}
