/*
 * Lets the user pick English ("en") or Farsi ("fa") in an RTL or LTR layout. The pick is saved
 * under AppKeys.lang and applied with LocaleAwareActivity's setLanguage before the dialog closes.
 * isLangChangedNow is reset to "0" each time the dialog opens and set to "1" by a pick or by
 * onBeforeLocaleChanged, so it shows whether this visit changed the language. isLangChanged stays
 * "1" after any pick.
 */
package com.melbelia.vpnapp.dlg;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.melbelia.vpnapp.R;
import com.melbelia.vpnapp.cfg.AppConfig;
import com.melbelia.vpnapp.cfg.AppKeys;

import locale.LocaleAwareActivity;

public class LanguageDialog extends LocaleAwareActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (AppConfig.isRtl()) {
            setContentView(R.layout.dialog_language_rtl);
        } else {
            setContentView(R.layout.dialog_language_ltr);
        }

        initView();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void initView() {

        // Cleared on open, so closing with imgClose leaves "0" and callers can tell nothing
        // changed.
        AppConfig.putString(AppKeys.isLangChangedNow, "0");
        findViewById(R.id.imgClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              finish();
            }
        });
        findViewById(R.id.item_eng).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All three keys are written before setLanguage, so they already hold the new
                // values when the locale change hooks run.
                AppConfig.putString(AppKeys.isLangChanged, "1");
                AppConfig.putString(AppKeys.isLangChangedNow, "1");
                AppConfig.putString(AppKeys.lang, "en");
                // The locale is applied first and the dialog closed afterwards through the
                // onBackPressed override.
                setLanguage("en");
                onBackPressed();
            }
        });
        findViewById(R.id.item_fa).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppConfig.putString(AppKeys.isLangChanged, "1");
                AppConfig.putString(AppKeys.isLangChangedNow, "1");
                AppConfig.putString(AppKeys.lang, "fa");
                setLanguage("fa");
                onBackPressed();
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        finish();
    }

    @Override
    public void onBeforeLocaleChanged() {
        super.onBeforeLocaleChanged();

        // Sets the flag again on the locale change path itself, so it is "1" whenever a locale
        // change starts from this activity.
        AppConfig.putString(AppKeys.isLangChangedNow, "1");
    }

    @Override
    public void onAfterLocaleChanged() {
        super.onAfterLocaleChanged();

    }
}
