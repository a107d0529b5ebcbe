/*
 * Shows a connecting dialog for 5000 ms, then closes it and opens ReportActivity with CLEAR_TOP
 * and a custom fade-and-slide transition. While open, it stores itself in the shared static
 * AppConfig.activity.
 */
package com.melbelia.vpnapp.dlg;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;

import com.melbelia.vpnapp.R;
import com.melbelia.vpnapp.acts.ReportActivity;
import com.melbelia.vpnapp.cfg.AppConfig;

import locale.LocaleAwareActivity;

public class ConnectDialog extends LocaleAwareActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setFinishOnTouchOutside(false);
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_connect);


        // Exposes this dialog to other code through a static field. The field keeps pointing at it
        // after it finishes until something overwrites it.
        AppConfig.activity = this;

        // A Handler with no arguments uses the main thread's looper here. Nothing removes the
        // posted runnable, so it runs 5000 ms later whether or not the dialog is still showing.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();

                Intent intent = new Intent(ConnectDialog.this, ReportActivity.class);
                // If ReportActivity is already in the task, the activities above it are cleared
                // and that instance comes to the front instead of a second one.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                // Called right after startActivity, so the two animations apply to this switch
                // only.
                overridePendingTransition(R.anim.fading, R.anim.move_right_out);
            }
        }, 5000);

    }

}
