package com.melbelia.vpnapp.dlg;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.melbelia.vpnapp.R;

import locale.LocaleAwareActivity;

/**
 * Tells the user that the app does not run on a rooted device. Closing it returns to the splash,
 * which closes the task.
 */
public class RootDialog extends LocaleAwareActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setFinishOnTouchOutside(false);
        setContentView(R.layout.dialog_message);
        ((TextView) findViewById(R.id.lblTitle)).setText(R.string.root_title);
        ((TextView) findViewById(R.id.lblDesc)).setText(R.string.root_desc);
        findViewById(R.id.btnCancel).setVisibility(View.GONE);
        TextView btnSubmit = findViewById(R.id.btnSubmit);
        btnSubmit.setText(R.string.close);
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
