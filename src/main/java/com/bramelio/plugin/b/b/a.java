/*
 * Collects a request's device facts in one ordered map, each setter storing one value under a
 * fixed key; manager.a.a copies the map, adds the app id and channel, and turns it into JSON.
 */
package com.bramelio.plugin.b.b;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The device info of a request, each fact by name.
 */
public final class a {
    /**
     * LinkedHashMap keeps first-insertion order, so the JSON lists facts in the order they were
     * first set; setting a fact again replaces its value in place.
     */
    public final Map<String, Object> v = new LinkedHashMap<>();

    /**
     * The OS is stored by its enum name, e.g. "ANDROID".
     */
    public void a(com.bramelio.plugin.b.a.b os) {
        v.put("os", os.name());
    }

    public void a(int densityDpi) {
        v.put("densityDpi", densityDpi);
    }

    public void a(String language) {
        v.put("language", language);
    }

    public void g(String deviceId) {
        v.put("deviceId", deviceId);
    }

    public void h(String androidId) {
        v.put("androidId", androidId);
    }

    public void i(String model) {
        v.put("model", model);
    }

    public void j(String osVersion) {
        v.put("osVersion", osVersion);
    }

    public void k(String networkType) {
        v.put("networkType", networkType);
    }

    public void l(String operator) {
        v.put("operator", operator);
    }

    public void m(String screen) {
        v.put("screen", screen);
    }

    public void n(int versionCode) {
        v.put("versionCode", versionCode);
    }

    public void o(String packageName) {
        v.put("packageName", packageName);
    }

    public void p(String simCountry) {
        v.put("simCountry", simCountry);
    }

    public void setAppName(String appName) {
        v.put("appName", appName);
    }

    public void setAppVersion(String appVersion) {
        v.put("appVersion", appVersion);
    }
}
