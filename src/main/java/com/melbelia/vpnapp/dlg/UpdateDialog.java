/*
 * Dialog-styled activity that announces a newer version using the shared message layout. Its
 * static openStore is also used by RateDialog. Neither button writes any state, so both only close
 * the dialog, the update button after opening the store.
 */
package com.melbelia.vpnapp.dlg;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.melbelia.vpnapp.R;

import locale.LocaleAwareActivity;

/**
 * Says that a newer version exists. Update opens the app's store page; either button returns.
 */
public class UpdateDialog extends LocaleAwareActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Outside touches do not dismiss it.
        setFinishOnTouchOutside(false);
        setContentView(R.layout.dialog_message);
        ((TextView) findViewById(R.id.lblTitle)).setText(R.string.update_title);
        ((TextView) findViewById(R.id.lblDesc)).setText(R.string.update_desc);
        TextView btnSubmit = findViewById(R.id.btnSubmit);
        btnSubmit.setText(R.string.update);
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openStore(UpdateDialog.this);
                finish();
            }
        });
        findViewById(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Opens the app's page in the Play Store app, or on the web when that cannot be started.
     */
    static void openStore(LocaleAwareActivity activity) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName()));
            // Pinning the intent to the Play Store package makes startActivity throw
            // ActivityNotFoundException when that app is missing, which selects the web fallback.
            intent.setPackage("com.android.vending");
            activity.startActivity(intent);
        } catch (Exception e) {
            // Exceptions from this fallback reach the caller.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName())));
        }
    }
}
