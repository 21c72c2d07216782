/*
 * Tests the payment plug-in's check of a request and its pay-method screen under Robolectric.
 * Before each test, setUp builds a merchant activity, grants permissions, resets the shared
 * MessageCache flags and records each code the merchant is told of. check runs a fresh plug-in on
 * a request string or on RequestParams, and assertRefused also expects the latest toast text,
 * where null means no toast.
 */
package com.bramelio.plugin.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bramelio.plugin.manager.cache.MessageCache;
import com.bramelio.plugin.manager.route.MerchantRouteManager;
import com.bramelio.plugin.manager.route.dto.RequestParams;
import com.bramelio.plugin.presenter.PayMethodActivity;
import com.bramelio.plugin.utils.e;

import org.junit.Before;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Name order puts a_needsNativeLibrary before acceptsCompleteRequest, because '_' sorts before
 * 'c'.
 */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class PayPluginTest {
    private static final String NETWORK = "android.permission.ACCESS_NETWORK_STATE";
    /**
     * payChannelType comes last and is empty, so a test picks a channel by appending its code,
     * e.g. REQUEST + "13".
     */
    private static final String REQUEST = "appId=1&mhtOrderNo=2&mhtOrderName=Gems&mhtOrderType=01&mhtCurrencyType=156"
            + "&mhtOrderAmt=600&mhtOrderDetail=d&mhtOrderStartTime=20261219120000&notifyUrl=http://localhost/n"
            + "&mhtCharset=UTF-8&payChannelType=";
    /**
     * A process-wide instance, so flags set by one test stay for the next unless setUp resets
     * them.
     */
    private final MessageCache cache = MessageCache.getInstance();
    private final List<String> merchantFails = new ArrayList<>();
    private Activity merchant;

    @Before
    public void setUp() {
        Thread.currentThread().setName("main"); // Android's name for the main thread
        merchant = Robolectric.buildActivity(Activity.class).setup().get();
        shadowOf(merchant.getApplication()).grantPermissions("android.permission.INTERNET", NETWORK,
                "android.permission.READ_PHONE_STATE");
        cache.setInitedFlag(true);
        // Flags the plug-in records as checks pass are cleared too, so each test meets the thread
        // and permission checks afresh.
        cache.setMainThreadFlag(false);
        cache.setAddAllPermissionFlag(false);
        cache.setUsePreSignToolsFlag(false);
        cache.setCheckClientFlag(false);
        MerchantRouteManager.getInstance().setCallback((code, msg) -> merchantFails.add(code));
    }

    private boolean check(Object request) {
        // Cleared first, so the toast read afterwards can only come from this check.
        ShadowToast.reset();
        return new a().a(merchant, request);
    }

    private void assertRefused(Object request, String toast) {
        assertFalse(check(request));
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void a_needsNativeLibrary() { // runs first, before any test has loaded the library
        File library = new File("target/native/libbramelio.so"), moved = new File(library + ".off");
        // Moving the library file away makes loading it fail; finally moves it back even if the
        // assertion fails, so later tests still find it.
        assertTrue(library.renameTo(moved));
        try {
            assertRefused(REQUEST, "加载动态库失败");
        } finally {
            moved.renameTo(library);
        }
        // With the file back, the same check passes, so a failed load does not stick.
        assertTrue(check(REQUEST));
    }

    @Test
    public void acceptsCompleteRequest() {
        assertTrue(check(REQUEST));
        assertTrue(check(e.q(REQUEST)));
    }

    @Test
    public void opensPayMethodScreenWithOrder() {
        a plugin = new a();
        assertTrue(plugin.a(merchant, REQUEST));
        plugin.a();
        Intent intent = shadowOf(merchant).getNextStartedActivity();
        // The started intent carries the checked request, order number "2", under PRE_SIGN_STR.
        assertEquals("2", ((RequestParams) intent.getSerializableExtra("PRE_SIGN_STR")).mhtOrderNo);
        ViewGroup content = Robolectric.buildActivity(PayMethodActivity.class, intent).setup().get()
                .findViewById(android.R.id.content);
        TextView order = (TextView) ((ViewGroup) content.getChildAt(0)).getChildAt(0);
        // The order line is the name "Gems", a space, and the amount "600".
        assertEquals("Gems 600", order.getText().toString());
    }

    @Test
    public void refusesWithToast() {
        cache.setInitedFlag(false);
        // When not inited, the check is refused silently, with no toast.
        assertRefused(REQUEST, null);
        cache.setInitedFlag(true);

        // A thread not named "main" is treated as off the main thread.
        Thread.currentThread().setName("worker");
        assertRefused(REQUEST, "请传入请在主线程调用插件");
        Thread.currentThread().setName("main");

        shadowOf(merchant.getApplication()).denyPermissions(NETWORK);
        assertRefused(REQUEST, "请传入请在AndroidManifest中添加所需权限");
        shadowOf(merchant.getApplication()).grantPermissions(NETWORK);

        cache.setUsePreSignToolsFlag(true);
        // With pre-sign tools on, the merchant must also flag its must-params as added, even for a
        // complete request.
        assertRefused(REQUEST, "请传入必传参数后重试");
        cache.setAddMustRequestParamsFlag(true);
        assertTrue(check(REQUEST.replace("mhtCharset=UTF-8", "mhtCharset=")));
        cache.setUsePreSignToolsFlag(false);

        assertRefused(REQUEST.replace("mhtCharset=UTF-8", "mhtCharset="), "请传入必传参数后重试");
        // A pair without '=' makes e.q return null, which is read as a parse failure.
        assertRefused("appId", "支付信息解析失败");
        // A whitespace amount also fails as a parse failure rather than as a missing parameter,
        // although e.q stores " " as it is.
        assertRefused(REQUEST.replace("mhtOrderAmt=600", "mhtOrderAmt= "), "支付信息解析失败");
        assertTrue(merchantFails.isEmpty());
    }

    @Test
    public void reportsChannelFailuresToMerchant() {
        // 99 is no TRANS_TYPE code, so it counts as a missing channel sub-pack: PE012.
        assertRefused(REQUEST + "99", "未添加该支付渠道子包");
        cache.setCheckClientFlag(true);
        // With client checks on, code 14 needs WeChat, which is absent here: PE007 with no toast.
        assertRefused(REQUEST + "14", null);
        // Code 25 needs QQ: PE007 again, this time with a toast.
        assertRefused(REQUEST + "25", "QQ客户端未安装");
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        // com.tencent.mm is the package core.b.a.b looks for, so once it is installed code 13
        // passes.
        shadowOf(merchant.getPackageManager()).installPackage(wechat);
        assertTrue(check(REQUEST + "13"));

        shadowOf(merchant.getPackageManager()).removeActivity(new ComponentName(merchant, PayMethodActivity.class));
        // Without PayMethodActivity declared, core.b.a.m is false and a blank channel is refused:
        // PE013.
        assertRefused(REQUEST, "请添加视图控件子包/或传入非空支付渠道标识");
        // A named channel still passes with the screen gone.
        assertTrue(check(REQUEST + "13"));
        assertEquals(Arrays.asList("PE012", "PE007", "PE007", "PE013"), merchantFails);
    }
}
