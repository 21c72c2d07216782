/*
 * Init outcome callback: success carries no data, failure carries a message.
 */
package com.c3733.sdk.listener;

public interface OnInitListener {
    void initSuccess();

    void initFailure(String msg);
}
