/*
 * Runs the launch screen: it either forwards straight to MainActivity when AppConfig reports a
 * fast return, or shows the splash layout, checks for root, looks up the device's IP country, and
 * fetches two configuration endpoints at once, keeping whichever decrypted answer arrives first as
 * AppConfig.appModel. A 25-second CountDownTimer ticks each second, advancing the progress bar
 * and, once a configuration is in, deciding whether to open MainActivity at once or first request
 * an interstitial ad. A broadcast receiver registered with the VPN service keeps isConnected
 * current. The boolean fields are flags shared by the network callbacks, the timer, the receiver
 * and the lifecycle hooks, and isExit with navigateToMain lets navigation happen once. Launch
 * intents with a "data" extra go through handleIntent, which can open a web link or a store page
 * instead.
 */
package com.melbelia.vpnapp.acts;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.PowerManager;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.fyber.fairbid.ads.Interstitial;
import com.melbelia.vpnapp.R;
import com.google.gson.GsonBuilder;
import com.melbelia.vpnapp.cfg.AppConfig;
import com.melbelia.vpnapp.cfg.AppKeys;
import com.melbelia.vpnapp.dlg.RootDialog;
import com.melbelia.vpnapp.mdl.AppModel;
import com.melbelia.vpnapp.retf.ApiClient;
import com.melbelia.vpnapp.retf.ApiConfig;
import com.melbelia.vpnapp.utl.SDKUtils;
import com.dorralor.NGConst;
import com.dorralor.NGManager;
import com.dorralor.NGParser;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import base.BaseActivity;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@SuppressLint("CustomSplashScreen")
public class SplashActivity extends BaseActivity {
    public TextView lblVersion;
    public LottieAnimationView animationView;
    public ProgressBar progressBar;
    public boolean isFired1 = false;
    public boolean isFired2 = false;
    /**
     * Set only by fire when a configuration response has been applied; timer ticks do nothing
     * until it is true, and onFinish shows the retry panel if it is still false.
     */
    public boolean isInited = false;
    /**
     * Starts true and changes only when the IP lookup succeeds, so if the lookup fails or returns
     * bad JSON the ad path is skipped and show_rate is not sent.
     */
    public boolean isIran = true;
    /**
     * Kept up to date by the receiver in xrayListener; when true, the next tick goes straight to
     * runApp, and onStop leaves the task open.
     */
    public boolean isConnected = false;
    /**
     * Raised by one on each response of the first endpoint and set to 2 whenever fire applies a
     * configuration.
     */
    public long reqStatus = 0;
    /**
     * A new timer is built by every startChecking call; screenOff, sendAdsRequest, checkAds and
     * the tick itself cancel it.
     */
    public CountDownTimer countDownTimer;
    public PowerManager pm;
    public boolean isNativeRequest = false;
    public boolean isFullRequest = false;
    public boolean isBannerRequest = false;
    /**
     * Makes sendAdsRequest start the ad thread at most once per sync; checkAds does nothing until
     * it is set.
     */
    public boolean isAdsRequested = false;
    public boolean isSplashConnected = false;
    public boolean connectFromSplash = false;
    public RelativeLayout relTry;
    public BroadcastReceiver bc;
    /**
     * True when AppConfig.isFastBack held at startup; runApp then rebuilds the model from the
     * cached response, and detachSplash skips its notification handling.
     */
    public boolean isBackSoon = false;
    /**
     * Guards register and unregister so the receiver is added once and unregisterReceiver is only
     * tried after a register call.
     */
    public boolean isRegistered = false;
    /**
     * The first runApp sets it, and from then on runApp, timer ticks, delayed posts and receiver
     * events do nothing; onBackPressed also sets it, and only startTry clears it.
     */
    public boolean isExit = false;
    public Handler runAppHandler = new Handler();
    public Runnable runAppRunnable;
    /**
     * Set by screenOff when onPause finds the display not interactive; while true, ticks cancel
     * the timer, and onResume restarts the sync once the screen is interactive again.
     */
    public boolean isScreenOff = false;
    public boolean isConnecting = false;
    public boolean isFinished1 = false;
    public boolean isFinished2 = false;
    /**
     * Set by handleIntent; startOnCreate clears it again, so it stays true only on the web-link
     * and store-page paths, where every lifecycle hook below skips its work.
     */
    public boolean isNote = false;
    /**
     * startOnCreate sets it; onCreate clears it before handleIntent, and the lifecycle hooks and
     * xrayListener act only while it is true.
     */
    public boolean isAppStarted = false;
    /**
     * Set when the activity stops before navigating or on back; onResume then re-registers the
     * receiver and restarts the sync.
     */
    public boolean workStopped = false;
    /**
     * Ensures MainActivity is started only once, and lets onStop tell navigation apart from the
     * user leaving.
     */
    public boolean navigateToMain = false;
    /**
     * startSync runs its body only while this is false; startTry is the one place that clears it.
     */
    public boolean syncStarted = false;
    public boolean splashRequested = false;
    /**
     * Caches the loaded state of the interstitial so checkAds stops asking SDKUtils.isDtLoaded
     * once it has seen true.
     */
    public boolean dtBc = false;
    /**
     * A Thread object can be started only once, so initThreads builds a new one on each
     * startOnCreate and sendAdsRequest starts it behind isAdsRequested.
     */
    public Thread dt_bc;
    public long cycleCount = 0;
    public int admobLoads = 0;
    public int splashCycle = 0;

    /**
     * Must run after setContentView because it looks up views of the inflated layout. The progress
     * bar and the retry panel stay hidden until startSync or showTry shows them, the "*vrs*"
     * placeholder in the version text is replaced with 4.0, and in RTL layouts the bar is turned
     * 180 degrees so it fills from the right. Tapping the retry panel runs startTry. It also
     * clears AppConfig.isAdRequested for this launch.
     */
    @SuppressLint("NewApi")
    private void initView() {
        AppConfig.isAdRequested = false;
        pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
        lblVersion = findViewById(R.id.lblVersion);
        animationView = findViewById(R.id.animationView);
        animationView.setAnimation(R.raw.anim_splash);
        progressBar = findViewById(R.id.progressBar);
        progressBar.setVisibility(View.GONE);
        progressBar.setProgress(0);
        lblVersion.setText(getString(R.string.txtVersion).replace("*vrs*", "4.0"));
        if (AppConfig.isRtl()) {
            progressBar.setRotation(180);
        } else {
            progressBar.setRotation(0);
        }
        relTry = findViewById(R.id.relTry);
        relTry.setVisibility(View.GONE);
        relTry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startTry();
            }
        });
    }

    /**
     * Called only from the fast-back branch of runApp. It decrypts the cached
     * AppConfig.currentResponse, parses it into AppModel and regenerates the random configs, so
     * MainActivity gets a model without any network request. Any exception is swallowed so
     * navigation goes on even if the cache is missing or unreadable.
     */
    private void initFast() {
        try {
            AppConfig.showLog("isFired");
            isFired1 = true;
            isFired2 = true;
            String finalJson = ApiConfig.decryptData(AppConfig.currentResponse);
            JSONObject mainObject = new JSONObject(finalJson);
            AppConfig.appModel = new GsonBuilder().create().fromJson(mainObject.toString(), AppModel.class);
            AppConfig.makeRandom();
        } catch (Exception e) {
        }
    }

    private void initThreads() {
        // The thread itself only hands the interstitial request to the UI thread through
        // runOnUiThread.
        dt_bc = new Thread(new Runnable() {
            @Override
            public void run() {
                SplashActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        requestBc_Dt();
                    }
                });
            }
        });
    }

    /**
     * Accepts either a JSON object or a JSON array: for example "[1,2]" fails as an object, parses
     * as an array and returns true, while "abc" fails both and returns false.
     */
    private boolean isJSONValid(String jsonInString) {
        try {
            new JSONObject(jsonInString);
        } catch (JSONException ex) {
            try {
                new JSONArray(jsonInString);
            } catch (JSONException ex1) {
                return false;
            }
        }
        return true;
    }

    /**
     * Decides the show_rate extra. With default preferences the first call only clears isFirstOpen
     * and returns false. Because startOnCreate adds one to rateCount before every normal start,
     * the counter goes 1 to 2 on the first launch and 2 to 3 on the second, so the second call
     * sees 3 >= 3 and returns true while rateStatus stays true. Below three it adds one more
     * itself and returns false.
     */
    private boolean checkRate() {
        if (AppConfig.getBoolean(AppKeys.isFirstOpen, true)) {
            AppConfig.putBoolean(AppKeys.isFirstOpen, false);
            return false;
        } else {
            if (AppConfig.getBoolean(AppKeys.rateStatus, true)) {
                if (AppConfig.getInt(AppKeys.rateCount, 1) >= 3) {
                    return true;
                } else {
                    int newVal = AppConfig.getInt(AppKeys.rateCount, 1);
                    AppConfig.putInt(AppKeys.rateCount, (newVal + 1));
                    return false;
                }
            } else {
                return false;
            }
        }
    }

    /**
     * Runs once until startTry clears syncStarted. It resets the counters, clears isInited, starts
     * the IP lookup (which goes on to the two config requests), shows the bar at 0 and starts the
     * 25-second timer. setProgress with an animate flag needs API level 24, which is what the
     * NewApi suppression covers.
     */
    @SuppressLint("NewApi")
    private void startSync() {
        if (!syncStarted) {
            splashCycle = 0;
            cycleCount = 0;
            syncStarted = true;
            connectFromSplash = false;
            isAdsRequested = false;
            isInited = false;
            syncIP();
            progressBar.setProgress(0, true);
            if (progressBar.getVisibility() == View.GONE) {
                progressBar.setVisibility(View.VISIBLE);
            }
            startChecking();
        }
    }

    /**
     * Without a network the retry panel is shown and no sync or timer starts.
     */
    private void startApp() {
        if (AppConfig.isNetworkAvailable(getApplicationContext())) {
            connectFromSplash = false;
            AppConfig.showLog("Splash startSync from startApp");
            startSync();
        } else {
            AppConfig.showLog("Splash try from startApp");
            relTry.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Does nothing until the ad SDK reports it is initialised; the timer calls initSDK before this
     * on each tick, so a later tick tries again. If no update is required and SDKUtils.dtBc
     * agrees, it marks the ad as requested and starts dt_bc; otherwise it stops the timer and
     * navigates at once.
     */
    private void sendAdsRequest() {
        if (SDKUtils.getSdkInitStatus()) {
            if (!isAdsRequested) {
                if (!AppConfig.needUpdate(getApplicationContext())) {
                    if (SDKUtils.dtBc(getApplicationContext())) {
                        AppConfig.showToastShort(getApplicationContext(), "Dt requested Bc");
                        isAdsRequested = true;
                        dt_bc.start();
                    } else {
                        countDownTimer.cancel();
                        runApp();
                    }
                } else {
                    countDownTimer.cancel();
                    runApp();
                }
            }
        }
    }

    /**
     * Polls once per tick after the request; when the interstitial is loaded it posts runApp one
     * second later. dtBc stays true, so later ticks can post more runs, but the isExit check and
     * runApp's own guard make every run after the first do nothing.
     */
    private void checkAds() {
        if (isAdsRequested) {
            if (SDKUtils.dtStatus(getApplicationContext())) {
                if (!dtBc) {
                    dtBc = SDKUtils.isDtLoaded(SDKUtils.place_bc);
                }
                if (dtBc) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (!isExit) {
                                countDownTimer.cancel();
                                runApp();
                            }
                        }
                    }, 1000);
                }
            }
        }
    }

    private void requestBc_Dt() {
        Interstitial.request(SDKUtils.place_bc);
    }

    /**
     * Navigates once, guarded by isExit, after removing the receiver so no late VPN broadcast
     * changes state. The fast-back branch first rebuilds the model with initFast and always sends
     * show_rate false and isFastBack true. The normal branch sends show_rate only when isIran is
     * false, so checkRate and its counter update run only then. Both branches finish this activity
     * before starting MainActivity with FLAG_ACTIVITY_CLEAR_TOP and the is_connected and is_ir
     * extras.
     */
    private void runApp() {
        if (!isExit) {
            // Set before any other step so that timer ticks, delayed posts and broadcasts arriving
            // during navigation skip this method.
            isExit = true;
            try {
                unregister();
            } catch (Exception ignored) {
            }
            if (isBackSoon) {
                if (!navigateToMain) {
                    // Set before finish(), so the onStop that follows knows this is navigation and
                    // does not call onBackPressed.
                    navigateToMain = true;
                    initFast();
                    AppConfig.isShowConnected = false;
                    AppConfig.isDisconnect = false;
                    finish();
                    Intent mainIntent = new Intent(this, MainActivity.class);
                    mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    mainIntent.putExtra("is_connected", isConnected);
                    mainIntent.putExtra("show_rate", false);
                    mainIntent.putExtra("is_ir", isIran);
                    if (isBackSoon) {
                        mainIntent.putExtra("isFastBack", true);
                    } else {
                        mainIntent.putExtra("isFastBack", false);
                    }
                    startActivity(mainIntent);
                    overridePendingTransition(2130771981, 2130771980);
                }
            } else if (!navigateToMain) {
                navigateToMain = true;
                AppConfig.isShowConnected = false;
                AppConfig.isDisconnect = false;
                finish();
                Intent mainIntent = new Intent(this, MainActivity.class);
                mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                mainIntent.putExtra("is_connected", isConnected);
                mainIntent.putExtra("is_ir", isIran);
                if (!isIran) {
                    mainIntent.putExtra("show_rate", checkRate());
                }
                if (isBackSoon) {
                    mainIntent.putExtra("isFastBack", true);
                } else {
                    mainIntent.putExtra("isFastBack", false);
                }
                startActivity(mainIntent);
                overridePendingTransition(2130771981, 2130771980);
            }
        }
    }

    /**
     * Resets the per-launch flags and the ad flags shared through AppConfig, clears both
     * language-change markers and sets the activity state to "1" through NGParser. On a fast
     * return it skips the layout and goes straight to runApp. Otherwise it inflates the RTL or LTR
     * layout, wires the views, thread and receiver, and then either opens RootDialog on a rooted
     * device or waits one second, adds one to rateCount and calls startApp.
     */
    private void startOnCreate() {
        AppConfig.freeMemory();
        isNote = false;
        isAppStarted = true;
        isAdsRequested = false;
        connectFromSplash = false;
        isBannerRequest = false;
        isNativeRequest = false;
        isFullRequest = false;
        // Removes any receiver from an earlier run, such as one before startTry, so the register
        // call below adds a fresh one.
        unregister();
        isScreenOff = false;
        workStopped = false;
        AppConfig.isBannerLoaded = false;
        AppConfig.isNativeLoaded = false;
        AppConfig.isBeforeConnectLoaded = false;
        AppConfig.isNavigatedToConnected = false;
        AppConfig.putString(AppKeys.isLangChangedNow, "0");
        AppConfig.putString(AppKeys.isLangChanged, "0");
        NGParser.setActivityState(getApplicationContext(), "1");
        if (AppConfig.isFastBack()) {
            isBackSoon = true;
            AppConfig.reloadData(getApplicationContext());
            runApp();
        } else {
            if (AppConfig.isRtl()) {
                setContentView(R.layout.activity_splash_rtl);
            } else {
                setContentView(R.layout.activity_splash);
            }
            initView();
            initThreads();
            register();
            if (AppConfig.isRooted(getApplicationContext())) {
                // Request code 404 is matched in onActivityResult, which closes the task whatever
                // the dialog returns, so a rooted device never reaches the sync.
                startActivityForResult(new Intent(this, RootDialog.class), 404);
            } else {
                AppConfig.putBoolean(AppKeys.wholeState, true);
                new Handler(getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        SplashActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                int count = AppConfig.getInt(AppKeys.rateCount, 1);
                                count++;
                                AppConfig.putInt(AppKeys.rateCount, count);
                                startApp();
                            }
                        });
                    }
                }, 1000);
            }
        }
    }

    /**
     * Runs for 25000 ms and ticks every 1000 ms, so about 25 ticks of +4 bring the bar to 100, the
     * default ProgressBar maximum, around when the timer ends. Once a configuration is in, each
     * tick navigates at once when the VPN is connected, when SDKUtils.dtStatus is false or when
     * isIran is true; otherwise it initialises the SDK and requests or checks the interstitial. A
     * cancelled timer never calls onFinish.
     */
    private void startChecking() {
        countDownTimer = new CountDownTimer(25000, 1000) {
            public int counter = 0;

            @Override
            public void onTick(long l) {
                // After navigation or while the screen is off the timer stops itself; screenOn
                // later starts a new one through startSync.
                if (!isExit && !isScreenOff) {
                    counter += 1;
                    AppConfig.showLog("Splash onTick " + counter);
                    int progressCount = progressBar.getProgress() + 4;
                    progressBar.setProgress(progressCount, true);

                    if (isInited) {
                        if (isConnected) {
                            countDownTimer.cancel();
                            runApp();
                        } else {
                            if (SDKUtils.dtStatus(getApplicationContext())) {
                                if (!isIran) {
                                    SDKUtils.initSDK();
                                    sendAdsRequest();
                                    checkAds();
                                } else {
                                    countDownTimer.cancel();
                                    runApp();
                                }
                            } else {
                                countDownTimer.cancel();
                                runApp();
                            }
                        }
                    }
                } else {
                    countDownTimer.cancel();
                }
            }

            @Override
            public void onFinish() {
                // When time runs out, the app opens if a configuration arrived even without an ad,
                // and otherwise the retry panel is offered.
                if (isInited) {
                    runApp();
                } else {
                    showTry();
                }
            }
        };
        countDownTimer.start();
    }

    /**
     * Both stages do the same work; the isInited guard lets only the first response that parses be
     * applied and ignores the later one. The input is the wrapper built by the sync callbacks,
     * status 200 with the decrypted data and an empty message. The endpoint used is stored in
     * currentApi, and the wrapper replaces the raw body that the callback had just cached under
     * appCache. If parsing throws, isInited stays false, so onFinish shows the retry panel unless
     * the other request succeeds.
     */
    private void fire(String response, String api, int stage) {
        try {
            if (stage == 1) {
                if (!isInited) {
                    AppConfig.showLog("splash isFired 1");
                    JSONObject mainObject = new JSONObject(response);
                    AppConfig.appModel = new GsonBuilder().create().fromJson(mainObject.toString(), AppModel.class);
                    AppConfig.currentApi = api;
                    AppConfig.showLog("splash make random configs");
                    AppConfig.makeRandom();
                    AppConfig.currentResponse = response;
                    AppConfig.putString(AppKeys.appCache, response);
                    isFired1 = true;
                    isInited = true;
                    reqStatus = 2;
                }
            } else if (stage == 2) {
                if (!isInited) {
                    AppConfig.showLog("splash isFired 2");
                    JSONObject mainObject = new JSONObject(response);
                    AppConfig.appModel = new GsonBuilder().create().fromJson(mainObject.toString(), AppModel.class);
                    AppConfig.currentApi = api;
                    AppConfig.showLog("splash make random configs");
                    AppConfig.makeRandom();
                    AppConfig.currentResponse = response;
                    AppConfig.putString(AppKeys.appCache, response);
                    isFired1 = true;
                    isInited = true;
                    reqStatus = 2;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reached from onCreate when the intent has a "data" extra. If the action extra is missing,
     * getStringExtra gives null and switching on a null String throws NullPointerException, which
     * the outer catch turns into a normal start. The web path opens data only when isWebUri
     * accepts it and closes the task either way; the store path treats data as a package id.
     */
    private void handleIntent() {
        String data = "";
        int type = 0;
        try {
            if (!isExit) {
                isNote = true;
                if (!isAppStarted) {
                    String action = getIntent().getStringExtra("action");
                    data = getIntent().getStringExtra("data");
                    switch (action) {
                        case "open_app":
                            type = 0;
                            break;
                        case "open_web":
                            type = 2;
                            break;
                        case "open_market":
                            type = 3;
                            break;
                        case "null":
                            type = 1;
                            break;
                        default:
                            // unknown actions start the app normally
                            type = 1;
                            break;
                    }
                    switch (type) {
                        case 0:
                        case 1:
                            startOnCreate();
                            break;
                        case 2:
                            Uri webUri = Uri.parse(data);
                            if (isWebUri(webUri)) {
                                Intent chromeIntent = new Intent();
                                chromeIntent.setPackage("com.android.chrome");
                                chromeIntent.setAction(Intent.ACTION_VIEW);
                                chromeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                chromeIntent.setData(webUri);
                                // FLAG_ACTIVITY_NEW_TASK is needed because the activity is started
                                // from the application context rather than from this activity.
                                getApplication().startActivity(chromeIntent);
                            }
                            finishAndRemoveTask();
                            break;
                        case 3:
                            try {
                                Uri uri = Uri.parse("market://details?id=" + data);
                                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                                goToMarket.setPackage("com.android.vending");
                                goToMarket.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                getApplication().startActivity(goToMarket);
                            } catch (Exception e) {
                                Uri uri = Uri.parse("market://details?id=" + data);
                                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                                startActivity(goToMarket);
                            }
                            finishAndRemoveTask();
                            break;
                    }
                }
            }
        } catch (Exception e) {
            startOnCreate();
        }
    }

    private boolean isWebUri(Uri uri) {
        String scheme = uri.getScheme();
        return ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme))
                && uri.getHost() != null && !uri.getHost().isEmpty();
    }

    /**
     * relTry is only found in initView, so on the fast-back path it was never set and the catch
     * absorbs the failure.
     */
    private void showTry() {
        try {
            relTry.setVisibility(View.VISIBLE);
        } catch (Exception e2) {
        }
    }

    /**
     * Builds a new API service, stores it in AppConfig, and calls the first endpoint
     * asynchronously. On a response it caches the raw body, reads its "data" field, decrypts it
     * and, if the result is valid JSON, wraps it and hands it to fire as stage 1. A non-2xx
     * response gives a null body, so the NullPointerException is caught and only logged; a failed
     * call only marks the request finished.
     */
    private void syncFirst() {
        try {
            AppConfig.apiInterface = ApiClient.createApiService();
            Call<ResponseBody> call = AppConfig.apiInterface.fetchFirst(ApiConfig.getData(ApiConfig.ApiEndpoint.first));
            call.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    isFinished1 = true;
                    reqStatus += 1;
                    try {
                        String respo = response.body().string();
                        AppConfig.currentResponse = respo;
                        AppConfig.putString(AppKeys.appCache, respo);
                        JSONObject jsonObject = new JSONObject(respo);
                        String respoEncrypted = jsonObject.getString("data");
                        String finalJson = ApiConfig.decryptData(respoEncrypted);
                        if (isJSONValid(finalJson)) {
                            JSONObject objectToSend = new JSONObject();
                            objectToSend.put("status", 200);
                            objectToSend.put("data", new JSONObject(finalJson));
                            objectToSend.put("message", "");
                            fire(objectToSend.toString(), ApiConfig.getData(ApiConfig.ApiEndpoint.first), 1);
                        }
                    } catch (Exception t1) {
                        AppConfig.showLog("Splash First Error : " + t1.getMessage());
                        t1.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    isFinished1 = true;
                }
            });

        } catch (Exception e) {
        }
    }

    /**
     * Works like syncFirst against the second endpoint and passes stage 2 to fire; it does not
     * touch reqStatus, and a failed call also clears isFired2.
     */
    private void syncSecond() {
        try {
            AppConfig.apiInterface = ApiClient.createApiService();
            Call<ResponseBody> call = AppConfig.apiInterface.fetchSecond(ApiConfig.getData(ApiConfig.ApiEndpoint.second));
            call.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    isFinished2 = true;
                    try {
                        String respo = response.body().string();
                        AppConfig.currentResponse = respo;
                        AppConfig.putString(AppKeys.appCache, respo);
                        JSONObject jsonObject = new JSONObject(respo);
                        String respoEncrypted = jsonObject.getString("data");
                        String finalJson = ApiConfig.decryptData(respoEncrypted);
                        if (isJSONValid(finalJson)) {
                            JSONObject objectToSend = new JSONObject();
                            objectToSend.put("status", 200);
                            objectToSend.put("data", new JSONObject(finalJson));
                            objectToSend.put("message", "");
                            fire(objectToSend.toString(), ApiConfig.getData(ApiConfig.ApiEndpoint.second), 2);
                        }
                    } catch (Exception t1) {
                        t1.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    isFinished2 = true;
                    isFired2 = false;
                }
            });

        } catch (Exception e) {
        }
    }

    /**
     * Saves the "query" field as privateIp and "countryCode" as privateFlag; isIran becomes true
     * only for the exact code "IR", and a missing field gives an empty string and so false.
     * Success, parse error and network failure all go on to startRequest, so the lookup never
     * holds back the config requests. Only a failure while building the call skips them, after
     * which isInited stays false and onFinish shows the retry panel.
     */
    private void syncIP() {
        try {
            AppConfig.showLog("splash ip : start");
            String req = ApiConfig.getData(ApiConfig.ApiEndpoint.ip);
            AppConfig.apiInterface = ApiClient.createApiService();
            Call<ResponseBody> call = AppConfig.apiInterface.fetchIp(req);
            call.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    try {
                        String respo = response.body().string();
                        JSONObject jsonObject = new JSONObject(respo);
                        AppConfig.putString(AppKeys.privateIp, jsonObject.optString("query"));
                        AppConfig.putString(AppKeys.privateFlag, jsonObject.optString("countryCode"));
                        isIran = jsonObject.optString("countryCode").equals("IR");
                        AppConfig.showLog("splash ip : country code : " + jsonObject.optString("countryCode"));
                        startRequest();
                    } catch (Exception t1) {
                        t1.printStackTrace();
                        startRequest();
                        AppConfig.showLog("splash ip : err : " + t1.getMessage());
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    t.printStackTrace();
                    AppConfig.showLog("splash ip : err : " + t.getMessage());
                    startRequest();
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * Resets the flags that guard navigation and syncing, including syncStarted and isExit, so the
     * whole startup can run again, and stops the VPN through AppConfig.stopV2. After one second it
     * reruns startOnCreate if a network is available, or shows the retry panel again.
     */
    private void startTry() {
        relTry.setVisibility(View.GONE);
        splashCycle = 0;
        cycleCount = 0;
        admobLoads = 0;
        isFired1 = false;
        isFired2 = false;
        syncStarted = false;
        isFinished1 = false;
        isFinished2 = false;
        splashRequested = false;
        isExit = false;
        isConnected = false;
        connectFromSplash = false;
        isAdsRequested = false;
        AppConfig.isNativeLoaded = false;
        AppConfig.isBannerLoaded = false;
        animationView.setVisibility(View.VISIBLE);
        AppConfig.showLog("splash startTry");
        AppConfig.stopV2(getApplicationContext());
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (AppConfig.isNetworkAvailable(getApplicationContext())) {
                    startOnCreate();
                } else {
                    relTry.setVisibility(View.VISIBLE);
                }
            }
        }, 1000);

    }

    /**
     * Posts both requests to the main looper so they are both in flight at once; fire keeps
     * whichever valid answer comes back first.
     */
    private void startRequest() {
        new Handler(getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                syncFirst();
            }
        });
        new Handler(getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                syncSecond();
            }
        });
    }

    /**
     * Registers through xrayListener, which adds a receiver only while isNote is false and
     * isAppStarted is true.
     */
    private void register() {
        if (!isRegistered) {
            isRegistered = true;
            xrayListener();
        }
    }

    /**
     * Called on every pause of a normal start. It drops the receiver and cancels the VPN
     * notification only when the connection was started from the splash, is not connected yet and
     * this is not a fast return.
     */
    private void detachSplash() {
        try {
            if (!isNote) {
                unregister();
                if (!isBackSoon) {
                    if (connectFromSplash && !isConnected) {
                        AppConfig.showLog("splash Clear Notifications detachSplash");
                        NGManager.INSTANCE.cancelNotification();
                    }
                }
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Registers the receiver for activity broadcasts and then sends MSG_REGISTER_CLIENT_SPLASH to
     * the service, so the service knows the splash is listening and the current connection state
     * can come back here. A connect code stores vpnState true and vpnStatus "1"; any stop, failure
     * or no-data code stores false and "0". Other codes change nothing, and events after isExit
     * are ignored.
     */
    private void xrayListener() {
        if (!isNote) {
            if (isAppStarted) {
                bc = new BroadcastReceiver() {
                    @Override
                    public void onReceive(Context context, Intent intent) {
                        if (!isExit) {
                            int cmd = intent.getIntExtra(NGConst.BC_ACTION, 0);
                            AppConfig.showLog("splash cnn onReceive: " + String.valueOf(cmd));
                            // state codes sent by the VPN service
                            switch (cmd) {
                                case 11:
                                case NGConst.MSG_STATE_START_SUCCESS: {
                                    isConnected = true;
                                    isSplashConnected = false;
                                    connectFromSplash = false;
                                    AppConfig.putBoolean(AppKeys.vpnState, true);
                                    AppConfig.putString(AppKeys.vpnStatus, "1");
                                    AppConfig.showLog("Splash handleConnected: connected on app");
                                    break;
                                }
                                case NGConst.MSG_STATE_STOP:
                                case 41:
                                case 12:
                                case NGConst.MSG_STATE_START_FAILURE:
                                case NGConst.MSG_STATE_STOP_CYCLE:
                                case NGConst.MSG_STATE_NO_DATA: {
                                    isConnected = false;
                                    AppConfig.putString(AppKeys.vpnStatus, "0");
                                    AppConfig.putBoolean(AppKeys.vpnState, false);
                                    break;
                                }
                            }
                        }
                    }
                };
                registerReceiver(bc, new IntentFilter(NGConst.BROADCAST_ACTION_ACTIVITY));
                Intent regIntent = new Intent(NGConst.BROADCAST_ACTION_SERVICE);
                regIntent.putExtra(NGConst.BC_ACTION, NGConst.MSG_REGISTER_CLIENT_SPLASH);
                sendBroadcast(regIntent);
            }
        }
    }

    /**
     * The flag is cleared before unregisterReceiver, and the catch absorbs the exception thrown
     * when the receiver is not actually registered.
     */
    private void unregister() {
        try {
            if (isRegistered) {
                isRegistered = false;
                AppConfig.showLog("Splash UnRegistered");
                unregisterReceiver(bc);
            }
        } catch (Exception ignored) {
        }
    }

    private void stopTimer() {
        try {
            runAppHandler.removeCallbacks(runAppRunnable);
        } catch (Exception ignored) {
        }
    }

    /**
     * Only request 404, the RootDialog launch, is handled, and any result closes the task.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 404) {
            finishAndRemoveTask();
        }
    }

    /**
     * Resets the SDK-initialised marker and publishes this activity through AppConfig.activity
     * before routing: an intent whose extras hold "data" goes to handleIntent, and any other
     * launch, such as one with no extras, goes straight to startOnCreate.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppConfig.putInt(AppKeys.sdkInitialized, 0);
        AppConfig.activity = this;
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            if (extras.get("data") != null) {
                isAppStarted = false;
                handleIntent();
            } else {
                startOnCreate();
            }
        } else {
            startOnCreate();
        }
    }


    /**
     * Every pause removes the receiver. The timer is cancelled only when the display is no longer
     * interactive; a pause with the screen on leaves it running.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (!isNote) {
            if (isAppStarted) {
                detachSplash();
                if (!pm.isInteractive()) {
                    screenOff();
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        if (!isNote) {
            if (isAppStarted) {
                unregister();
            }
        }
        try {
            runAppHandler.removeCallbacks(runAppRunnable);
        } catch (Exception ignored) {
        }
        super.onDestroy();
    }

    /**
     * The null check covers a pause before startSync has built a timer. Because a cancelled timer
     * skips onFinish, the retry panel cannot appear while the screen is off.
     */
    private void screenOff() {
        AppConfig.showLog("screen Off");
        isScreenOff = true;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /**
     * Restarts syncing through startSync, which does nothing while syncStarted is still set.
     */
    private void screenOn() {
        isScreenOff = false;
        AppConfig.showLog("screen On ");
        AppConfig.showLog("Splash startSync from screenOn");
        startSync();
    }

    /**
     * Leaving the splash before navigating marks the work as stopped and, when no VPN is
     * connected, closes the task through onBackPressed. navigateToMain is set before the activity
     * finishes for MainActivity, so that stop leaves the task alone.
     */
    @Override
    public void onStop() {
        if (!isNote) {
            if (isAppStarted) {
                unregister();
                if (!navigateToMain) {
                    workStopped = true;
                    if (!isConnected) {
                        onBackPressed();
                    }
                }
            }
        }
        super.onStop();
    }

    /**
     * Time of the last user interaction, read by onUserLeaveHint.
     */
    public long userInteractionTime = 0;

    @Override
    public void onUserInteraction() {
        // super.onUserInteraction is reached only inside these checks, so on the web-link and
        // store-page paths it is not called.
        if (!isNote) {
            if (isAppStarted) {
                userInteractionTime = System.currentTimeMillis();
                super.onUserInteraction();
            }
        }
    }

    /**
     * Setting isExit makes the timer, delayed posts and receiver stop acting, and
     * finishAndRemoveTask also removes the task from the recent apps list.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (!isNote) {
            if (isAppStarted) {
                workStopped = true;
                isExit = true;
                stopTimer();
                finishAndRemoveTask();
            }
        }
    }


    /**
     * Treats leaving the app right after a touch as a back press: with a touch at time t and the
     * leave hint at t + 20 ms, 20 < 100 holds, so onBackPressed closes the task.
     */
    @Override
    public void onUserLeaveHint() {
        super.onUserLeaveHint();
        if (!isNote) {
            if (isAppStarted) {
                if (System.currentTimeMillis() - userInteractionTime < 100) {
                    onBackPressed();
                }
            }
        }
    }

    /**
     * Every resume resets the SDK-initialised marker and the cycle counters. The sync restarts
     * when the screen was off and is now interactive, or when onStop had stopped the work;
     * screenOn may run twice in one resume, but the syncStarted guard in startSync makes the
     * second call do nothing.
     */
    @Override
    public void onResume() {
        super.onResume();
        AppConfig.putInt(AppKeys.sdkInitialized, 0);
        if (!isNote) {
            if (isAppStarted) {
                admobLoads = 0;
                splashCycle = 0;
                AppConfig.isActivityStarted = false;
                if (isScreenOff) {
                    if (pm.isInteractive()) {
                        screenOn();
                    }
                }
                if (workStopped) {
                    isConnecting = false;
                    workStopped = false;
                    register();
                    screenOn();
                }
                // onPause detaches the receiver, so every resume attaches it again. The
                // isRegistered flag keeps the one straight after onCreate from adding a second.
                register();
            }
        }
    }

}
