/*
 * An immutable pay request. The constructor's order (order id, amount, name, description, attach,
 * callback info) matches the flat pay call in GameExample, e.g. amount 6.0 for "60 gems".
 */
package com.c3733.sdk.params;

public class PayParams {
    public final String orderId;
    public final double amount;
    public final String productName, productDesc, attach, callbackInfo;

    public PayParams(String orderId, double amount, String productName, String productDesc, String attach,
                     String callbackInfo) {
        this.orderId = orderId;
        this.amount = amount;
        this.productName = productName;
        this.productDesc = productDesc;
        this.attach = attach;
        this.callbackInfo = callbackInfo;
    }
}
