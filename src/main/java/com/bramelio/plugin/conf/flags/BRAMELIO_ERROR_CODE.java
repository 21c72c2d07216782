package com.bramelio.plugin.conf.flags;

/**
 * The failures that are reported to the merchant.
 */
public enum BRAMELIO_ERROR_CODE {
    PE007("支付客户端未安装"), PE012("未添加该支付渠道子包"), PE013("请添加视图控件子包/或传入非空支付渠道标识");

    private final String errorMsg;

    BRAMELIO_ERROR_CODE(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
