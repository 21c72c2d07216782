/*
 * init must run first, because it sets the context and the main-thread handler that sendBroadcast
 * uses. registerReceiver then adds receivers, and each matching broadcast is queued on the main
 * looper.
 */
package com.c3733.sdk.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Broadcasts within the process: each intent goes, on the main thread, to the receivers whose
 * filter matches it.
 */
public final class LightBroadcastManager {
    private static final LightBroadcastManager INSTANCE = new LightBroadcastManager();
    /**
     * A receiver registered again keeps only its newest filter.
     */
    private final Map<BroadcastReceiver, IntentFilter> receivers = new LinkedHashMap<>();
    private Context context;
    private Handler handler;

    public static LightBroadcastManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
        // Bound to the main looper, so receivers run on the main thread whichever thread sends.
        this.handler = new Handler(Looper.getMainLooper());
    }

    public synchronized void registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        receivers.put(receiver, filter);
    }

    public synchronized void sendBroadcast(final Intent intent) {
        for (final Map.Entry<BroadcastReceiver, IntentFilter> entry : receivers.entrySet()) {
            // IntentFilter.match returns a negative code when the intent fails the filter, e.g.
            // when its action differs.
            if (entry.getValue().match(null, intent, false, "LightBroadcast") >= 0) {
                // The receiver is posted rather than called, so it runs after sendBroadcast
                // returns and outside its lock.
                handler.post(() -> entry.getKey().onReceive(context, intent));
            }
        }
    }
}
