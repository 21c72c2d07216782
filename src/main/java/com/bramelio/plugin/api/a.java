/*
 * Checks a payment request step by step and then hands it to the pay-method screen. The boolean
 * a(Context, Object) runs its checks in a fixed order: plugin init, main thread, manifest
 * permissions, required parameters, channel sub-package and client presence, and native library
 * loading. Each failure shows a long toast or notifies the merchant route with an error code, and
 * then returns false. Passed main-thread, permission and library checks are remembered as flags in
 * MessageCache, so later calls skip them. On success the parameters are kept in b_3 and in the
 * cache, and a() reads b_3, so a() needs a prior true result.
 */
package com.bramelio.plugin.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.bramelio.plugin.conf.PluginConfig;
import com.bramelio.plugin.conf.code.TRANS_TYPE;
import com.bramelio.plugin.conf.flags.BRAMELIO_ERROR_CODE;
import com.bramelio.plugin.core.task.dto.TaskMessage;
import com.bramelio.plugin.log.LogUtils;
import com.bramelio.plugin.manager.cache.MessageCache;
import com.bramelio.plugin.manager.route.MerchantRouteManager;
import com.bramelio.plugin.manager.route.dto.RequestParams;
import com.bramelio.plugin.presenter.PayMethodActivity;
import com.bramelio.plugin.utils.StringUtils;
import com.bramelio.plugin.utils.e;
import com.bramelio.plugin.utils.f;

public final class a extends com.bramelio.plugin.a.a {
    /**
     * Sends the held RequestParams to PayMethodActivity as a Serializable extra under
     * "PRE_SIGN_STR", using the context that the check method stored in PluginConfig.
     */
    public final void a() {
        Intent intent = new Intent(PluginConfig.context, PayMethodActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("PRE_SIGN_STR", this.b_3);
        intent.putExtras(bundle);
        PluginConfig.context.startActivity(intent);
    }

    public final boolean a(Context context, Object request) {
        com.bramelio.plugin.core.b.a checker = com.bramelio.plugin.core.b.a.h();
        MessageCache cache = MessageCache.getInstance();
        cache.clearAll();
        // The context is saved before any check, so every toast below and a later a() use this
        // caller's context.
        PluginConfig.context = context;
        if (!cache.isInited()) {
            Log.e("bramelio", "未进行插件初始化");
            return false;
        } else {
            LogUtils.d("已完成插件初始化方法");
            // Runs only while the cache flag is unset, and compares the thread name
            // case-insensitively with "main"; a failure stores false, so the check runs again on
            // the next call.
            if (!cache.isMainThread()) {
                if (!Thread.currentThread().getName().equalsIgnoreCase("main")) {
                    new f(PluginConfig.context).r("请传入请在主线程调用插件").b(Toast.LENGTH_LONG).T().show();
                    LogUtils.w("主线程调用验证失败");
                    cache.setMainThreadFlag(false);
                    return false;
                } else {
                    LogUtils.d("主线程调用验证成功");
                    cache.setMainThreadFlag(true);
                }
            }

            // The permission check is delegated to the checker, and only a pass stops it from
            // running again.
            if (!cache.isAddAllPermission()) {
                if (!checker.a(context)) {
                    new f(PluginConfig.context).r("请传入请在AndroidManifest中添加所需权限").b(Toast.LENGTH_LONG).T().show();
                    LogUtils.w("权限验证校验失败");
                    cache.setAddAllPermissionFlag(false);
                    return false;
                } else {
                    LogUtils.d("权限验证校验成功");
                    cache.setAddAllPermissionFlag(true);
                }
            }

            // With pre-sign tools on, the cache's required-params flag must already be set;
            // without them, the ten-field check further down enforces the required fields instead.
            if (cache.isUsePreSignTools() && !cache.isAddMustRequestParams()) {
                new f(PluginConfig.context).r("请传入必传参数后重试").b(Toast.LENGTH_LONG).T().show();
                LogUtils.w("必填参数验证失败");
                return false;
            } else {
                LogUtils.d("必填参数验证成功");
                // A String request is parsed and rejected when the result is null or has a blank
                // order amount; a request of any other type than String or RequestParams leaves
                // b_3 as it was.
                if (request instanceof String) {
                    this.b_3 = e.q((String) request);
                    if (this.b_3 == null || StringUtils.isBlank(this.b_3.mhtOrderAmt)) {
                        new f(PluginConfig.context).r("支付信息解析失败").b(Toast.LENGTH_LONG).T().show();
                        LogUtils.w("请求串转换失败");
                        return false;
                    }

                    LogUtils.d("请求串转换成功");
                }

                if (request instanceof RequestParams) {
                    this.b_3 = (RequestParams) request;
                }

                // Every one of the ten fields must be non-blank; for example, a blank notifyUrl
                // fails here with a toast but no merchant callback.
                if (!cache.isUsePreSignTools()) {
                    RequestParams params = this.b_3;
                    if (StringUtils.isBlank(params.appId) || StringUtils.isBlank(params.mhtOrderNo) ||
                            StringUtils.isBlank(params.mhtOrderName) || StringUtils.isBlank(params.mhtOrderType) ||
                            StringUtils.isBlank(params.mhtCurrencyType) || StringUtils.isBlank(params.mhtOrderAmt) ||
                            StringUtils.isBlank(params.mhtOrderDetail) || StringUtils.isBlank(params.mhtOrderStartTime) ||
                            StringUtils.isBlank(params.notifyUrl) || StringUtils.isBlank(params.mhtCharset)) {
                        new f(PluginConfig.context).r("请传入必传参数后重试").b(Toast.LENGTH_LONG).T().show();
                        return false;
                    }
                }

                cache.setRequestParams(this.b_3);
                if (TRANS_TYPE.WECHAT_PLUGIN_PAY.getCode().equals(this.b_3.payChannelType)) {
                    context.getPackageManager().getLaunchIntentForPackage("com.tencent.mm");
                }

                // A break at the end of the if-block skips the PE013 failure, so that failure runs
                // only when m() is false and payChannelType is blank.
                channelCheck:
                {
                    // Device info is collected once and reused while the cache keeps it, and it is
                    // stored together with the appId and channel type of the request that built
                    // it.
                    if (cache.getDeviceInfo() == null) {
                        com.bramelio.plugin.b.b.a deviceInfo = new com.bramelio.plugin.b.b.a();
                        deviceInfo.a(com.bramelio.plugin.b.a.b.ANDROID);
                        // From API 23 (above LOLLIPOP_MR1) the permission has to be asked for at
                        // runtime. The request is asynchronous and request code 123 is not waited
                        // on, so this call continues with the value set just above.
                        if (context.checkCallingOrSelfPermission("android.permission.READ_PHONE_STATE") != PackageManager.PERMISSION_GRANTED &&
                                Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
                            deviceInfo.g(com.bramelio.plugin.b.d.a.d(context));
                            ((Activity) context).requestPermissions(new String[]{
                                    "android.permission.READ_PHONE_STATE"}, 123);
                        } else {
                            deviceInfo.g(com.bramelio.plugin.b.d.a.f(context));
                        }

                        deviceInfo.h(com.bramelio.plugin.b.d.a.d(context));
                        // Maker and model are joined by a pipe, so maker X and model Y give "X|Y".
                        deviceInfo.i(Build.MANUFACTURER + "|" + Build.MODEL);
                        deviceInfo.j(Build.VERSION.RELEASE);
                        deviceInfo.k(com.bramelio.plugin.b.d.a.g(context));
                        deviceInfo.l(com.bramelio.plugin.b.d.a.h(context));
                        deviceInfo.m(com.bramelio.plugin.b.d.a.i(context));
                        deviceInfo.a(com.bramelio.plugin.b.d.a.j(context));
                        deviceInfo.a(com.bramelio.plugin.b.d.a.S());
                        deviceInfo.setAppName(com.bramelio.plugin.b.d.a.k(context));
                        deviceInfo.setAppVersion(com.bramelio.plugin.b.d.a.l(context));
                        deviceInfo.o(com.bramelio.plugin.b.d.a.m(context));
                        deviceInfo.p(com.bramelio.plugin.b.d.a.e(context));
                        deviceInfo.n(com.bramelio.plugin.b.d.a.o(context));
                        cache.setDeviceInfo(com.bramelio.plugin.manager.a.a.a(this.b_3.appId, this.b_3.payChannelType, deviceInfo));
                    }

                    // A missing sub-package for the channel is reported to the merchant as PE012
                    // before any client checks run.
                    if (!com.bramelio.plugin.core.b.a.c(this.b_3.payChannelType)) {
                        new f(PluginConfig.context).r("未添加该支付渠道子包").b(Toast.LENGTH_LONG).T().show();
                        MerchantRouteManager.getInstance().callMerchantFail(BRAMELIO_ERROR_CODE.PE012.name(), BRAMELIO_ERROR_CODE.PE012.getErrorMsg());
                        LogUtils.w("未添加" + this.b_3.payChannelType + "渠道子包");
                        return false;
                    }

                    if (com.bramelio.plugin.core.b.a.m() || !StringUtils.isBlank(this.b_3.payChannelType)) {
                        // When the helper returns false and client checking is on, a
                        // WECHAT_WAP_PAY or WECHAT_PLUGIN_PAY request fails with PE007, while a
                        // blank channel only records false and goes on; with client checking off,
                        // the flag is set to true whatever the helper returns.
                        if (!com.bramelio.plugin.core.b.a.b(PluginConfig.context) && cache.isCheckClient()) {
                            if (TRANS_TYPE.WECHAT_WAP_PAY.getCode().equals(this.b_3.payChannelType) ||
                                    TRANS_TYPE.WECHAT_PLUGIN_PAY.getCode().equals(this.b_3.payChannelType)) {
                                MerchantRouteManager.getInstance().callMerchantFail(BRAMELIO_ERROR_CODE.PE007.name(), BRAMELIO_ERROR_CODE.PE007.getErrorMsg());
                                LogUtils.w("微信客户端未安装");
                                cache.setWechatInstalledFlag(false);
                                return false;
                            }

                            if (StringUtils.isBlank(this.b_3.payChannelType)) {
                                cache.setWechatInstalledFlag(false);
                            }
                        } else {
                            LogUtils.w("微信客户端已安装");
                            cache.setWechatInstalledFlag(true);
                        }

                        // The support-version flags are set to true on this path without any
                        // version test.
                        cache.setWechatPaySupportVersionFlag(true);
                        // Same pattern as above for QQ_PAY, which also shows a toast; other
                        // channel types pass on to the next step.
                        if (!com.bramelio.plugin.core.b.a.c(context) && cache.isCheckClient()) {
                            if (TRANS_TYPE.QQ_PAY.getCode().equals(this.b_3.payChannelType)) {
                                new f(PluginConfig.context).r("QQ客户端未安装").b(Toast.LENGTH_LONG).T().show();
                                MerchantRouteManager.getInstance().callMerchantFail(BRAMELIO_ERROR_CODE.PE007.name(), BRAMELIO_ERROR_CODE.PE007.getErrorMsg());
                                cache.setQqPayInstalledFlag(false);
                                return false;
                            }

                            if (StringUtils.isBlank(this.b_3.payChannelType)) {
                                cache.setQqPayInstalledFlag(false);
                            }
                        } else {
                            cache.setQqPayInstalledFlag(true);
                        }

                        cache.setQqPaySupportVersionFlag(true);
                        cache.setWechatPluginPaySupportVersionFlag(true);
                        break channelCheck;
                    }

                    new f(PluginConfig.context).r("请添加视图控件子包/或传入非空支付渠道标识").b(Toast.LENGTH_LONG).T().show();
                    MerchantRouteManager.getInstance().callMerchantFail(BRAMELIO_ERROR_CODE.PE013.name(), BRAMELIO_ERROR_CODE.PE013.getErrorMsg());
                    return false;
                }

                // Loading is attempted only while the flag is unset: x() runs first and y() must
                // then report success.
                if (!cache.isSoLibraryLoaded()) {
                    com.bramelio.plugin.manager.b.a.x();
                    if (!com.bramelio.plugin.manager.b.a.y()) {
                        new f(PluginConfig.context).r("加载动态库失败").b(Toast.LENGTH_LONG).T().show();
                        cache.setSoLibraryLoaded(false);
                        return false;
                    }
                }

                cache.setSoLibraryLoaded(true);
                LogUtils.d("校验通过");
                LogUtils.d(this.b_3);
                // The parameters are stored again so the cache holds the same object that a() will
                // send.
                cache.setRequestParams(this.b_3);
                return true;
            }
        }
    }

    /**
     * Task messages are ignored by this class.
     */
    @Override
    public final void modelCallBack(TaskMessage message) {
    }
}
