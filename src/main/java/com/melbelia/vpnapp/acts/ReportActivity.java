/*
 * Runs the screen shown after a connection is made. It shows the connected location and flag, a
 * live connection timer, a row of like animations that lead to a review or the store page, and an
 * optional reward offer. At creation it may show a loading panel and poll each second, for up to
 * 30 seconds, for a FairBid interstitial. Leaving by back, stop or destroy while that poll runs
 * drops the connection and finishes the activity. The reward dialog requests a rewarded ad and
 * polls for it the same way. Flags such as isAcWaiting, isCanceled and AppConfig.isRewardedShow
 * are shared by the timers, listeners and lifecycle callbacks.
 */
package com.melbelia.vpnapp.acts;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.transition.Fade;
import androidx.transition.Transition;
import androidx.transition.TransitionManager;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.fyber.fairbid.ads.ImpressionData;
import com.fyber.fairbid.ads.Interstitial;
import com.fyber.fairbid.ads.Rewarded;
import com.fyber.fairbid.ads.rewarded.RewardedListener;
import com.google.android.play.core.review.ReviewInfo;
import com.melbelia.vpnapp.cfg.AppClass;
import com.melbelia.vpnapp.cfg.AppConfig;
import com.melbelia.vpnapp.cfg.AppKeys;
import com.melbelia.vpnapp.utl.SDKUtils;
import com.dorralor.NGParser;
import com.melbelia.vpnapp.R;

import base.BaseActivity;
import review.InAppReview;
import review.InAppReviewImpl;
import review.InAppReviewService;
import tasks.ReviewTask;

public class ReportActivity extends BaseActivity {

    /**
     * Main-looper handler that carries the once-a-second timer runnable; removing runnable from it
     * is how the timer stops.
     */
    public Handler handler = new Handler(Looper.getMainLooper());
    public Runnable runnable;
    public LottieAnimationView animLike1, animLike2, animLike3, animLike4, animLike5, animationView;
    public TextView lblTime, lblReward, lblLocation;
    public RelativeLayout relBottom, relBtnReward;
    public ImageView imgFlag;
    public View acLoading;
    public LinearLayout relAds;
    public RelativeLayout rootView;
    public ReviewInfo reviewInfo;
    public InAppReview manager;
    /**
     * Time in ms of the last user interaction, 0 until the first one; onUserLeaveHint measures
     * against it.
     */
    public long userInteractionTime = 0;
    /**
     * resumeCount reaches 1 on the first onResume and then stays there, so each later resume
     * replays the like animations. rewardTryCount is reset to 1 each time watch is pressed.
     */
    public long resumeCount = 0, rewardTryCount = 1;
    public boolean canBack = false;
    public boolean rewardResult = false;
    public boolean isDestroy = false;
    public boolean isRewardedLoaded_bid = false;

    public RelativeLayout btnWatch;
    public View dialogReward;
    public LinearLayout linRewardConfirm, linRewardLoading;
    public boolean isDurationStarted = false;
    public CountDownTimer countDownTimer, countDownTimerAc;
    /**
     * While true, the reward button opens the dialog; it is set false once a reward ad has been
     * shown, so the button stops responding.
     */
    public boolean rewardStatus = true;
    public boolean isCounterFinished = true;
    /**
     * Set when back cancels a pending reward request; checkRewarded does nothing while it is true.
     */
    public boolean isCanceled = true;
    /**
     * True from loadRewarded on, and false while the dialog only shows its confirm step; back uses
     * it to choose between cancelling the request and just closing the dialog.
     */
    public boolean isRequested = true;
    /**
     * True while the interstitial wait timer runs; any exit in that time goes through
     * dropConnection.
     */
    public boolean isAcWaiting = false;
    /**
     * Set once the SDK reports it is initialised and the request step has run, so later ticks
     * check for the ad instead of requesting again.
     */
    public boolean isAcRequested = false;
    public ProgressBar progressBar;
    public boolean inAct = true;
    /**
     * True only when this screen started the SDK init itself; a toast then confirms the init once
     * it completes.
     */
    public boolean needInitSdk = false;

    /**
     * Leaving during the interstitial wait drops the connection and finishes; otherwise both
     * NGParser values are set to "0". An open reward dialog is then closed instead of leaving: a
     * running request is cancelled and the reward button hidden, while a dialog still on its
     * confirm step is just hidden.
     */
    @Override
    public void onBackPressed() {
        if (isAcWaiting) {
            dropConnection();
        } else {
            NGParser.setUserDC(getApplicationContext(), "0");
            NGParser.setActivityState(getApplicationContext(), "0");
        }
        if (dialogReward.getVisibility() == View.VISIBLE) {
            if (isRequested) {
                isCanceled = true;
                countDownTimer.cancel();
                changeRewardStatus(false);
            } else {
                dialogReward.setVisibility(View.GONE);
            }
        } else {
            // Marking the return to main makes onDestroy skip AppConfig.leftApp, and the
            // connection timer is stopped before the exit animation.
            super.onBackPressed();
            inAct = false;
            AppConfig.isBackToMain = true;
            isDestroy = true;
            AppConfig.hasAction = false;
            stopDuration();
            overridePendingTransition(R.anim.play_in_back, R.anim.play_out_back);
        }
    }

    /**
     * Order matters: initView binds acLoading and progressBar, which requestAc uses, and the back
     * arrow hidden in initView is shown again at the end.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (AppConfig.isRtl()) {
            setContentView(R.layout.activity_report_rtl);
        } else {
            setContentView(R.layout.activity_report);
        }
        AppConfig.activity = ReportActivity.this;
        canBack = true;
        initView();
        requestAc();
        startAnimation();
        initReview();

        findViewById(R.id.imgBack).setVisibility(View.VISIBLE);
        findViewById(R.id.progressBar).setVisibility(View.GONE);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initView() {
        inAct = true;
        rewardStatus = true;
        isAcRequested = false;
        AppConfig.reloadData(getApplicationContext());
        // Resets the per-visit flags so a new visit starts from the connected state with no reward
        // or interstitial request made.
        AppConfig.putBoolean(AppKeys.vpnSplashState, false);
        NGParser.setVpnCNN(getApplicationContext());
        NGParser.setUserDC(getApplicationContext(), "0");
        NGParser.setActivityState(getApplicationContext(), "1");

        userInteractionTime = 0;

        AppConfig.isBackToMain = false;
        AppConfig.isDisconnect = false;
        AppConfig.isShowConnected = true;
        AppConfig.isNavigatedToConnected = true;

        rootView = findViewById(R.id.relRoot);

        //left
        lblTime = findViewById(R.id.lblTime);
        lblReward = findViewById(R.id.lblReward);
        relBottom = findViewById(R.id.relBottom);
        lblLocation = findViewById(R.id.lblLocation);
        // The "Fast Location" text is shown when no connected country name is stored.
        lblLocation.setText(AppConfig.getString(AppKeys.prefsConnectedCountryName, "Fast Location"));
        relAds = findViewById(R.id.relAds);
        relAds.setVisibility(View.GONE);
        //right
        imgFlag = findViewById(R.id.imgFlag);
        String countryCode = AppConfig.getString(AppKeys.prefsConnectedCountryCode, "fast");
        // If the flag fails to load, the flag_ie drawable is shown instead.
        Glide.with(this)
                .load(AppConfig.getFlagByCode(countryCode))
                .error(R.drawable.flag_ie)
                .into(imgFlag);

        // Hidden while the screen is set up; onCreate shows it again once setup ends.
        findViewById(R.id.imgBack).setVisibility(View.GONE);
        findViewById(R.id.imgBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppConfig.isBackToMain = true;
                onBackPressed();
            }
        });

        //reward dialog
        dialogReward = findViewById(R.id.relDialogReward);
        dialogReward.setVisibility(View.GONE);

        // ac loading
        acLoading = findViewById(R.id.rel_ac);
        acLoading.setVisibility(View.GONE);
        progressBar = acLoading.findViewById(R.id.progressBar);
        progressBar.setProgress(0);

        linRewardConfirm = dialogReward.findViewById(R.id.linRewardConfirm);
        linRewardConfirm.setVisibility(View.VISIBLE);
        linRewardLoading = dialogReward.findViewById(R.id.linRewardLoading);
        linRewardLoading.setVisibility(View.GONE);
        btnWatch = dialogReward.findViewById(R.id.btnWatchReward);
        // Switches the dialog to its loading step and starts a fresh reward attempt;
        // isCounterFinished stays false until the poll ends or a result arrives.
        btnWatch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                linRewardConfirm.setVisibility(View.GONE);
                linRewardLoading.setVisibility(View.VISIBLE);
                rewardTryCount = 1;
                rewardResult = false;
                isCounterFinished = false;
                loadRewarded();
            }
        });

        // Fades dialogReward over 500 ms on its next visibility change.
        Transition transition = new Fade();
        transition.setDuration(500);
        transition.addTarget(dialogReward);
        TransitionManager.beginDelayedTransition(rootView, transition);

        //bottom
        relBtnReward = findViewById(R.id.relbtnReward);
        relBtnReward.setVisibility(View.GONE);
        relBtnReward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens only while no reward has been shown yet; isRequested false marks the
                // dialog as on its confirm step, so back just hides it.
                if (rewardStatus) {
                    isRequested = false;

                    Transition transition = new Fade();
                    transition.setDuration(250);
                    transition.addTarget(dialogReward);
                    TransitionManager.beginDelayedTransition(rootView, transition);
                    linRewardConfirm.setVisibility(View.VISIBLE);
                    linRewardLoading.setVisibility(View.GONE);
                    dialogReward.setVisibility(View.VISIBLE);
                }
            }
        });

        //check for show
        if (SDKUtils.dtRewarded(getApplicationContext())) {
            relBtnReward.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Fetches review info at creation so it is ready when a like animation is tapped;
     * storeReviewInfo keeps the result. Falls back to the activity when no application context is
     * available.
     */
    private void initReview() {
        Context context = getApplicationContext();
        if (context == null) {
            context = this;
        }

        manager = new InAppReviewImpl(new InAppReviewService(context));
        ReviewTask reviewTask = manager.requestReviewFlow();
        reviewTask.addOnCompleteListener(this::storeReviewInfo);
    }

    /**
     * On failure reviewInfo stays null.
     */
    private void storeReviewInfo(ReviewTask task) {
        if (task.isSuccessful()) {
            reviewInfo = (ReviewInfo) task.getResult();
        } else {
            task.getException().getMessage();
        }
    }

    /**
     * Runs when the review flow completes, whatever its outcome, so later taps open the store page
     * through rateUs.
     */
    private static void saveGoogleRated(ReviewTask task) {
        AppConfig.putBoolean(AppKeys.isGoogleRated, true);
    }

    /**
     * Clears isRewardedShow and isCanceled so checkRewarded can act, and marks the request as
     * running. It starts the SDK when dtStatus allows and requests the rewarded placement when
     * dtRewarded allows. The 30 s poll always starts.
     */
    private void loadRewarded() {
        AppConfig.isRewardedShow = false;
        isCanceled = false;
        isRequested = true;

        //trigger init sdk
        if (SDKUtils.dtStatus(getApplicationContext())) {
            SDKUtils.initSDK();
        }

        //load dt
        if (SDKUtils.dtRewarded(getApplicationContext())) {
            AppConfig.showToastShort(getApplicationContext(), "DT requested Rw");
            request_dt();
        }
        checkRewarded_New();
    }

    /**
     * Polls once a second for up to 30 s. Each tick calls checkRewarded(false), and the finish
     * calls it with true, so a missing ad still ends the wait. An exception in a tick runs the
     * finish path at once.
     */
    private void checkRewarded_New() {
        countDownTimer = new CountDownTimer(30000, 1000) {
            int counter = 1;

            public void onFinish() {
                //over dt
                isCounterFinished = true;
                checkRewarded(true);
            }

            @Override
            public void onTick(long arg0) {
                try {
                    counter = counter + 1;
                    checkRewarded(false);
                } catch (Exception e) {
                    onFinish();
                }
            }
        }.start();
    }

    /**
     * Acts only while no ad has been shown and the request is not cancelled. A loaded ad is shown
     * and reported as shown 5 s later. With no ad, only the final call ends the wait, with a
     * not-shown result that hides the reward button. Example: an ad loaded by the 12th tick is
     * shown at once, and loadedAsWell(true, false) cancels the timer 5 s later.
     */
    private void checkRewarded(boolean isFinished) {
        AppConfig.showLog("my-Ads checkRewarded " + isFinished);

        boolean isDtLoaded = SDKUtils.isDtLoaded(SDKUtils.place_reward);

        if (!AppConfig.isRewardedShow && !isCanceled) {
            if (isDtLoaded) {
                //check dt show
                SDKUtils.showRwToast(getApplicationContext());
                AppConfig.showToastShort(getApplicationContext(), "DT Wins");
                Rewarded.show(SDKUtils.place_reward, ReportActivity.this);
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadedAsWell(true, isFinished);
                    }
                }, 5000);
            } else if (isFinished) {
                //show default
                SDKUtils.showRwToast(getApplicationContext());
                loadedAsWell(false, true);
            }
        }
    }

    /**
     * Requests the rewarded placement and installs a listener. onShow sets isRewardedShow, which
     * keeps checkRewarded from showing the ad again, and onHide ends the flow with that same flag
     * as the result.
     */
    private void request_dt() {
        AppConfig.showLog("my-Ads request_dt rw");
        Rewarded.request(SDKUtils.place_reward);
        Rewarded.setRewardedListener(new RewardedListener() {
            @Override
            public void onHide(String placementId) {
                loadedAsWell(AppConfig.isRewardedShow, true);
            }

            @Override
            public void onAvailable(@NonNull String s) {
                AppConfig.showLog("my-Ads Rewarded onAvailable " + s);
            }

            @Override
            public void onUnavailable(@NonNull String s) {
                AppConfig.showLog("my-Ads Rewarded onUnavailable " + s);
            }

            @Override
            public void onShow(@NonNull String s, @NonNull ImpressionData impressionData) {
                AppConfig.isRewardedShow = true;
                AppConfig.showLog("my-Ads Rewarded onShow");
            }

            @Override
            public void onShowFailure(@NonNull String s, @NonNull ImpressionData impressionData) {
                AppConfig.showLog("my-Ads Rewarded onShowFailure");
            }

            @Override
            public void onClick(@NonNull String s) {

            }

            @Override
            public void onCompletion(@NonNull String s, boolean b) {

            }

            @Override
            public void onRequestStart(@NonNull String s, @NonNull String s1) {

            }
        });
    }

    /**
     * Shared end of the reward flow. The timer is cancelled only for results that arrive before
     * its finish. Setting isRewardedShow makes later checkRewarded calls from the timer do
     * nothing.
     */
    private void loadedAsWell(boolean isShow, boolean isFinished) {
        if (!isFinished) {
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
        }
        //save show result
        AppConfig.isRewardedShow = true;
        dialogReward.setVisibility(View.GONE);
        changeRewardStatus(isShow);
    }

    /**
     * A shown ad turns the button into a thank-you label with the bg_gray_black background that no
     * longer opens the dialog; otherwise the button is hidden.
     */
    private void changeRewardStatus(boolean show) {
        isCounterFinished = true;
        dialogReward.setVisibility(View.GONE);
        if (show) {
            rewardStatus = false;
            lblReward.setTextColor(getColor(R.color.white));
            lblReward.setText(getString(R.string.thank_you));
            relBtnReward.setBackgroundResource(R.drawable.bg_gray_black);
        } else {
            relBtnReward.setVisibility(View.GONE);
        }
    }

    /**
     * Plays the main animation and the first like at once, then the other four likes 500 ms apart.
     * Only the fourth and fifth likes start the rating.
     */
    private void startAnimation() {
        animLike1 = findViewById(R.id.animLike1);
        animLike2 = findViewById(R.id.animLike2);
        animLike3 = findViewById(R.id.animLike3);
        animLike4 = findViewById(R.id.animLike4);
        animLike5 = findViewById(R.id.animLike5);
        animationView = findViewById(R.id.animationView);

        animationView.setRepeatCount(0);
        animationView.playAnimation();
        animLike1.setRepeatCount(0);
        animLike1.playAnimation();
        animLike4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startRate();
            }
        });
        animLike5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startRate();
            }
        });

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                animLike2.setRepeatCount(0);
                animLike2.playAnimation();
            }
        }, 500);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                animLike3.setRepeatCount(0);
                animLike3.playAnimation();
            }
        }, 1000);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                animLike4.setRepeatCount(0);
                animLike4.playAnimation();
            }
        }, 1500);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                animLike5.setRepeatCount(0);
                animLike5.playAnimation();
            }
        }, 2000);
    }

    /**
     * Until the app is marked rated, it tries the in-app review flow; after that it opens the
     * store listing.
     */
    private void startRate() {
        if (AppConfig.getBoolean(AppKeys.isGoogleRated, false)) {
            rateUs();
        } else {
            startReview();
        }
    }

    /**
     * If launching the review flow throws, the app is marked rated anyway, so the next tap goes to
     * the store page.
     */
    private void startReview() {
        try {
            manager.launchReviewFlow(this, reviewInfo)
                    .addOnCompleteListener(ReportActivity::saveGoogleRated);
        } catch (Exception e) {
            //can't show . rated
            AppConfig.putBoolean(AppKeys.isGoogleRated, true);
        }
    }

    /**
     * Tries the Play Store app through a market URI first; if starting it throws, such as when
     * that app is not installed, it opens the web listing instead.
     */
    private void rateUs() {
        try {
            Uri uri = Uri.parse("market://details?id=" + getPackageName());
            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
            goToMarket.setPackage("com.android.vending");
            startActivity(goToMarket);
        } catch (Exception e) {
            Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName());
            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(goToMarket);
        }
    }

    /**
     * Unless the screen was left through back, the app is reported as left. Stops the timer and,
     * like onBackPressed and onStop, drops the connection if the interstitial wait is still
     * running.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        inAct = false;
        if (!AppConfig.isBackToMain) {
            AppConfig.leftApp();
        }
        handler.removeCallbacks(runnable);
        isDestroy = true;
        if (isAcWaiting) {
            dropConnection();
        } else {
            NGParser.setUserDC(getApplicationContext(), "0");
            NGParser.setActivityState(getApplicationContext(), "0");
        }
    }

    /**
     * When dtAc allows, shows the loading panel, starts the SDK if the sdkInitialized value is
     * still 0, and begins the wait. Otherwise the panel stays hidden and no wait runs.
     */
    private void requestAc() {
        boolean isDtAc = SDKUtils.dtAc(getApplicationContext());

        if (isDtAc) {
            acLoading.setVisibility(View.VISIBLE);
            if (AppConfig.getInt(AppKeys.sdkInitialized, 0) == 0) {
                needInitSdk = true;
                SDKUtils.initSDK();
            }
            waitingForAc();
        } else {
            acLoading.setVisibility(View.GONE);
        }
    }

    /**
     * Each tick adds 3 to the bar, so it reaches about 90 by the end of the 30 s wait. Until the
     * SDK reports it is initialised, ticks only wait. The first tick after that makes the request,
     * and later ticks check whether the ad has loaded. The finish hides the panel and makes a last
     * check.
     */
    private void waitingForAc() {
        isAcWaiting = true;
        progressBar.setProgress(0);
        countDownTimerAc = new CountDownTimer(30000, 1000) {
            int counter = 1;

            public void onFinish() {
                isAcWaiting = false;
                acLoading.setVisibility(View.GONE);
                checkAc(true);
            }

            @Override
            public void onTick(long arg0) {
                isAcWaiting = true;
                try {
                    //animation
                    int proPer = progressBar.getProgress() + 3;
                    progressBar.setProgress(proPer, true);
                    counter = counter + 1;

                    if (!isAcRequested) {
                        boolean isSdkInited = SDKUtils.getSdkInitStatus();
                        if (isSdkInited) {
                            if (needInitSdk) {
                                AppConfig.showToastShort(AppClass.context, "Dt Init Success");
                            }
                            isAcRequested = true;

                            if (SDKUtils.dtAc(getApplicationContext())) {
                                AppConfig.showToastShort(getApplicationContext(), "DT requested Ac");
                                requestAc_dt();
                            }
                        }

                    } else {
                        checkAc(false);
                    }
                } catch (Exception e) {
                    onFinish();
                }
            }
        }.start();
    }

    private void requestAc_dt() {
        SDKUtils.isAcLoaded_dt = false;
        Interstitial.request(SDKUtils.place_ac);
    }

    /**
     * A loaded ad ends the wait and is shown; at timeout with no ad, only the toast is shown.
     * Because dismissAcDialog clears isAcWaiting before the show, the stop that follows when the
     * ad covers the screen does not drop the connection.
     */
    private void checkAc(boolean isTimeout) {
        boolean isDtLoaded = SDKUtils.isDtLoaded(SDKUtils.place_ac);

        if (isDtLoaded) {
            //check dt show
            dismissAcDialog(isTimeout);
            SDKUtils.showAcToast(getApplicationContext());
            AppConfig.showToastShort(getApplicationContext(), "DT Wins");
            Interstitial.show(SDKUtils.place_ac, ReportActivity.this);
        } else if (isTimeout) {
            //show default
            SDKUtils.showAcToast(getApplicationContext());
        }
    }

    /**
     * The timer is cancelled only when this is called from a tick; at timeout it has already
     * finished.
     */
    private void dismissAcDialog(boolean isTimeout) {
        isAcWaiting = false;
        acLoading.setVisibility(View.GONE);
        if (!isTimeout) {
            if (countDownTimerAc != null) {
                countDownTimerAc.cancel();
            }
        }
    }

    /**
     * Stops the V2 connection, marks both status keys "0" and closes the screen. The wait ends
     * here, so a later stop or destroy does not drop the connection again.
     */
    private void dropConnection() {
        if (countDownTimerAc != null) {
            try {
                countDownTimerAc.cancel();
            } catch (Exception ignored) {
            }
        }
        isAcWaiting = false;
        NGParser.setVpnDNN(getApplicationContext());
        NGParser.setUserDC(getApplicationContext(), "1");
        NGParser.setActivityState(getApplicationContext(), "1");
        AppConfig.stopV2(getApplicationContext());
        AppConfig.putString(AppKeys.vpnStatus, "0");
        AppConfig.putString(AppKeys.v2Status, "0");
        AppConfig.showToastShort(getApplicationContext(), "User leaved on AC loading... Connection Dropped");
        finish();
    }

    /**
     * Removing the runnable ends the chain, since each run posts the next one.
     */
    private void stopDuration() {
        if (isDurationStarted) {
            isDurationStarted = false;
            handler.removeCallbacks(runnable);
        }
    }

    /**
     * Each run reads the start time stored under AppKeys.timeStamp, formats the elapsed time as
     * hh:mm:ss and posts itself again one second later. Hours wrap at 24: 90,061,000 ms is 25 h 1
     * m 1 s and shows 01:01:01. The isDurationStarted guard keeps a second call from starting a
     * second chain.
     */
    private void startDuration() {
        try {
            if (!isDurationStarted) {
                isDurationStarted = true;
                runnable = new Runnable() {
                    @Override
                    public void run() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                String startTimeStamp = AppConfig.getString(AppKeys.timeStamp, "0");
                                long duration = System.currentTimeMillis() - Long.parseLong(startTimeStamp);
                                int h = (int) ((duration / (1000 * 60 * 60)) % 24);
                                int m = (int) ((duration / (1000 * 60)) % 60);
                                int seconds = (int) (duration / 1000) % 60;
                                String strHour = "" + h;
                                String strMin = "" + m;
                                String strSec = "" + seconds;
                                // Pads single digits to two, so 5 seconds shows as "05".
                                if (strHour.length() == 1) {
                                    strHour = "0" + strHour;
                                }
                                if (strMin.length() == 1) {
                                    strMin = "0" + strMin;
                                }
                                if (strSec.length() == 1) {
                                    strSec = "0" + strSec;
                                }
                                strHour = strHour + ":" + strMin + ":" + strSec;
                                lblTime.setText(strHour);
                                handler.postDelayed(runnable, 1000);
                            }
                        });
                    }
                };
                handler.postDelayed(runnable, 1000);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Pausing stops the timer; onResume restarts it.
     */
    @Override
    public void onPause() {
        super.onPause();
        stopDuration();
    }

    /**
     * The timer restarts on every resume. The first resume only counts, since onCreate already
     * started the animations; each later resume replays them after 700 ms.
     */
    @Override
    public void onResume() {
        super.onResume();

        AppConfig.putBoolean(AppKeys.wholeState, false);

        startDuration();
        if (resumeCount == 1) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            startAnimation();
                        }
                    });
                }
            }, 700);
        } else {
            resumeCount = resumeCount + 1;
        }
    }

    /**
     * Reports the app as left on every stop. Leaving while the interstitial wait runs drops the
     * connection; otherwise both NGParser values are set to "0".
     */
    @Override
    public void onStop() {
        super.onStop();
        AppConfig.leftApp();

        if (isAcWaiting) {
            dropConnection();
        } else {
            NGParser.setUserDC(getApplicationContext(), "0");
            NGParser.setActivityState(getApplicationContext(), "0");
        }
    }

    /**
     * Recorded so onUserLeaveHint can tell whether the leave came right after an interaction.
     */
    @Override
    public void onUserInteraction() {
        userInteractionTime = System.currentTimeMillis();
        super.onUserInteraction();
    }

    /**
     * A hint within 100 ms of the last interaction counts as the user leaving. A touch at t and a
     * hint at t + 40 ms removes the timer runnable and, unless the user is returning to main,
     * reports the app as left. A hint 5 s after the last touch only writes a log line.
     */
    @Override
    public void onUserLeaveHint() {
        long elapsed = System.currentTimeMillis() - userInteractionTime;
        super.onUserLeaveHint();

        if (elapsed < 100) {
            if (!AppConfig.isBackToMain) {
                inAct = false;
                AppConfig.leftApp();
            }
            isDestroy = true;
            handler.removeCallbacks(runnable);
            AppConfig.hasAction = false;
        } else {
            AppConfig.showLog("Bullshit");
        }
    }

}
