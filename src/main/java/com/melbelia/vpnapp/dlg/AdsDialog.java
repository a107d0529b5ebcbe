/*
 * Shows one configured ad in a dialog-styled activity. The ad's title, description, banner URL,
 * action and target all come from AppConfig.getData(...).getAds(). The title, description, image
 * and submit button all call openAd, and cancel closes the dialog with RESULT_CANCELED. openAd
 * sets the shared static AppConfig.isClicked flag. onCreate clears that flag and onResume reads
 * it, so when the user comes back from the store or browser the dialog closes itself through
 * onBackPressed.
 */
package com.melbelia.vpnapp.dlg;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.melbelia.vpnapp.R;
import com.melbelia.vpnapp.cfg.AppConfig;

import locale.LocaleAwareActivity;

public class AdsDialog extends LocaleAwareActivity {

    public TextView lblTitle;
    public TextView lblDesc;
    public ImageView imgAds;
    public TextView btnSubmit;
    public TextView btnCancel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Reset on every create, so a click left over from an earlier dialog does not close this
        // one as soon as it resumes.
        AppConfig.isClicked = false;

        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Touches outside the window are ignored, so only cancel, back or an ad action can close
        // the dialog.
        setFinishOnTouchOutside(false);
        // Both the support and framework variants ask for no title, and both calls must come
        // before setContentView for the window feature to apply.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_ads);

        initView();
    }

    @Override
    public void onResume() {
        super.onResume();

        // True only after openAd ran. For the market and website actions the user left for another
        // app, so coming back here closes the dialog with RESULT_CANCELED.
        if (AppConfig.isClicked) {
            onBackPressed();
        }
    }

    private void initView() {
        // title
        lblTitle = findViewById(R.id.lblTitle);
        // The ads entry is read again for each field instead of being cached, so each view shows
        // whatever AppConfig returns at that moment.
        lblTitle.setText(AppConfig.getData(getApplicationContext()).getAds().getTitle());
        lblTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openAd();
            }
        });

        // desc
        lblDesc = findViewById(R.id.lblDesc);
        lblDesc.setText(AppConfig.getData(getApplicationContext()).getAds().getDesc());
        lblDesc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openAd();
            }
        });

        // image
        imgAds = findViewById(R.id.imgAds);
        imgAds.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openAd();
            }
        });
        // Glide loads the banner URL asynchronously, and the load is tied to this activity's
        // lifecycle.
        Glide.with(this).load(AppConfig.getData(getApplicationContext()).getAds().getBanner()).into(imgAds);

        // btnSubmit
        btnSubmit = findViewById(R.id.btnSubmit);
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openAd();
            }
        });

        // btnCancel
        btnCancel = findViewById(R.id.btnCancel);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel gives the caller the same empty RESULT_CANCELED intent as a back press,
                // without marking the ad as clicked.
                Intent returnIntent = new Intent();
                setResult(RESULT_CANCELED, returnIntent);
                finish();
            }
        });
    }

    /**
     * Marks the ad as clicked first, so onResume can close the dialog after the user returns. It
     * then acts on the action string. An action that matches no case only sets the flag and leaves
     * the dialog open.
     */
    private void openAd() {
        AppConfig.isClicked = true;
        String action = AppConfig.getData(getApplicationContext()).getAds().getAction();
        switch (action) {
            // "open_app" means the ad points to this app itself, so the dialog just closes with
            // RESULT_CANCELED.
            case "open_app":
                Intent returnIntent = new Intent();
                setResult(RESULT_CANCELED, returnIntent);
                finish();

                break;

            case "open_market":
                String target = AppConfig.getData(getApplicationContext()).getAds().getTarget();
                // First tries the market URI pinned to the Play Store package. If startActivity
                // throws, the same URI is sent again without a package, so any app that handles it
                // can open it. With no such app, the dialog stays open.
                try {
                    Uri uri = Uri.parse("market://details?id=" + target);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    intent.setPackage("com.android.vending");
                    startActivity(intent);
                } catch (Exception ex) {
                    Uri uri = Uri.parse("market://details?id=" + target);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException ignored) {
                    }
                }

                break;

            case "open_website":
                // For websites the target must be a full URL, because it is parsed as given with
                // no prefix.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(AppConfig.getData(getApplicationContext()).getAds().getTarget()));
                // finish only takes effect after this click handler returns, so the browser intent
                // below still starts from this activity.
                finish();
                startActivity(intent);

                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // This is the same RESULT_CANCELED close used by cancel, and it is also the path onResume
        // takes after an ad click.
        Intent returnIntent = new Intent();
        setResult(RESULT_CANCELED, returnIntent);
        finish();
    }
}
