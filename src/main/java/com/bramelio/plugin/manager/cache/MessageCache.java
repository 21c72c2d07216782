/*
 * Holds the payment plug-in's state in one instance shared by the whole process: flags the
 * merchant sets, flags recorded as checks pass, the current request and the device info string.
 * Callers reach it through getInstance and plain getters and setters. Because the instance
 * outlives any one test, PayPluginTest resets the flags it depends on before each test.
 */
package com.bramelio.plugin.manager.cache;

import com.bramelio.plugin.manager.route.dto.RequestParams;

/**
 * The plug-in's flags and cached data. The merchant sets the flags of its set-up (inited, pre-sign
 * tools, must-params added, check client); the plug-in sets the others as its checks pass.
 */
public final class MessageCache {
    private static final MessageCache INSTANCE = new MessageCache();

    /**
     * Every flag starts false. The WeChat and QQ flags have setters but no getters in this class.
     */
    private boolean inited, mainThread, addAllPermission, usePreSignTools, addMustRequestParams, checkClient,
            wechatInstalled, wechatPaySupportVersion, wechatPluginPaySupportVersion, qqPayInstalled,
            qqPaySupportVersion, soLibraryLoaded;
    /**
     * The request being paid for; clearAll sets it to null, and this class has no getter for it.
     */
    private RequestParams requestParams;
    /**
     * The device info as text, such as the JSON that manager.a.a builds; clearAll leaves it in
     * place.
     */
    private String deviceInfo;

    public static MessageCache getInstance() {
        return INSTANCE;
    }

    /**
     * Clears the cached request data; flags and device info stay.
     */
    public void clearAll() {
        // Only the request is dropped, so a later order still sees earlier flags, e.g. a
        // checkClient of true.
        requestParams = null;
    }

    public boolean isInited() {
        return inited;
    }

    /**
     * PayPluginTest expects a check to be refused, with no toast, while this is false.
     */
    public void setInitedFlag(boolean inited) {
        this.inited = inited;
    }

    public boolean isMainThread() {
        return mainThread;
    }

    public void setMainThreadFlag(boolean mainThread) {
        this.mainThread = mainThread;
    }

    public boolean isAddAllPermission() {
        return addAllPermission;
    }

    public void setAddAllPermissionFlag(boolean addAllPermission) {
        this.addAllPermission = addAllPermission;
    }

    public boolean isUsePreSignTools() {
        return usePreSignTools;
    }

    public void setUsePreSignToolsFlag(boolean usePreSignTools) {
        this.usePreSignTools = usePreSignTools;
    }

    public boolean isAddMustRequestParams() {
        return addMustRequestParams;
    }

    public void setAddMustRequestParamsFlag(boolean addMustRequestParams) {
        this.addMustRequestParams = addMustRequestParams;
    }

    public boolean isCheckClient() {
        return checkClient;
    }

    public void setCheckClientFlag(boolean checkClient) {
        this.checkClient = checkClient;
    }

    public void setWechatInstalledFlag(boolean wechatInstalled) {
        this.wechatInstalled = wechatInstalled;
    }

    public void setWechatPaySupportVersionFlag(boolean wechatPaySupportVersion) {
        this.wechatPaySupportVersion = wechatPaySupportVersion;
    }

    public void setWechatPluginPaySupportVersionFlag(boolean wechatPluginPaySupportVersion) {
        this.wechatPluginPaySupportVersion = wechatPluginPaySupportVersion;
    }

    public void setQqPayInstalledFlag(boolean qqPayInstalled) {
        this.qqPayInstalled = qqPayInstalled;
    }

    public void setQqPaySupportVersionFlag(boolean qqPaySupportVersion) {
        this.qqPaySupportVersion = qqPaySupportVersion;
    }

    public boolean isSoLibraryLoaded() {
        return soLibraryLoaded;
    }

    public void setSoLibraryLoaded(boolean soLibraryLoaded) {
        this.soLibraryLoaded = soLibraryLoaded;
    }

    public void setRequestParams(RequestParams requestParams) {
        this.requestParams = requestParams;
    }

    public String getDeviceInfo() {
        return deviceInfo;
    }

    public void setDeviceInfo(String deviceInfo) {
        this.deviceInfo = deviceInfo;
    }
}
