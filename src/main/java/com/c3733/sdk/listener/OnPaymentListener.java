/*
 * Payment callback that carries only errors, each with a message.
 */
package com.c3733.sdk.listener;

public interface OnPaymentListener {
    void payError(String msg);
}
