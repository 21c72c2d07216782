/*
 * The contract the loaded core must meet, since DexLoader casts the instance it creates to this
 * type. Calls take the game's activity and listeners, and extend passes a method name with any
 * arguments and returns an untyped result.
 */
package com.c3733.sdk;

import android.app.Activity;

import com.c3733.sdk.listener.OnExitListener;
import com.c3733.sdk.listener.OnLoginListener;
import com.c3733.sdk.listener.OnPaymentListener;
import com.c3733.sdk.params.PayParams;
import com.c3733.sdk.params.RoleInfo;

/**
 * The core that DexLoader loads from core.jar: the game platform's sign-in and payment service.
 */
public interface SDKInterface {
    void init();

    void onInitComplete();

    void login(Activity activity, OnLoginListener listener);

    void logout();

    void pay(Activity activity, PayParams payParams, OnPaymentListener listener);

    void exit(Activity activity, OnExitListener listener);

    Object extend(String method, Object... params);

    void submitRoleInfo(RoleInfo roleInfo);
}
