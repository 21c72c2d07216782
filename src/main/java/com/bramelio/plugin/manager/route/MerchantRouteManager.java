package com.bramelio.plugin.manager.route;

import com.bramelio.plugin.log.LogUtils;

/**
 * Hands the plug-in's failures to the merchant app.
 */
public final class MerchantRouteManager {
    /**
     * Set by the merchant to hear of failures.
     */
    public interface Callback {
        void onFail(String code, String msg);
    }

    private static final MerchantRouteManager INSTANCE = new MerchantRouteManager();
    private Callback callback;

    public static MerchantRouteManager getInstance() {
        return INSTANCE;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void callMerchantFail(String code, String msg) {
        if (callback != null) {
            callback.onFail(code, msg);
        } else {
            LogUtils.w(code + " " + msg);
        }
    }
}
