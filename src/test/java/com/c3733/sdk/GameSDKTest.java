/*
 * Robolectric tests that drive the process-wide GameSDK through init, login, pay, role submission,
 * logout and exit. The test class is itself every listener, and each callback appends a tagged
 * line to calls, so assertions check both which callbacks ran and their order. setUp resets the
 * shared SDK and grants the audio permission. install copies the built core jar into the SDK's
 * libs folder under a chosen name before init.
 */
package com.c3733.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.Process;

import com.c3733.sdk.listener.OnExitListener;
import com.c3733.sdk.listener.OnInitListener;
import com.c3733.sdk.listener.OnLoginListener;
import com.c3733.sdk.listener.OnLogoutNotifyListener;
import com.c3733.sdk.listener.OnPaymentListener;
import com.c3733.sdk.params.PayParams;
import com.c3733.sdk.params.RoleInfo;
import com.c3733.sdk.utils.DexLoader;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GameSDKTest implements OnInitListener, OnLoginListener, OnLogoutNotifyListener, OnPaymentListener, OnExitListener {
    /**
     * Callback log in arrival order, e.g. "initSuccess" then "loginSuccess <id>"; index checks in
     * later tests count on this order.
     */
    private final List<String> calls = new ArrayList<>();
    private final GameSDK sdk = GameSDK.defaultSDK();
    private Activity game;

    @Before
    public void setUp() {
        sdk.initialized = false; // the one SDK of the process starts anew for each test
        sdk.coreApi = null;
        game = Robolectric.buildActivity(Activity.class).setup().get();
        // init reports failure without this permission, so every test starts with it granted and
        // initNeedsRecordAudio revokes it.
        shadowOf(game.getApplication()).grantPermissions("android.permission.RECORD_AUDIO");
    }

    private void install(String jar) throws Exception {
        Files.copy(Paths.get("target/core.jar"), new File(DexLoader.getLibsDir(game), jar).toPath());
    }

    /**
     * login is requested right after init, before the main looper runs; idling the looper then
     * delivers the queued callbacks.
     */
    private void init() {
        sdk.init(game, this);
        sdk.login(game, this);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void initLoadsUpdatedCoreAndReplaysLogin() throws Exception {
        install("update.jar");
        init();
        // The id seen by loginSuccess must equal the one the core now returns, so the login
        // reached the loaded core.
        assertEquals(Arrays.asList("initSuccess", "loginSuccess " + sdk.extend("getUserId")), calls);
        // Loading an update jar is expected to consume it, leaving no update.jar behind.
        assertFalse(new File(DexLoader.getLibsDir(game), "update.jar").exists());
        calls.clear();
        // A second init on an initialized SDK still answers initSuccess but does not log in again.
        sdk.init(game, this);
        assertEquals(Arrays.asList("initSuccess"), calls);
    }

    @Test
    public void initWithoutCoreFailsAndChecksAgainNextTime() throws Exception {
        init();
        assertEquals(Arrays.asList("initFailure 动态库加载失败"), calls);
        // A failed init leaves the SDK unusable, so pay answers with an error instead of reaching
        // a core.
        sdk.pay(game, new PayParams("o-1", 6, "gems", "60 gems", "", ""), this);
        assertEquals("payError SDK尚未初始化完成", calls.get(1));
        calls.clear();
        install("core.jar");
        // The earlier failure is not remembered: a new init looks for the jar again and now
        // succeeds.
        init();
        assertEquals("initSuccess", calls.get(0));
    }

    @Test
    public void initNeedsRecordAudio() {
        shadowOf(game.getApplication()).denyPermissions("android.permission.RECORD_AUDIO");
        init();
        assertEquals(Arrays.asList("initFailure 请在AndroidManifest.xml中配置android.permission.RECORD_AUDIO权限"), calls);
    }

    @Test
    public void payReachesCoreUnpaid() throws Exception {
        install("core.jar");
        init();
        sdk.pay(game, "o-2", 30, "gems", "300 gems", "", "", this);
        // Index 2 follows initSuccess and loginSuccess; the amount 30 comes back printed as 30.0.
        assertEquals("payError 未支付: o-2 30.0", calls.get(2));
    }

    @Test
    public void roleReachesCoreAndNullIsRefused() throws Exception {
        install("core.jar");
        init();
        RoleInfo role = new RoleInfo();
        role.roleName = "Ayla";
        sdk.submitRoleInfo(role);
        // A null role is refused with a toast and does not replace the role already stored.
        sdk.submitRoleInfo(null);
        assertEquals("游戏角色信息不能为空", ShadowToast.getTextOfLatestToast());
        assertEquals("Ayla", sdk.extend("getRoleName"));
        assertNull(sdk.extend("unknown"));
    }

    @Test
    public void logoutNotifiesGame() throws Exception {
        install("core.jar");
        init();
        sdk.registerOnLogoutNotifyListener(this);
        sdk.logout();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("onLogout", calls.get(2));
        // After logout the core no longer reports a user id.
        assertNull(sdk.extend("getUserId"));
    }

    @Test
    public void exitCallsOnExitAndWithoutCoreEndsGame() throws Exception {
        // Without any core, exit still calls onExit, then finishes the activity and kills the
        // process.
        sdk.exit(game, this);
        assertEquals(Arrays.asList("onExit"), calls);
        assertTrue(game.isFinishing() && ShadowProcess.wasKilled(Process.myPid()));
        install("core.jar");
        init();
        sdk.exit(game, this);
        assertEquals("onExit", calls.get(calls.size() - 1));
    }

    /**
     * Each callback below records its tag plus any argument, e.g. "payError " followed by the
     * message.
     */
    public void initSuccess() {
        calls.add("initSuccess");
    }

    public void initFailure(String msg) {
        calls.add("initFailure " + msg);
    }

    public void loginSuccess(String userId) {
        calls.add("loginSuccess " + userId);
    }

    public void loginError(String msg) {
        calls.add("loginError " + msg);
    }

    public void onLogout() {
        calls.add("onLogout");
    }

    public void payError(String msg) {
        calls.add("payError " + msg);
    }

    public void onExit() {
        calls.add("onExit");
    }
}
