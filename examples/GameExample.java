/*
 * Drives the game SDK through one session as a game would. It sets up a Robolectric activity,
 * places core.jar in the folder DexLoader loads from, then calls, on one GameSDK instance and in
 * this order: init, login, both forms of pay, role submission, extend, meta data, logout and exit.
 * The test class is itself every listener, so each callback prints its name and argument, and the
 * output shows which callbacks arrived and in what order.
 */
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.c3733.sdk.GameSDK;
import com.c3733.sdk.entity.MetaData;
import com.c3733.sdk.listener.OnExitListener;
import com.c3733.sdk.listener.OnInitListener;
import com.c3733.sdk.listener.OnLoginListener;
import com.c3733.sdk.listener.OnLogoutNotifyListener;
import com.c3733.sdk.listener.OnPaymentListener;
import com.c3733.sdk.params.PayParams;
import com.c3733.sdk.params.RoleInfo;
import com.c3733.sdk.utils.DexLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * A game's use of the game SDK, hosted by Robolectric. Every listener call is printed.
 */
@RunWith(RobolectricTestRunner.class)
public class GameExample implements OnInitListener, OnLoginListener, OnLogoutNotifyListener, OnPaymentListener, OnExitListener {
    @Test
    public void play() throws Exception {
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        shadowOf(game.getApplication()).grantPermissions("android.permission.RECORD_AUDIO");
        // The game ships the platform's core, which the SDK loads from its libs folder.
        Files.copy(Paths.get("target/core.jar"), new File(DexLoader.getLibsDir(game), "core.jar").toPath());
        GameSDK sdk = GameSDK.defaultSDK();

        sdk.init(game, this);
        sdk.login(game, this); // waits for the core's init to succeed
        // idle() runs the tasks queued on the main looper, which is where LightBroadcastManager
        // posts each delivery, so callbacks carried by such broadcasts can only arrive here.
        shadowOf(Looper.getMainLooper()).idle();
        sdk.pay(game, new PayParams("order-1", 6.0, "60 gems", "a bag of gems", "attach-1", "cb-1"), this);
        // The flat form takes the same six values in PayParams' constructor order; here that is
        // order "order-2" for 30.0.
        sdk.pay(game, "order-2", 30.0, "300 gems", "a chest of gems", "attach-2", "cb-2", this);
        RoleInfo role = new RoleInfo();
        role.roleId = "r-7";
        role.roleName = "Ayla";
        role.roleLevel = 12;
        role.serverId = "s-1";
        role.serverName = "Dawn";
        sdk.submitRoleInfo(role);
        System.out.println("extend getUserId: " + sdk.extend("getUserId"));
        System.out.println("extend getRoleName: " + sdk.extend("getRoleName"));
        System.out.println("extend unknown: " + sdk.extend("unknown"));
        MetaData metaData = new MetaData();
        sdk.setMetaData(metaData);
        System.out.println("getMetaData returns what was set: " + (sdk.getMetaData() == metaData));
        // Registered before logout so that a logout notice, let through by the idle below, has a
        // listener to reach.
        sdk.registerOnLogoutNotifyListener(this);
        sdk.logout();
        shadowOf(Looper.getMainLooper()).idle();
        sdk.exit(game, this);
    }

    /**
     * Each callback prints its own name, so the output can be matched to the calls above.
     */
    public void initSuccess() {
        System.out.println("initSuccess");
    }

    public void initFailure(String msg) {
        System.out.println("initFailure: " + msg);
    }

    public void loginSuccess(String userId) {
        System.out.println("loginSuccess: " + userId);
    }

    public void loginError(String msg) {
        System.out.println("loginError: " + msg);
    }

    public void onLogout() {
        System.out.println("onLogout");
    }

    public void payError(String msg) {
        System.out.println("payError: " + msg);
    }

    public void onExit() {
        System.out.println("onExit");
    }
}
