package com.bramelio.plugin.conf.code;

/**
 * The pay channels and their codes.
 */
public enum TRANS_TYPE {
    WECHAT_WAP_PAY("14"), WECHAT_PLUGIN_PAY("13"), QQ_PAY("25");

    private final String code;

    TRANS_TYPE(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
