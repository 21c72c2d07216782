/*
 * All fields are Strings, amounts too, so e.q can set each one by reflection; Serializable lets it
 * travel as an Intent extra.
 */
package com.bramelio.plugin.manager.route.dto;

import java.io.Serializable;

/**
 * A merchant's payment request.
 */
public class RequestParams implements Serializable {
    public String appId, mhtOrderNo, mhtOrderName, mhtOrderType, mhtCurrencyType, mhtOrderAmt, mhtOrderDetail,
            mhtOrderStartTime, notifyUrl, mhtCharset, payChannelType;
}
