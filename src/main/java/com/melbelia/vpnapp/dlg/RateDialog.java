/*
 * Dialog-styled activity that asks for a rating using the shared message layout, with its title
 * and description taken from resources. Both buttons set AppConfig.rateShown and finish; the rate
 * button first opens the store through UpdateDialog.openStore. The flag lives only in a static
 * field, so it resets when the process restarts, unlike a preference.
 */
package com.melbelia.vpnapp.dlg;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.melbelia.vpnapp.R;
import com.melbelia.vpnapp.cfg.AppConfig;

import locale.LocaleAwareActivity;

/**
 * Asks for a rating. Rate opens the app's store page; either choice marks the dialog as shown.
 */
public class RateDialog extends LocaleAwareActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Outside touches do not dismiss it.
        setFinishOnTouchOutside(false);
        setContentView(R.layout.dialog_message);
        ((TextView) findViewById(R.id.lblTitle)).setText(R.string.rate_title);
        ((TextView) findViewById(R.id.lblDesc)).setText(R.string.rate_desc);
        TextView btnSubmit = findViewById(R.id.btnSubmit);
        btnSubmit.setText(R.string.rate);
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is set before the store is opened, so it holds even if opening fails.
                AppConfig.rateShown = true;
                UpdateDialog.openStore(RateDialog.this);
                finish();
            }
        });
        findViewById(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppConfig.rateShown = true;
                finish();
            }
        });
    }
}
