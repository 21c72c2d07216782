/*
 * Runs the payment plug-in as a merchant app would. It marks the plug-in inited, routes failures
 * to printing, and checks one order both as a request string and as parsed RequestParams. It then
 * opens the pay-method screen and prints each of its lines.
 */
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bramelio.plugin.api.a;
import com.bramelio.plugin.manager.cache.MessageCache;
import com.bramelio.plugin.manager.route.MerchantRouteManager;
import com.bramelio.plugin.manager.route.dto.RequestParams;
import com.bramelio.plugin.presenter.PayMethodActivity;
import com.bramelio.plugin.utils.e;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * A merchant app's use of the payment plug-in, hosted by Robolectric.
 */
@RunWith(RobolectricTestRunner.class)
public class PayExample {
    @Test
    public void pay() {
        Thread.currentThread().setName("main"); // Android's name for the main thread
        Activity merchant = Robolectric.buildActivity(Activity.class).setup().get();
        shadowOf(merchant.getApplication()).grantPermissions("android.permission.INTERNET",
                "android.permission.ACCESS_NETWORK_STATE", "android.permission.READ_PHONE_STATE");
        // The inited flag is the merchant's to set, and PayPluginTest expects a refusal without a
        // toast while it is false.
        MessageCache.getInstance().setInitedFlag(true);
        MerchantRouteManager.getInstance().setCallback((code, msg) -> System.out.println("merchant told: " + code + " " + msg));

        a plugin = new a();
        // payChannelType=13 is WECHAT_PLUGIN_PAY's code in TRANS_TYPE, and mhtOrderAmt stays the
        // string "600".
        String request = "appId=150753086263684&mhtOrderNo=20261219001&mhtOrderName=金币礼包&mhtOrderType=01"
                + "&mhtCurrencyType=156&mhtOrderAmt=600&mhtOrderDetail=600金币&mhtOrderStartTime=20261219120000"
                + "&notifyUrl=http://localhost/notify&mhtCharset=UTF-8&payChannelType=13";
        System.out.println("request string: " + plugin.a(merchant, request));
        // e.q sets each field named by a key, so the same order can be edited one field at a time
        // before the next check.
        RequestParams params = e.q(request);
        params.mhtOrderNo = "20261219002";
        // Blanking notifyUrl shows how the check treats a missing callback address; the latest
        // toast text is printed with the result.
        params.notifyUrl = "";
        System.out.println("RequestParams without notifyUrl: " + plugin.a(merchant, params) + ", toast: " + ShadowToast.getTextOfLatestToast());
        params.notifyUrl = "http://localhost/notify";
        System.out.println("RequestParams: " + plugin.a(merchant, params));

        plugin.a();
        Intent started = shadowOf(merchant).getNextStartedActivity();
        // The started intent is replayed into a real PayMethodActivity, which reads the order from
        // its PRE_SIGN_STR extra.
        ViewGroup content = Robolectric.buildActivity(PayMethodActivity.class, started).setup().get().findViewById(android.R.id.content);
        ViewGroup screen = (ViewGroup) content.getChildAt(0);
        System.out.println("opened " + started.getComponent().getShortClassName() + ":");
        for (int i = 0; i < screen.getChildCount(); i++) {
            // Button extends TextView, so the cast holds for the order line and for every
            // TRANS_TYPE button; with this order the lines are "金币礼包 600", WECHAT_WAP_PAY,
            // WECHAT_PLUGIN_PAY, QQ_PAY.
            System.out.println("  " + ((TextView) screen.getChildAt(i)).getText());
        }
    }
}
