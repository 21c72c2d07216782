package com.bramelio.plugin.manager.a;

import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

public final class a {
    /**
     * The device info as the cache keeps it: a JSON object of the app id, the channel and the
     * device's facts.
     */
    public static String a(String appId, String payChannelType, com.bramelio.plugin.b.b.a deviceInfo) {
        Map<String, Object> info = new LinkedHashMap<>(deviceInfo.v);
        info.put("appId", appId);
        info.put("payChannelType", payChannelType);
        return new JSONObject(info).toString();
    }
}
