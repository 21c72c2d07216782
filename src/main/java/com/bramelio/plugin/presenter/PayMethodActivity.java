/*
 * Builds its screen in code from the RequestParams in the PRE_SIGN_STR extra: one text line of
 * order name and amount, then one button per TRANS_TYPE.
 */
package com.bramelio.plugin.presenter;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bramelio.plugin.conf.code.TRANS_TYPE;
import com.bramelio.plugin.manager.route.dto.RequestParams;

/**
 * Shows the order and the pay methods. Paying through a channel is not in this build: a choice
 * goes no further.
 */
public class PayMethodActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The starting intent must carry this extra; without it params is null and the order line
        // throws.
        RequestParams params = (RequestParams) getIntent().getSerializableExtra("PRE_SIGN_STR");
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView order = new TextView(this);
        order.setText(params.mhtOrderName + " " + params.mhtOrderAmt);
        layout.addView(order);
        // Buttons follow the enum's declaration order and get no click listener.
        for (TRANS_TYPE type : TRANS_TYPE.values()) {
            Button method = new Button(this);
            method.setText(type.name());
            layout.addView(method);
        }
        setContentView(layout);
    }
}
