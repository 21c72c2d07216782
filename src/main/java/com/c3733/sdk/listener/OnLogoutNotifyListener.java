/*
 * Told of a logout; GameExample registers it through registerOnLogoutNotifyListener.
 */
package com.c3733.sdk.listener;

public interface OnLogoutNotifyListener {
    void onLogout();
}
