/*
 * Singleton entry point that forwards a game's init, login, pay, logout, exit, extend and
 * role-info calls to a dynamically loaded SDKInterface held in coreApi. init stores the contexts
 * and listener, registers SdkReceiver for four local broadcast actions, and may start an SDK
 * update check. The receiver calls loadCore when an update finishes and sets initialized when init
 * succeeds, replaying any login queued while coreApi was null. Until coreApi is set, pay reports
 * an error, login is queued, and the other calls do nothing or fall back locally. Exceptions
 * thrown by the core are caught, and most are reported as a library load failure.
 */
package com.c3733.sdk;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

import com.c3733.sdk.entity.MetaData;
import com.c3733.sdk.listener.OnExitListener;
import com.c3733.sdk.listener.OnInitListener;
import com.c3733.sdk.listener.OnLoginListener;
import com.c3733.sdk.listener.OnLogoutNotifyListener;
import com.c3733.sdk.listener.OnPaymentListener;
import com.c3733.sdk.params.PayParams;
import com.c3733.sdk.params.RoleInfo;
import com.c3733.sdk.utils.CrashHandler;
import com.c3733.sdk.utils.DexLoader;
import com.c3733.sdk.utils.LightBroadcastManager;
import com.c3733.sdk.utils.SdkHelper;
import com.c3733.sdk.utils.ToastUtil;

import java.io.File;
import java.lang.ref.WeakReference;

/**
 * 游戏应用调用的SDK API入口类
 * <p>
 * 请将你游戏中所任意的Activity当做Context传入方法中
 */
public final class GameSDK {
    private static GameSDK instance = null;

    /**
     * The weak reference keeps the SDK from holding an Activity alive; the field is
     * package-private so SdkReceiver can read it when it replays a login.
     */
    WeakReference<Activity> activityContext;
    private Context appContext;
    OnInitListener initListener;
    OnLoginListener loginListener;
    OnLogoutNotifyListener logoutNotifyListener;

    private MetaData metaData;

    /**
     * initialized is set to true only by SdkReceiver on "action.init.success"; loginPending marks
     * a login waiting for the core.
     */
    boolean loginPending, initialized = false;
    SDKInterface coreApi = null;
    private BroadcastReceiver receiver = new SdkReceiver(this);

    private GameSDK() {
    }

    /**
     * When loading returns null, update.jar and core.jar are removed from the libs directory and
     * the core state is reset, so the next load does not reuse those files. If init() throws,
     * failure is reported but coreApi stays assigned.
     */
    final void loadCore() {
        coreApi = DexLoader.getInstance().initCore().loadCoreApi(appContext);
        if (coreApi == null) {//加载核心dex报错，删除jar相关文件
            File updateJar = new File(DexLoader.getLibsDir(appContext) + File.separator + "update.jar");
            File coreJar = new File(DexLoader.getLibsDir(appContext) + File.separator + "core.jar");
            if (updateJar.exists()) {
                updateJar.delete();
            }
            if (coreJar.exists()) {
                coreJar.delete();
            }
            SdkHelper.resetCoreState(appContext);

            if (initListener != null) initListener.initFailure("动态库加载失败");
        } else {
            try {
                //调用接口，core初始化
                coreApi.init();
            } catch (Exception e) {
                e.printStackTrace();
                if (initListener != null)
                    initListener.initFailure("动态库加载失败");
            }
        }
    }

    /**
     * Lazy singleton; the lock keeps two threads from creating separate instances.
     */
    public static synchronized GameSDK defaultSDK() {
        if (instance == null) instance = new GameSDK();
        return instance;
    }

    /**
     * Without a core, or when the core's exit throws, the listener is told first, and the activity
     * is finished and the process killed only if it is not already finishing.
     */
    public final void exit(Activity activity, OnExitListener listener) {
        if (coreApi == null) {
            if (listener != null)
                listener.onExit();
            if (!activity.isFinishing()) {//杀死游戏主进程
                activity.finish();
                android.os.Process.killProcess(android.os.Process.myPid());
            }
        } else {
            try {
                coreApi.exit(activity, listener);
            } catch (Exception e) {
                e.printStackTrace();
                if (listener != null)
                    listener.onExit();
                if (!activity.isFinishing()) {//杀死游戏主进程
                    activity.finish();
                    android.os.Process.killProcess(android.os.Process.myPid());
                }
            }
        }
    }

    /**
     * 扩展接口
     */
    public final Object extend(String method, Object... params) {
        // Returns null both when no core is loaded and when the core throws, so callers cannot
        // tell a null result from a failure.
        Object result = null;
        if (coreApi != null) {
            try {
                result = coreApi.extend(method, params);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    public final Context getActivityContext() {
        return this.activityContext == null ? null : this.activityContext.get();
    }

    public final Context getContext() {
        return this.appContext;
    }

    public final MetaData getMetaData() {
        return this.metaData;
    }

    /**
     * @param initListener 初始化监听
     */
    public final void init(final Activity activity, OnInitListener initListener) {
        // On a repeat init, the new listener is used only for the immediate success call; loadCore
        // reports to the listener stored by the first init.
        if (this.initialized) {//已经初始化过了
            if (coreApi != null) {//核心包可用的情况下
                if (initListener != null)
                    initListener.initSuccess();
            } else {
                //核心包尚未加载，重新加载
                loadCore();
            }
        } else {
            // A missing RECORD_AUDIO permission fails before any state is set, so a later init
            // takes the full path again.
            if (!SdkHelper.hasPermission(activity, "android.permission.RECORD_AUDIO")) {
                if (initListener != null) {
                    initListener.initFailure("请在AndroidManifest.xml中配置android.permission.RECORD_AUDIO权限");
                }
            } else {
                this.activityContext = new WeakReference<>(activity);
                this.appContext = activity.getApplicationContext();
                this.initListener = initListener;
                this.loginPending = false;
                // coreApi is cleared so calls made before the core loads take their no-core
                // branches.
                this.coreApi = null;

                CrashHandler.getInstance().init(this.appContext);
                LightBroadcastManager.getInstance().init(activity);
                IntentFilter filter = new IntentFilter();
                filter.addAction("action.update.done");
                filter.addAction("action.init.success");
                filter.addAction("action.init.failure");
                filter.addAction("action.logout");
                // These four actions are the only events SdkReceiver reacts to, including update
                // completion, which triggers loadCore.
                LightBroadcastManager.getInstance().registerReceiver(receiver, filter);

                SdkHelper.resetCoreState(activity);

                if (SdkHelper.shouldCheckUpdate(activity)) {
                    DexLoader.getInstance().init(activity).checkSDKUpdate(activity);
                }
            }
        }
    }

    /**
     * 登录
     */
    public final void login(final Activity activity, OnLoginListener listener) {
        // Keeps the latest activity so a queued login replays with it.
        if (activityContext == null || activityContext.get() != activity) {
            activityContext = new WeakReference<>(activity);
        }
        // Only one pending login is kept; a second call before the core loads replaces the
        // listener.
        if (coreApi == null) {
            //核心包未加载，待初始化成功后再登录
            loginPending = true;
            loginListener = listener;
        } else {
            try {
                coreApi.login(activity, listener);
            } catch (Exception e) {
                e.printStackTrace();
                if (listener != null) {
                    listener.loginError("动态库加载失败");
                }

            }
        }
    }

    public final void logout() {
        if (coreApi != null) {
            try {
                coreApi.logout();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 支付
     *
     * @param payParams 支付信息
     */
    public final void pay(Activity activity, PayParams payParams, OnPaymentListener listener) {
        // Payments are not queued; without a core the listener gets an error at once.
        if (coreApi == null) {
            if (listener != null)
                listener.payError("SDK尚未初始化完成");
        } else {
            try {
                coreApi.pay(activity, payParams, listener);
            } catch (Exception e) {
                e.printStackTrace();
                if (listener != null)
                    listener.payError("动态库加载失败");
            }
        }
    }

    public final void pay(Activity activity, String orderId, double amount, String productName,
                          String productDesc, String attach, String callbackInfo, OnPaymentListener listener) {
        pay(activity, new PayParams(orderId, amount, productName, productDesc, attach, callbackInfo), listener);
    }

    public final void registerOnLogoutNotifyListener(OnLogoutNotifyListener onLogoutNotifyListener) {
        logoutNotifyListener = onLogoutNotifyListener;
    }

    public final void setMetaData(MetaData metaData) {
        this.metaData = metaData;
    }


    /**
     * 提交角色信息
     */
    public final void submitRoleInfo(RoleInfo roleInfo) {
        // Role info is dropped silently when no core is loaded; a null roleInfo shows a toast
        // instead of reaching the core.
        if (coreApi != null) {
            if (roleInfo == null) {
                ToastUtil.showShortToast("游戏角色信息不能为空");
            } else {
                try {
                    coreApi.submitRoleInfo(roleInfo);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

}
