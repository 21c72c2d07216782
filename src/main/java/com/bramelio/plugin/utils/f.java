/*
 * Holds toast settings for T, which makes the Toast without showing it; skipping r or b leaves
 * null text or a duration of 0, which is Toast.LENGTH_SHORT.
 */
package com.bramelio.plugin.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Builds a toast: new f(context).r(text).b(duration).T().show().
 */
public final class f {
    private final Context context;
    private CharSequence text;
    private int duration;

    public f(Context context) {
        this.context = context;
    }

    public f r(CharSequence text) {
        this.text = text;
        return this;
    }

    public f b(int duration) {
        this.duration = duration;
        return this;
    }

    public Toast T() {
        return Toast.makeText(context, text, duration);
    }
}
