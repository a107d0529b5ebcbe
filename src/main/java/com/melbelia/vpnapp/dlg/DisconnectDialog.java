/*
 * Asks the user to confirm a VPN disconnect, then stops the VPN while trying to show an
 * interstitial for the SDKUtils.place_dc placement. When SDKUtils.dtDc is true, submit requests
 * the ad and polls for it with a 30-second timer. Otherwise it stops the VPN directly and calls
 * callBack. callBack stops the VPN once more after 2000 ms and finishes with RESULT_OK and
 * "result" 200, guarded by the static AppConfig.isDcCallBacked. The instance flags isClicked,
 * shown, userExit and isWaiting coordinate the timer, the global ad listener and the user leaving
 * the app.
 */
package com.melbelia.vpnapp.dlg;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.fyber.fairbid.ads.ImpressionData;
import com.fyber.fairbid.ads.Interstitial;
import com.fyber.fairbid.ads.interstitial.InterstitialListener;
import com.melbelia.vpnapp.R;
import com.melbelia.vpnapp.cfg.AppConfig;
import com.melbelia.vpnapp.cfg.AppKeys;
import com.melbelia.vpnapp.utl.SDKUtils;
import com.dorralor.NGManager;
import com.dorralor.NGParser;

import locale.LocaleAwareActivity;

public class DisconnectDialog extends LocaleAwareActivity {

    public TextView btnSubmit;
    public TextView btnCancel;
    public LinearLayout relAds;
    public boolean isCalledBack = false;
    /**
     * Set once submit is pressed. After that, back runs callBack instead of cancelling, and
     * leaving the app counts as an exit.
     */
    public boolean isClicked = false;

    /**
     * Set when the user leaves after confirming but before any ad showed. It stops timer ticks,
     * checkAndShow and onFinish from doing anything more.
     */
    public boolean userExit = false;

    /**
     * Becomes true when the ad starts showing, either from the listener's onShow or just before
     * Interstitial.show in checkAndShow.
     */
    public boolean shown = false;

    /**
     * True from the first timer tick until onFinish runs without an exit. It tells onUserLeaveHint
     * that a running timer needs cancelling.
     */
    public boolean isWaiting = false;

    /**
     * Created only by checkAd, so it stays null until submit takes the ad path.
     */
    public CountDownTimer countDownTimer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setFinishOnTouchOutside(false);
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_disconnect);

        initView();
    }

    @Override
    public void onUserLeaveHint() {
        super.onUserLeaveHint();

        // isWaiting is only set from inside the timer, so countDownTimer is non-null here. Any
        // exception from cancel is ignored.
        if (isWaiting) {
            try {
                countDownTimer.cancel();
            } catch (Exception ignored) {

            }
        }

        // The user left after confirming and before the ad showed. A stop is scheduled for
        // automaticDcDelayedNew ms later that also closes the dialog, and the whole task is
        // removed right away.
        if (isClicked && !shown) {
            userExit = true;
            dcAutomaticallyDelayedNew(true);

            AppConfig.leftApp();
            finishAndRemoveTask();
        }

    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onDestroy() {
        // The interstitial listener is global; a finished dialog takes its own off it.
        Interstitial.setInterstitialListener(null);
        super.onDestroy();
    }

    private void initView() {

        // Resets both the static and instance flags, so every new dialog starts from the
        // unconfirmed state with the confirm view visible and the progress view hidden.
        AppConfig.isDcShown = false;
        isClicked = false;
        userExit = false;
        shown = false;
        findViewById(R.id.containerRecyclerViewB).setVisibility(View.VISIBLE);
        findViewById(R.id.containerProgressbar).setVisibility(View.GONE);
        relAds = findViewById(R.id.relAds);
        relAds.setVisibility(View.GONE);
        isCalledBack = false;


        // btnSubmit
        btnSubmit = findViewById(R.id.btnSubmit);
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cleared so that callBack's one-time guard lets this confirmation schedule its
                // stop.
                AppConfig.isDcCallBacked = false;

                isClicked = true;

                NGParser.setVpnDNN(getApplicationContext());

                NGParser.setUserDC(getApplicationContext(), "1");
                NGParser.setActivityState(getApplicationContext(), "1");
                NGManager.INSTANCE.stopJobUser();
                // Ad path: the progress view replaces the buttons while the timer polls. It ends
                // either in callBack or in a delayed stop after the ad is shown.
                if (SDKUtils.dtDc(getApplicationContext())) {
                    loadAfterDisconnect();
                    findViewById(R.id.containerRecyclerViewB).setVisibility(View.GONE);
                    findViewById(R.id.containerProgressbar).setVisibility(View.VISIBLE);
                } else {
                    findViewById(R.id.containerRecyclerViewB).setVisibility(View.GONE);
                    findViewById(R.id.containerProgressbar).setVisibility(View.VISIBLE);
                    // On the direct path the VPN is stopped and vpnStatus set to "0" right away.
                    // callBack then repeats the stop 2000 ms later and finishes.
                    if (!AppConfig.isDcCallBacked) {
                        try {
                            NGParser.setUserDC(getApplicationContext(), "1");
                            NGParser.setActivityState(getApplicationContext(), "1");
                            AppConfig.showLog("dc dcAutomatically");
                            AppConfig.stopV2(getApplicationContext());
                            AppConfig.putString(AppKeys.vpnStatus, "0");
                            callBack();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }


                }
            }
        });

        // btnCancel
        btnCancel = findViewById(R.id.btnCancel);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel before confirming leaves the VPN untouched and returns RESULT_CANCELED.
                Intent returnIntent = new Intent();
                setResult(RESULT_CANCELED, returnIntent);
                finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // After confirmation, back no longer cancels. It asks callBack to finish, which schedules
        // at most one stop-and-finish.
        if (isClicked) {
            callBack();
        } else {
            super.onBackPressed();

            setResult(RESULT_CANCELED, new Intent());
            finish();
        }
    }

    /**
     * Called only when dtDc was true at submit, so the inner check normally requests the ad.
     * checkAd then starts polling for it.
     */
    private void loadAfterDisconnect() {
        try {

            shown = false;
            if (SDKUtils.dtDc(getApplicationContext())) {
                request_dt();
                AppConfig.showToastShort(getApplicationContext(), "Dt requested Dc");
            }
            checkAd();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void request_dt() {
        // The loaded flag is cleared before the new request, so a load left from an earlier
        // request is not taken as this one.
        SDKUtils.isDcLoaded_dt = false;
        Interstitial.request(SDKUtils.place_dc);

        Interstitial.setInterstitialListener(new InterstitialListener() {
            @Override
            public void onAvailable(@NonNull String placementId) {

            }

            @Override
            public void onUnavailable(@NonNull String placementId) {

            }

            @Override
            public void onShow(@NonNull String placementId, @NonNull ImpressionData impressionData) {
                // Events for other placements are ignored. Setting shown here also makes further
                // ticks stop trying to show the ad.
                if (placementId.equals(SDKUtils.place_dc)) {
                    shown = true;
                }
            }


            @Override
            public void onShowFailure(@NonNull String placementId, @NonNull ImpressionData impressionData) {
                // If the ad fails to show, the disconnect still completes and the dialog closes
                // through callBack.
                if (placementId.equals(SDKUtils.place_dc)) {
                    AppConfig.showToastShort(getApplicationContext(), "Dt Dc onShowFailure");
                    callBack();
                }
            }

            @Override
            public void onClick(@NonNull String s) {

            }

            @Override
            public void onHide(@NonNull String s) {

            }

            @Override
            public void onRequestStart(@NonNull String placementId, @NonNull String requestKey) {

            }
        });
    }

    /**
     * AppConfig.isDcCallBacked is set as the runnable is scheduled, so later calls, such as more
     * back presses, schedule no second stop and finish.
     */
    private void callBack() {
        try {
            if (!AppConfig.isDcCallBacked) {
                AppConfig.isDcCallBacked = true;
                new Handler(getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        AppConfig.isDcCallBacked = true;
                        AppConfig.isDisconnect = true;
                        // vpnStatus and taskStatus are written before stopV2, so they read as
                        // disconnected even if stopV2 throws.
                        AppConfig.putString(AppKeys.vpnStatus, "0");
                        AppConfig.putBoolean(AppKeys.taskStatus, false);

                        try {
                            AppConfig.stopV2(getApplicationContext());
                            AppConfig.putString(AppKeys.vpnStatus, "0");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        Intent returnIntent = new Intent();
                        // RESULT_OK with the extra "result" = 200 is how the caller learns the
                        // disconnect finished, as opposed to the empty RESULT_CANCELED of a
                        // cancel.
                        returnIntent.putExtra("result", 200);
                        setResult(RESULT_OK, returnIntent);
                        finish();

                    }
                }, 2000);
            }
        } catch (Exception ignored) {
            // If scheduling itself throws, the dialog finishes at once with the same success
            // result and runs no delayed stop.
            Intent returnIntent = new Intent();
            returnIntent.putExtra("result", 200);
            setResult(RESULT_OK, returnIntent);
            finish();
        }

    }

    /**
     * After automaticDcDelayedNew ms (9000, so 9 s) the runnable acts only if vpnStatus is still
     * "1". It stops the VPN and, when the parameter is true, closes with RESULT_OK. If the status
     * is already "0", nothing happens. The parameter hides the field of the same name.
     */
    private void dcAutomaticallyDelayedNew(boolean isCalledBack) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (AppConfig.getString(AppKeys.vpnStatus, "0").equals("1")) {
                    try {
                        AppConfig.showLog("dc dcAutomaticallyDelayed");
                        AppConfig.putString(AppKeys.vpnStatus, "0");

                        NGParser.setUserDC(getApplicationContext(), "1");
                        NGParser.setActivityState(getApplicationContext(), "1");
                        AppConfig.stopV2(getApplicationContext());

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (isCalledBack) {
                        close();
                    }
                }
            }
        }, automaticDcDelayedNew);
    }

    private void close() {
        // Gives the same success result as callBack, but with no delay and no stop of its own.
        Intent returnIntent = new Intent();
        returnIntent.putExtra("result", 200);
        setResult(RESULT_OK, returnIntent);
        finish();
    }

    /////////////////   check ad
    public int automaticDcDelayedNew = 9000;

    private void checkAd() {

        // A 30000 ms run with 1000 ms ticks polls about 30 times, once a second, for a loaded ad
        // before onFinish decides.
        countDownTimer = new CountDownTimer(30000, 1000) {
            int counter = 1;

            public void onTick(long millisUntilFinished) {
                isWaiting = true;
                // Once the user has left, the next tick cancels the timer, so onFinish never runs.
                if (!userExit) {
                    try {
                        if (!shown) {
                            checkAndShow(false);
                        }


                        counter++;
                    } catch (Exception ex) {
                        AppConfig.showLog("countDownTimer ex : " + ex.getMessage());
                        // An exception in a tick jumps straight to the final decision in onFinish.
                        onFinish();
                    }
                } else {

                    countDownTimer.cancel();
                }

            }

            public void onFinish() {

                // This is the last chance at the end of the run. A loaded ad is shown; otherwise a
                // toast appears and callBack closes the dialog. If the ad already showed, callBack
                // just makes sure the dialog finishes.
                boolean flag = SDKUtils.isDtLoaded(SDKUtils.place_dc);
                if (!userExit) {
                    isWaiting = false;
                    if (!shown) {
                        if (flag) {
                            checkAndShow(true);
                        } else {
                            SDKUtils.showDcToast(getApplicationContext());
                            callBack();
                        }
                    } else {
                        callBack();
                    }
                }
            }

        }.start();
    }

    private void checkAndShow(boolean finish) {
        if (!userExit) {
            // When the ad is ready, the 9000 ms stop is scheduled first and the timer cancelled,
            // then the ad shown. The delayed stop closes the dialog while the ad is up or after
            // it.
            if (SDKUtils.isDtLoaded(SDKUtils.place_dc)) {
                SDKUtils.showDcToast(getApplicationContext());

                dcAutomaticallyDelayedNew(true);
                shown = true;
                countDownTimer.cancel();
                AppConfig.showToastShort(getApplicationContext(), "DT Wins");
                Interstitial.show(SDKUtils.place_dc, DisconnectDialog.this);
            } else {
                // Only onFinish passes true. Ticks pass false, so a missing ad just lets polling
                // go on.
                if (finish) {
                    SDKUtils.showDcToast(getApplicationContext());
                    callBack();
                }

            }
        }
    }

}
