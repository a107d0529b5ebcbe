/*
 * Shows the chosen server's IP and flag in an RTL or LTR layout, reading AppKeys.privateIp and
 * AppKeys.privateFlag from AppConfig storage with fallbacks when they are missing. Closing the
 * dialog by cancel or back sets the static AppConfig.isFromIP flag for other code to read, and the
 * ads container stays hidden.
 */
package com.melbelia.vpnapp.dlg;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.melbelia.vpnapp.R;
import com.melbelia.vpnapp.cfg.AppConfig;
import com.melbelia.vpnapp.cfg.AppKeys;

import locale.LocaleAwareActivity;

public class IpDialog extends LocaleAwareActivity {

    public ImageView imgFlag;
    public TextView lblTitle;
    public TextView btnCancel;
    public LinearLayout relAds;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setFinishOnTouchOutside(false);
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Both layout variants must contain the same view ids, because initView finds every view
        // by id whichever layout is set.
        if (AppConfig.isRtl()) {
            setContentView(R.layout.dialog_ip_rtl);
        } else {
            setContentView(R.layout.dialog_ip_ltr);
        }

        initView();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void initView() {

        AppConfig.showLog("ip dialog shown");
// image
        imgFlag = findViewById(R.id.imgFlag);
        // ads
        relAds = findViewById(R.id.relAds);
        relAds.setVisibility(View.GONE);
        // title
        lblTitle = findViewById(R.id.lblTitle);
        // With no stored IP, the title shows the lbl_your_servers_ip string instead.
        lblTitle.setText(AppConfig.getString(AppKeys.privateIp, getString(R.string.lbl_your_servers_ip)));

        // btnCancel
        btnCancel = findViewById(R.id.btnCancel);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel sets the flag but no result, while back also sets RESULT_CANCELED.
                AppConfig.isFromIP = true;
                finish();
            }
        });
        // The stored flag code defaults to "fast" when absent. AppConfig.getFlagByCode turns the
        // code into something Glide can load into imgFlag.
        Glide.with(this).load(AppConfig.getFlagByCode(AppConfig
                .getString(AppKeys.privateFlag, "fast"))).into(imgFlag);


    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        setResult(RESULT_CANCELED, new Intent());
        AppConfig.isFromIP = true;
        finish();
    }
}
