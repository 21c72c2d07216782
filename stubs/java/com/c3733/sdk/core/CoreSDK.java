/*
 * Stand-in for the game platform's core, its sign-in and payment service, which is not part of
 * this project. DexLoader loads it from core.jar in the SDK's libs folder. It signs in with an id
 * that it makes, takes no payment and keeps the last role that it is given.
 */
package com.c3733.sdk.core;

import android.app.Activity;
import android.content.Intent;

import com.c3733.sdk.SDKInterface;
import com.c3733.sdk.listener.OnExitListener;
import com.c3733.sdk.listener.OnLoginListener;
import com.c3733.sdk.listener.OnPaymentListener;
import com.c3733.sdk.params.PayParams;
import com.c3733.sdk.params.RoleInfo;
import com.c3733.sdk.utils.LightBroadcastManager;

import java.util.UUID;

public class CoreSDK implements SDKInterface {
    private String userId;
    private RoleInfo role;

    @Override
    public void init() {
        LightBroadcastManager.getInstance().sendBroadcast(new Intent("action.init.success"));
    }

    @Override
    public void onInitComplete() {
    }

    @Override
    public void login(Activity activity, OnLoginListener listener) {
        userId = UUID.randomUUID().toString();
        if (listener != null) listener.loginSuccess(userId);
    }

    @Override
    public void logout() {
        userId = null;
        LightBroadcastManager.getInstance().sendBroadcast(new Intent("action.logout"));
    }

    @Override
    public void pay(Activity activity, PayParams payParams, OnPaymentListener listener) {
        if (listener != null) listener.payError("未支付: " + payParams.orderId + " " + payParams.amount);
    }

    @Override
    public void exit(Activity activity, OnExitListener listener) {
        if (listener != null) listener.onExit();
    }

    @Override
    public Object extend(String method, Object... params) {
        if ("getUserId".equals(method)) return userId;
        if ("getRoleName".equals(method)) return role == null ? null : role.roleName;
        return null;
    }

    @Override
    public void submitRoleInfo(RoleInfo roleInfo) {
        role = roleInfo;
    }
}
