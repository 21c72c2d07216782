/*
 * Turns local SDK broadcasts into GameSDK state changes and listener callbacks by writing its
 * package-private fields directly.
 */
package com.c3733.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.c3733.sdk.utils.SDKUtil;

final class SdkReceiver extends BroadcastReceiver {
    private GameSDK gameSDK;

    SdkReceiver(GameSDK gameSDK) {
        this.gameSDK = gameSDK;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if ("action.init.success".equals(action)) {
            // Set first, so a later init call takes the repeat path even if the callbacks below
            // throw.
            gameSDK.initialized = true;

            if (gameSDK.coreApi != null) {//core包初始化完成
                try {
                    gameSDK.coreApi.onInitComplete();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (gameSDK.initListener != null)
                gameSDK.initListener.initSuccess();
            // The queued login is replayed with the stored activity and listener, and the pending
            // flag is cleared afterward.
            if (gameSDK.loginPending) {//延迟的登陆操作
                gameSDK.login(gameSDK.activityContext.get(), gameSDK.loginListener);
                gameSDK.loginPending = false;
            }
        } else if ("action.init.failure".equals(action)) {
            String msg = SDKUtil.getInitFailureMessage(intent.getExtras());
            Log.i("GameSdk", "init failure:" + msg);
            if (gameSDK.initListener != null)
                gameSDK.initListener.initFailure(msg);
        } else if ("action.logout".equals(action)) {//注销
            if (gameSDK.logoutNotifyListener != null) {
                gameSDK.logoutNotifyListener.onLogout();
            }
        } else if ("action.update.done".equals(action)) {
            // A finished update makes GameSDK load and initialize the core.
            gameSDK.loadCore();
        }
    }
}
