/*
 * Shows a backend page in a WebView inside a dialog-styled activity that has only an accept
 * button. Title, page and preference key are instance fields, so a subclass can replace them in
 * its constructor before onCreate reads them. Accepting stores false under the key, sets RESULT_OK
 * and finishes.
 */
package com.melbelia.vpnapp.dlg;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.melbelia.vpnapp.R;
import com.melbelia.vpnapp.cfg.AppConfig;
import com.melbelia.vpnapp.cfg.AppKeys;
import com.melbelia.vpnapp.retf.ApiConfig;

import locale.LocaleAwareActivity;

/**
 * Shows the privacy page of the backend. Accepting records it and returns RESULT_OK.
 */
public class PrivacyDialog extends LocaleAwareActivity {

    /** The page's title and endpoint, and the key that records its acceptance; TermsDialog sets its own. */
    int title = R.string.privacy_title;
    /**
     * The URL loaded into the WebView is whatever ApiConfig.getData returns for this endpoint.
     */
    ApiConfig.ApiEndpoint page = ApiConfig.ApiEndpoint.privacy;
    String acceptedKey = AppKeys.needShowPrivacy;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Outside touches do not dismiss it, and the cancel button is hidden below.
        setFinishOnTouchOutside(false);
        setContentView(R.layout.dialog_message);
        ((TextView) findViewById(R.id.lblTitle)).setText(title);
        findViewById(R.id.lblDesc).setVisibility(View.GONE);
        WebView webView = findViewById(R.id.webView);
        webView.setVisibility(View.VISIBLE);
        webView.loadUrl(ApiConfig.getData(page));
        findViewById(R.id.btnCancel).setVisibility(View.GONE);
        TextView btnSubmit = findViewById(R.id.btnSubmit);
        btnSubmit.setText(R.string.accept);
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Accepting clears the flag rather than setting it, so a later read of this key
                // gives false.
                AppConfig.putBoolean(acceptedKey, false);
                setResult(RESULT_OK);
                finish();
            }
        });
    }
}
