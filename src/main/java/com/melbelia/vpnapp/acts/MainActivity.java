/*
 * Runs the main screen of a VPN client. A single power button drives a connect attempt through the
 * notification permission, the system VPN consent and an optional fetch of the server list, then
 * starts the NGManager core on the entry chosen by serverIndex. A broadcast receiver turns the
 * core's state messages into the connected or disconnected screen, and a check posted 10 s after
 * each start moves to the next server or gives up. The steps share instance flags (isConnecting,
 * isConnected, isCanceled, isTry), the counters tryCount, serverIndex, configCheck and
 * attemptCount, and static state in AppConfig. On a normal launch the activity chains the consent
 * form and the privacy, terms, update, ads and rate dialogs through request codes handled in
 * onActivityResult.
 */
package com.melbelia.vpnapp.acts;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.PorterDuff;
import android.net.VpnService;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.fyber.fairbid.ads.Interstitial;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;
import com.google.gson.GsonBuilder;
import com.melbelia.vpnapp.cfg.AppClass;
import com.melbelia.vpnapp.cfg.AppConfig;
import com.melbelia.vpnapp.cfg.AppKeys;
import com.melbelia.vpnapp.dlg.AdsDialog;
import com.melbelia.vpnapp.dlg.DisconnectDialog;
import com.melbelia.vpnapp.dlg.IpDialog;
import com.melbelia.vpnapp.dlg.LanguageDialog;
import com.melbelia.vpnapp.dlg.PrivacyDialog;
import com.melbelia.vpnapp.dlg.RateDialog;
import com.melbelia.vpnapp.dlg.TermsDialog;
import com.melbelia.vpnapp.dlg.UpdateDialog;
import com.melbelia.vpnapp.mdl.AppModel;
import com.melbelia.vpnapp.retf.ApiClient;
import com.melbelia.vpnapp.retf.ApiConfig;
import com.melbelia.vpnapp.utl.SDKUtils;
import com.dorralor.NGConst;
import com.dorralor.NGManager;
import com.dorralor.NGParser;

import com.melbelia.vpnapp.R;

import locale.LocaleAwareActivity;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MainActivity extends LocaleAwareActivity {
    /**
     * Created with no looper argument, so it posts to the thread that builds the activity, the
     * main thread. It only carries the per-second elapsed-time runnable.
     */
    public Handler handler = new Handler();
    /**
     * The elapsed-time task built by startDuration. It reposts itself every second while
     * isConnected holds, and it is removed by stopDuration and disconnected.
     */
    public Runnable runnable;
    public NotificationManager mNotificationManager;
    /**
     * Set by the first back press and cleared by a task posted 2000 ms later, so only a second
     * press inside that window leaves the screen.
     */
    public boolean doubleBackToExitPressedOnce = false;
    public RelativeLayout relAction, relCircle;
    public TextView lblPower, lblStatus, lblLocation, lblTime, lblMessage;
    public ImageView imgPower, imgFlag, imgClose;
    public View layout;
    public LottieAnimationView animationView, animLayout;
    public ProgressBar progressBar;
    public ViewGroup parentRoot;
    public BroadcastReceiver bc;
    /**
     * isConnecting spans from a tap until the core reports success, the sweep gives up, or cancel
     * runs. isCanceled makes the receiver and a pending initServer ignore late events. isTry marks
     * a sweep that gave up, so the next tap resumes at the following server. isRegistered keeps
     * the receiver registered at most once.
     */
    public boolean isConnected = false, isWaiting = false, isTry = false,
            isConnecting = false, isShowConnected = false,
            isDurationStarted = false, isClicked = false, isCanceled = false,
            showRate = false, isRegistered = false, isFastBack = false,
            isAdsShown = false, isUpdateShown = false, isAppConnected = false,
            userLeaved = false, isAcWaiting = false;
    /**
     * notifReq is the request code of the POST_NOTIFICATIONS permission request. It differs from
     * the dialog codes 50 to 141, so both result callbacks can tell the flows apart.
     */
    public int nativeTry = 0, cycleCount = 0, notifReq = 9578;
    /**
     * tryCount starts at 1 per server sweep. serverIndex indexes getConfigsApp(). configCheck
     * counts startVPN calls since the last fetch. attemptCount numbers the taps' attempts.
     */
    public int tryCount = 1, serverIndex = 0, configCheck = 0, attemptCount = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The static flags live in AppConfig and outlast this activity, so they are cleared before
        // a new screen starts its own flow.
        AppConfig.isLayoutShown = false;
        SDKUtils.isReportFullShown = false;
        AppConfig.isShowConnected = false;

        isFastBack = getIntent().getBooleanExtra("isFastBack", false);
        isAppConnected = getIntent().getBooleanExtra("is_connected", false);
        showRate = getIntent().getBooleanExtra("show_rate", false);
        boolean isIr = getIntent().getBooleanExtra("is_ir", false);

        if (AppConfig.isRtl())
            setContentView(R.layout.act_main_ir);
        else
            setContentView(R.layout.act_main);

        // Data is reloaded before initView because initView ends in setFlag, which reads the
        // server list from AppConfig.getData.
        AppConfig.reloadData(getApplicationContext());
        initView();

        // Starts the launch chain of the consent form and the privacy, terms, update and ads
        // dialogs, unless the language has just changed.
        startMyCreate();

        if (isFastBack)
            isFastBack = false;

        // When the is_ir extra is true, the before-connect ad check is skipped.
        if (!isIr) {
            checkAdState();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Each time the screen becomes visible the native-ad counters start over and the receiver
        // is registered again, since onPause removed it.
        nativeTry = 0;
        SDKUtils.isMainNativeShown = false;

        AppConfig.reloadData(getApplicationContext());

        NGParser.setActivityState(getApplicationContext(), "1");
        AppConfig.putBoolean(AppKeys.wholeState, false);

        // The receiver is registered before the state is redrawn, so core messages sent after this
        // point reach the new instance.
        register();
        checkState();
        setFlag();

        // In this file vpnStatus becomes "1" only on MSG_STATE_START_SUCCESS. Any other stored
        // value forces the disconnected look, even when checkState just drew something else.
        if (!AppConfig.getString(AppKeys.vpnStatus, "0").equals("1")) {
            disconnected();
        }

        // disconnected() above overwrites the status labels. An attempt still in progress
        // therefore gets its connecting look back here.
        if (isConnecting)
            connecting();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The receiver and the timer are dropped while the screen is hidden; onResume restores
        // both.
        unregister();
        stopDuration();
    }

    @Override
    public void onDestroy() {
        // Clears the static action flag and the local connection flag before the receiver and
        // timer go, so a late callback sees no live connection.
        AppConfig.hasAction = false;
        isConnected = false;
        unregister();
        stopDuration();
        AppConfig.leftApp();
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The launch chain runs through request codes. Privacy (50) leads to terms (60), and terms
        // leads to checkUpdate, which opens UpdateDialog (100) or goes straight to checkAds.
        if (requestCode == 50) {
            startActivityForResult(new Intent(MainActivity.this, TermsDialog.class), 60);
        }

        if (requestCode == 60) {
            checkUpdate();
        }

        // After the ads dialog (70), terms open with code 71 when needShowTerms is stored true.
        // Otherwise the rate dialog may follow. No branch handles 71, so the chain ends with that
        // dialog.
        if (requestCode == 70) {
            if (AppConfig.getBoolean(AppKeys.needShowTerms, false))
                startActivityForResult(new Intent(MainActivity.this, TermsDialog.class), 71);
            else {
                if (showRate && !AppConfig.rateShown && !isAppConnected && !isConnected) {
                    startActivity(new Intent(MainActivity.this, RateDialog.class));
                }
            }
        }

        // Code 80 comes from the policy entry in the menu. Terms then follow with 71, which ends
        // the chain.
        if (requestCode == 80) {
            startActivityForResult(new Intent(MainActivity.this, TermsDialog.class), 71);
        }

        // The update dialog returns here both from the launch chain and from a tap in
        // showBeforeConnect. Either way the flow goes on with checkAds, not with a connect
        // attempt.
        if (requestCode == 100) {
            checkAds();
        }

        // 131 is the system VPN consent. On RESULT_OK, checkVpnProfile runs again.
        // VpnService.prepare then returns null because consent is granted, so the delayed start
        // path is taken.
        if (requestCode == 131) {
            if (resultCode == RESULT_OK) {
                AppConfig.putString(AppKeys.VpnPermission, "1");
                connecting();
                checkVpnProfile();
            } else {
                isConnecting = false;
                isConnected = false;
                disconnected();
            }
        }

        // 141 is the disconnect confirmation. On RESULT_OK only the local flag and the screen are
        // reset; this method does not stop the core itself.
        if (requestCode == 141) {
            if (resultCode == RESULT_OK) {
                isConnected = false;
                disconnected();
            }
        }

        // A RESULT_OK that comes back with the notification request code also goes on with the VPN
        // consent step.
        if (requestCode == notifReq) {
            if (resultCode == RESULT_OK) {
                checkVpnProfile();
            }
        }

    }

    @Override
    public void onStop() {
        super.onStop();

        // Leaving mid-attempt for anything other than the report screen or a return to main sets
        // userLeaved. The pending startChecking run then cancels the attempt instead of trying
        // another server.
        if (!AppConfig.isNavigatedToConnected && !AppConfig.isBackToMain && isConnecting) {
            isConnected = false;
            userLeaved = true;

            stopDuration();
            AppConfig.leftApp();

        }
    }

    @Override
    public void onUserLeaveHint() {
        super.onUserLeaveHint();
        // A leave hint during an attempt that has not connected ends it at once. The receiver is
        // also dropped, so core messages are ignored until onResume registers it again.
        if (!AppConfig.isNavigatedToConnected && !AppConfig.isBackToMain
                && isConnecting && !isConnected) {
            userLeaved = true;
            cancel();
            stopVPN();
            unregister();
            AppConfig.leftApp();
        }
    }

    private void startMyCreate() {
        // After a language change the activity is recreated. The launch chain is skipped so the
        // dialogs are not shown a second time.
        if (!AppConfig.isLangChanged()) {
            // AppConfig keeps a static reference to this instance for use by other classes.
            AppConfig.activity = MainActivity.this;

            if (!AppConfig.isFastBack() && !AppConfig.isLangChanged() && !isConnected) {
                consentDialog();
            }
        }
    }

    /**
     * Each check runs once, 10 s after the core is started. While still connecting it moves to the
     * next entry of getConfigsApp(), restarting the core after 1.5 s. Once tryCount passes 2 it
     * gives up and marks isTry. With three entries: index 0 fails, then index 1 (tryCount 2), then
     * index 2 (tryCount 3), and the next check gives up. A check armed by an earlier attempt does
     * nothing, so a cancelled attempt's check leaves the next attempt alone.
     */
    private void startChecking() {
        AppConfig.showLog("main startChecking");
        final int attempt = attemptCount;

        // After 10 seconds without a connection, move on to the next server or give up
        new Handler(getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    if (attempt != attemptCount) return;
                    // A cancel or a leave that happened while this check was pending is completed
                    // here, unless the core connected in the meantime.
                    if (isCanceled || userLeaved) {
                        if (!isConnected) cancel();
                    } else if (isConnecting && !isConnected) {
                        if (tryCount > 2) {
                            stopVPN();
                            isTry = true;
                            isConnecting = false;
                            disconnected();
                        } else if (serverIndex + 1 < AppConfig.getData(getApplicationContext()).getConfigsApp().size()) {
                            tryCount++;
                            serverIndex++;
                            // Both branches restart after the same 1.5 s delay. The only
                            // difference is that a running core is stopped first.
                            if (NGManager.INSTANCE.getV2rayPoint().getIsRunning()) {
                                AppConfig.stopV2(getApplicationContext());
                                AppConfig.showLog("stop for try");
                                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        startVPN();
                                    }
                                }, 1500);
                            } else {
                                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        startVPN();
                                    }
                                }, 1500);
                            }

                        } else {
                            stopVPN();
                            isTry = true;
                            isConnecting = false;
                            disconnected();
                        }
                    }
                } catch (Exception e) {
                    stopVPN();
                    isTry = true;
                    isConnecting = false;
                    disconnected();
                }
            }
        }, 10000);

    }

    private void register() {
        // The guard keeps the same receiver from being registered twice, which would deliver every
        // message twice.
        if (!isRegistered) {
            isRegistered = true;
            xrayListener();
        }
    }

    private void xrayListener() {
        // The receiver is registered on the application context, so it lives apart from this
        // activity's lifecycle. unregister must therefore remove it explicitly.
        bc = new BroadcastReceiver() {
            @Override
            public void onReceive(Context ctx, Intent intent) {

                int cmd = intent.getIntExtra(NGConst.BC_ACTION, 0);
                // Once an attempt is cancelled, every message is ignored, success included. A late
                // success therefore cannot switch a cancelled screen to connected.
                if (isCanceled) return;
                switch (cmd) {
                    case NGConst.MSG_STATE_STOP:
                    // Each stop or failure message stores vpnStatus "0". The screen is reset only
                    // when no attempt is running: during a sweep, failures are left to
                    // startChecking, which moves to the next server.
                    case 12:
                    case 41:
                    case NGConst.MSG_STATE_START_FAILURE:
                    case NGConst.MSG_STATE_STOP_CYCLE:
                    case NGConst.MSG_STATE_NO_DATA:
                        AppConfig.putString(AppKeys.vpnStatus, "0");
                        NGParser.setUserDC(getApplicationContext(), "0");
                        try {
                            if (!isConnecting) {
                                isConnected = false;
                                isShowConnected = false;
                                disconnected();
                            }
                        } catch (Exception e) {
                        }
                        break;
                    case NGConst.MSG_STATE_START_SUCCESS:
                        // Connected
                        AppConfig.putString(AppKeys.vpnStatus, "1");
                        NGParser.setUserDC(getApplicationContext(), "0");
                        // startDuration only runs when isConnected is already true. On a fresh
                        // connect this call does nothing, and the timer starts later from
                        // connected() when the screen is redrawn.
                        startDuration();
                        // The !isConnected guard means a repeated success message cannot navigate
                        // to the report screen a second time.
                        if (!isConnected && !isCanceled) {
                            isConnected = true;
                            isConnecting = false;

                            connected("xrayListener");
                        }
                        break;
                    case NGConst.MSG_STATE_TRY:
                        AppConfig.showLog("main cnn try");
                        break;
                }
            }
        };
        IntentFilter filter = new IntentFilter(NGConst.BROADCAST_ACTION_ACTIVITY);
        getApplication().registerReceiver(bc, filter);

        // After registering, the receiver announces itself by broadcasting MSG_REGISTER_CLIENT on
        // the service action.
        Intent msgIntent = new Intent(NGConst.BROADCAST_ACTION_SERVICE);
        msgIntent.putExtra(NGConst.BC_ACTION, NGConst.MSG_REGISTER_CLIENT);
        sendBroadcast(msgIntent);
    }

    private void unregister() {
        // Only a registered receiver is removed, and failures are swallowed, so calling this
        // twice, from onPause and then onDestroy, is harmless.
        if (isRegistered) {
            isRegistered = false;
            try {
                AppConfig.showLog("main Unregistered");
                getApplication().unregisterReceiver(bc);
                stopDuration();
            } catch (Exception e) {
            }
        }
    }

    private void initView() {
        mNotificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

        parentRoot = findViewById(R.id.parentRoot);
        animationView = findViewById(R.id.rotateEffect);

        imgFlag = findViewById(R.id.imgFlag);
        relCircle = findViewById(R.id.relCircle);
        lblPower = findViewById(R.id.lblPower);
        imgPower = findViewById(R.id.imgPower);
        lblLocation = findViewById(R.id.lblLocation);
        lblStatus = findViewById(R.id.lblStatus);
        lblTime = findViewById(R.id.lblTime);
        layout = findViewById(R.id.layout);
        // The overlay with the progress bar, animation, message and close button starts hidden.
        layout.setVisibility(View.GONE);

        progressBar = layout.findViewById(R.id.progressBar);
        progressBar.setProgress(0);

        animLayout = layout.findViewById(R.id.animLayout);
        lblMessage = layout.findViewById(R.id.lblMessage);
        imgClose = layout.findViewById(R.id.imgClose);
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is set before cancel() so the receiver and any pending initServer stop
                // reacting at once; cancel also sets it.
                isCanceled = true;
                cancel();
            }
        });

        relAction = findViewById(R.id.relAction);
        relAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                action();
            }
        });

        findViewById(R.id.linIP).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppConfig.isFromIP = false;
                Intent intent = new Intent(MainActivity.this, IpDialog.class);
                startActivity(intent);
            }
        });

        findViewById(R.id.linShare).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The share template holds the placeholders *appName* and *packageName*, which are
                // replaced by the app label and the package id.
                String desc = getString(R.string.share)
                        .replace("*appName*", getResources().getString(R.string.app_name))
                        .replace("*packageName*", getPackageName());
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Share");
                shareIntent.putExtra(Intent.EXTRA_TEXT, desc);
                startActivity(Intent.createChooser(shareIntent, "Share"));
            }
        });

        findViewById(R.id.linLang).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The locale callbacks below set this key to "1"; it is reset to "0" before the
                // language dialog opens.
                AppConfig.putString(AppKeys.isLangChangedNow, "0");
                Intent intent = new Intent(MainActivity.this, LanguageDialog.class);
                startActivity(intent);
            }
        });

        findViewById(R.id.linPolicy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(MainActivity.this, PrivacyDialog.class), 80);
            }
        });

        // The flag is drawn once at startup. onResume and each list fetch redraw it.
        setFlag();
    }

    private void initVpn() {

        // Reloads data so the attempt works from the stored state at the moment of the tap.
        AppConfig.reloadData(getApplicationContext());

        AppConfig.isShowConnected = false;
        AppConfig.isNavigatedToConnected = false;
        AppConfig.isDisconnect = false;
        isAcWaiting = false;
        // isConnecting is set before any permission prompt, so a second tap during the prompts
        // takes the cancel branch in action().
        isConnecting = true;
        // A new attempt number makes every startChecking task armed by an earlier attempt return
        // without acting.
        attemptCount++;


        checkNotificationPermission();
    }

    @SuppressLint("NewApi")
    private void checkNotificationPermission() {
        try {
            // Only API 33 and later need the runtime POST_NOTIFICATIONS grant. Older versions go
            // straight to the VPN consent step.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                if (ContextCompat.checkSelfPermission(MainActivity.this
                        , Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                    // The answer arrives in onRequestPermissionsResult under notifReq. Only a
                    // grant continues the attempt.
                    ActivityCompat.requestPermissions(MainActivity.this, new String[]
                            {Manifest.permission.POST_NOTIFICATIONS}, notifReq);

                } else {
                    checkVpnProfile();
                }
            } else {
                checkVpnProfile();
            }
        } catch (Exception e) {
        }
    }

    private void checkVpnProfile() {
        connecting();
        AppConfig.showLog("main checkVpnProfile");
        // A non-null intent means the user has not yet allowed this app as a VPN. The system
        // dialog is shown and its answer returns under 131.
        Intent intent = VpnService.prepare(AppClass.context);
        if (intent != null) {
            startActivityForResult(intent, 131);
        } else {
            AppConfig.putString(AppKeys.VpnPermission, "1");
            connecting();
            // The start is chosen after a 1 s delay. A cancel tap during that delay clears
            // isConnecting and stops the attempt before any start.
            new Handler(getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        // A tap that cancelled during the delay ends the attempt here.
                        if (!isConnecting) return;
                        // Without a loaded list, getConfigs(true) fetches it and then starts from
                        // index 0.
                        if (AppConfig.appModel == null) {
                            getConfigs();
                        } else {
                            // A sweep that gave up resumes one index further, with a fresh
                            // tryCount. Example with 4 servers: it gave up at index 2, so this tap
                            // starts index 3 when configCheck is at most 5. After 6 starts since
                            // the last fetch, or once the index reaches 4, a refetch restarts from
                            // index 0.
                            if (isTry) {
                                isTry = false;
                                tryCount = 1;
                                serverIndex++;
                                AppConfig.showLog("main try : " + serverIndex);
                                if (serverIndex < AppConfig.getData(getApplicationContext()).getConfigsApp().size()) {
                                    if (configCheck <= 5)
                                        startVPN();
                                    else
                                        getConfigs();
                                } else {
                                    getConfigs();
                                }
                            } else if (tryCount == 1) {
                                if (serverIndex < AppConfig.getData(getApplicationContext()).getConfigsApp().size())
                                    startVPN();
                                else
                                    getConfigs();
                            } else if (serverIndex < AppConfig.getData(getApplicationContext()).getConfigsApp().size()) {
                                if (configCheck <= 5)
                                    startVPN();
                                else
                                    getConfigs();
                            } else {
                                getConfigs();
                            }
                        }
                    } catch (Exception e) {
                        // Any error while choosing falls back to a fresh fetch, which resets the
                        // counters and starts from index 0.
                        e.printStackTrace();
                        getConfigs();
                    }
                }
            }, 1000);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        try {
            // Only a granted notification permission continues to the VPN consent step. A denial
            // ends the attempt, so the next tap connects again.
            if (requestCode == notifReq) {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    checkVpnProfile();
                } else {
                    isConnecting = false;
                }
            }

            if (requestCode == 131) {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    AppConfig.putString(AppKeys.VpnPermission, "1");
                    connecting();
                    checkVpnProfile();
                } else {
                    isConnected = false;
                    disconnected();
                }
            }
        } catch (Exception e) {
        }
    }

    private void action() {
        isAcWaiting = false;
        // The same button does three jobs. When connected it asks to disconnect (141), during an
        // attempt it cancels it, and otherwise it begins the connect flow.
        if (isConnected) {
            startActivityForResult(new Intent(MainActivity.this, DisconnectDialog.class), 141);
        } else {
            isClicked = true;
            if (isConnecting)
                cancel();
            else {

                SDKUtils.isReportFullShown = false;

                showBeforeConnect();
            }
        }

    }

    private void showBeforeConnect() {
        if (!AppConfig.isBeforeConnectShown) {
            // When the before-connect interstitial is loaded and has not been shown yet, this
            // branch only shows it. Nothing in this method starts the connection in that case.
            if (SDKUtils.isBcLoaded_dt) {
                // Marking it shown sends the next tap to the else branch, which connects without
                // the ad.
                AppConfig.isBeforeConnectShown = true;
                AppConfig.showToastShort(getApplicationContext(), "DT Wins");
                Interstitial.show(SDKUtils.place_bc, MainActivity.this);
            } else {
                AppConfig.reloadData(getApplicationContext());
                // The list is fetched without an automatic start. The attempt that follows starts
                // servers itself.
                reloadModel();
                if (AppConfig.needUpdate(getApplicationContext())) {
                    isUpdateShown = true;
                    // When an update is needed the connect attempt does not begin. The dialog
                    // result (100) leads to checkAds instead.
                    startActivityForResult(new Intent(MainActivity.this, UpdateDialog.class), 100);
                } else {
                    initVpn();
                }
            }
        } else {
            AppConfig.reloadData(getApplicationContext());

            if (AppConfig.needUpdate(getApplicationContext())) {
                isUpdateShown = true;
                startActivityForResult(new Intent(MainActivity.this, UpdateDialog.class), 100);
            } else {
                initVpn();
            }
        }
    }

    /**
     * Only loads the list: the connect flow that follows starts the server itself.
     */
    private void reloadModel() {
        if (AppConfig.appModel == null) {
            getConfigs(false);
        }
    }

    private void initServer() {
        try {
            AppConfig.showLog("main initServer");
            AppConfig.putString(AppKeys.isLangChangedNow, "0");
            AppConfig.isDisconnect = false;
            AppConfig.isShowConnected = false;
            AppConfig.isAfterConnectShown = false;
            AppConfig.putBoolean(AppKeys.vpnSplashState, false);
            NGParser.setUserDC(getApplicationContext(), "1");
            NGParser.setActivityState(getApplicationContext(), "1");
            cycleCount = 0;

            // An index past the end of the list throws IndexOutOfBoundsException. The catch then
            // refetches, which begins again at index 0 if the attempt is still running.
            String config = AppConfig.getData(getApplicationContext())
                    .getConfigsApp().get(serverIndex).getConfigContent().trim();
            // Entries typed "Custom" are validated and loaded differently by NGParser.
            boolean isCustom = AppConfig.getData(getApplicationContext())
                    .getConfigsApp().get(serverIndex).getType().equals("Custom");

            if (NGParser.isValidConfig(config, isCustom)) {
                String ip = AppConfig.getData(getApplicationContext())
                        .getConfigsApp().get(serverIndex).getCountryIp();
                String country = AppConfig.getData(getApplicationContext())
                        .getConfigsApp().get(serverIndex).getCountryName();
                String code = AppConfig.getData(getApplicationContext())
                        .getConfigsApp().get(serverIndex).getCountryCode().trim().toLowerCase();

                // Both the connection keys and the prefsConnected keys are written, so readers of
                // either set see this server.
                AppConfig.putString(AppKeys.proto, "v2ray");
                AppConfig.putString(AppKeys.configV2, config);
                AppConfig.putString(AppKeys.connectedIp, ip);
                AppConfig.putString(AppKeys.privateIp, ip);

                AppConfig.putString(AppKeys.prefsConnectedConfig, config);
                AppConfig.putString(AppKeys.prefsConnectedCountryName, country);
                AppConfig.putString(AppKeys.prefsConnectedCountryCode, code);
                AppConfig.putString(AppKeys.prefsConnectedCountryIp, ip);

                AppConfig.putString(AppKeys.privateFlag, code); // country code
                AppConfig.putString(AppKeys.prefsShowCity, code);

                checkNotifyLocale(country);

                // The notification texts, country and config are handed to NGParser before
                // startV2ray, because the core is started right after.
                NGParser.setVpnDNN(getApplicationContext());
                NGParser.setSplashState(getApplicationContext(), "0");
                NGParser.initConfig(getApplicationContext(), config,
                        "1", isCustom);
                NGParser.setConfigCountry(getApplicationContext(), country);
                startV2ray();

            } else {
                AppConfig.showLog("custom-config : is not valid");
                cancel();
            }
        } catch (Exception e) {
            getConfigs();
        }
    }

    private void checkNotifyLocale(String country) {
        // The texts are only replaced while not connected, so a running connection keeps the
        // wording it started with.
        if (!isConnected) {
            // Right-to-left locales get the _ir string resources and fixed literal texts with the
            // country name built in. Others get the English resources and, for example, "Connected
            // To Germany".
            if (AppConfig.isRtl()) {
                NGConst.APP_NAME = getString(R.string.app_name_ir);
                NGParser.setDisconnectedDesc(getApplicationContext(),
                        getString(R.string.disconnected_ir));
                NGParser.setConnectingDesc(getApplicationContext(),
                        getString(R.string.connecting_ir));

                NGParser.setConnectedDesc(getApplicationContext(),
                        "وی پی ان متصل شد");
                NGParser.setConnectedToDesc(getApplicationContext(),
                        "به کشور " + country + " متصل شد");
            } else {
                NGConst.APP_NAME = getString(R.string.app_name);
                NGParser.setDisconnectedDesc(getApplicationContext(),
                        getString(com.dorralor.R.string.notification_dc_content));
                NGParser.setConnectingDesc(getApplicationContext(),
                        getString(R.string.connecting_en));

                NGParser.setConnectedDesc(getApplicationContext()
                        , "Vpn Connected");
                NGParser.setConnectedToDesc(getApplicationContext(),
                        "Connected To " + country);
            }
        }
    }

    private void getConfigs() {
        getConfigs(true);
    }

    /**
     * Fetches the app data. With start, connecting then begins from the first server, unless the
     * attempt was cancelled meanwhile, and a failed request or an error while parsing cancels it.
     */
    private void getConfigs(boolean start) {
        try {

            // A new API service object is built for each fetch, and the request goes to
            // AppConfig.currentApi.
            AppConfig.apiInterface = ApiClient.createApiService();

            AppConfig.showToastShort(getApplicationContext(), "main getConfigs");
            AppConfig.showLog("main getConfigs");
            Call<ResponseBody> call = AppConfig.apiInterface.getAppData(AppConfig.currentApi);
            call.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody>
                        response) {
                    try {
                        // Retrofit gives a null body for a non-2xx response. The read then throws
                        // and lands in the catch, which cancels a starting attempt.
                        String resp = response.body().string();
                        // The raw response is kept in memory and in preferences before parsing, so
                        // a later decrypt failure still leaves the cached text.
                        AppConfig.currentResponse = resp;
                        AppConfig.putString(AppKeys.appCache, resp);

                        JSONObject jsonObject = new JSONObject(resp);
                        String data = jsonObject.getString("data");
                        // The data field must yield JSON object text after ApiConfig.decryptData,
                        // because it is wrapped with new JSONObject next.
                        data = ApiConfig.decryptData(data);

                        // The decrypted object is wrapped as {status: 200, data, message: ""} so
                        // that Gson can map it onto AppModel.
                        JSONObject mainObject = new JSONObject();
                        mainObject.put("status", 200);
                        mainObject.put("data", new JSONObject(data));
                        mainObject.put("message", "");
                        AppConfig.appModel = new GsonBuilder().create().
                                fromJson(mainObject.toString(), AppModel.class);

                        AppConfig.makeRandom();
                        // The flag is redrawn from the new list before any start.
                        setFlag();
                        // A new list resets the sweep, so the next start uses index 0, tryCount 1
                        // and a zero start count.
                        serverIndex = 0;
                        tryCount = 1;
                        configCheck = 0;
                        if (start && isConnecting) startVPN();
                    } catch (Exception e) {
                        e.printStackTrace();
                        if (start) cancel();
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    if (start) cancel();
                }
            });
        } catch (Exception e) {
        }
    }

    private void connecting() {
        // The circle keeps its disconnected drawable while connecting; only the status text and
        // its color change.
        isClicked = true;
        isConnecting = true;
        isAcWaiting = false;
        relCircle.setBackgroundResource(R.drawable.custom_circle_disconnected);
        lblStatus.setTextColor(getResources().getColor(R.color.circle_stroke_connecting));
        lblStatus.setText(getString(R.string.connecting));
    }

    private void disconnected() {
        // Only the screen and the NGParser and vpnStatus markers are reset here. isConnecting and
        // isConnected are left to the callers, which set them before calling.
        NGParser.setVpnDNN(getApplicationContext());

        NGParser.setUserDC(getApplicationContext(), "1");
        NGParser.setActivityState(getApplicationContext(), "1");
        NGParser.setIntervalPingState(getApplicationContext(), "0");

        AppConfig.putString(AppKeys.vpnStatus, "0");

        isDurationStarted = false;
        isShowConnected = false;
        isClicked = false;
        isAcWaiting = false;

        // Removing the runnable together with clearing isDurationStarted lets a later
        // startDuration build a fresh timer.
        handler.removeCallbacks(runnable);
        lblTime.setText("00:00:00");
        lblStatus.setText(getString(R.string.disconnected));
        relCircle.setBackgroundResource(R.drawable.custom_circle_disconnected);
        lblPower.setText(getString(R.string.tap_to_connect));
        lblTime.setTextColor(getResources().getColor(R.color.white_smoke_48));
        lblStatus.setTextColor(getResources().getColor(R.color.circle_stroke_connecting));
        imgPower.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.white_smoke_48), PorterDuff.Mode.SRC_IN);

        // After a sweep gives up, the status reads "trying" instead of "disconnected", and the
        // next tap resumes at the following server.
        if (isTry)
            lblStatus.setText(getString(R.string.trying));
    }

    private void connected(String from) {
        // Reaching this method ends any attempt, connected or not.
        isConnecting = false;

        // cancel() sets isDisconnect. A connect message that arrives after a cancel then draws the
        // disconnected screen instead.
        if (!AppConfig.isDisconnect) {
            if (isConnected && !isCanceled) {

                // The start time is written only for a connection that began with a tap. Later
                // redraws from onResume keep the original time, so the timer does not restart at
                // zero.
                if (isClicked) {
                    AppConfig.putString(AppKeys.timeStamp,
                            String.valueOf(System.currentTimeMillis()));
                    isClicked = false;
                }

                // The first call after a connect opens ReportActivity and sets the static flag.
                // Later calls, such as checkState on return, draw the connected screen and start
                // the timer.
                if (!AppConfig.isShowConnected) {
                    AppConfig.isShowConnected = true;
                    AppConfig.showLog("navigate to connected page from : " + from);
                    startActivity(new Intent(MainActivity.this, ReportActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                } else {
                    lblTime.setTextColor(getResources().getColor(com.dorralor.R.color.white));
                    lblPower.setText(getString(R.string.tap_to_disconnect));
                    lblTime.setTextColor((getResources().getColor(com.dorralor.R.color.black)));
                    relCircle.setBackgroundResource(R.drawable.custom_circle_connected);

                    imgPower.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.circle_stroke_connected), PorterDuff.Mode.SRC_IN);
                    lblStatus.setTextColor(getResources().getColor(R.color.circle_stroke_connected));
                    lblStatus.setText(getString(R.string.connected));

                    startDuration();
                }
            }
        } else {
            disconnected();
        }

    }

    private void startVPN() {


        AppConfig.showLog("main startVPN");
        // Each start counts in configCheck. checkVpnProfile refetches once this count exceeds 5.
        isConnecting = true;

        configCheck++;
        // Clearing the cancel and leave flags makes this start live again after an earlier
        // cancelled attempt.
        isCanceled = false;
        userLeaved = false;
        AppConfig.isWaitingStarted = false;
        SDKUtils.isReportFullShown = false;
        AppConfig.isLayoutShown = false;
        AppConfig.isDisconnect = false;

        // initServer runs after 1 s unless a cancel came first. This Handler posts to the calling
        // thread's looper, the main one for every caller here.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isCanceled)
                    initServer();
            }
        }, 1000);

    }

    private void startV2ray() {
        AppConfig.showLog("main startV2ray");
        isConnected = false;
        isConnecting = true;
        // The core is started with the config that initServer just handed to NGParser.
        NGManager.INSTANCE.startV2Ray(getApplicationContext());

        // The 10 s check is armed only after the core start call, tied to the current
        // attemptCount.
        startChecking();
    }

    private void cancel() {
        AppConfig.isDisconnect = true;
        isCanceled = true;
        isConnecting = false;
        isConnected = false;
        isShowConnected = false;
        // The sweep resets fully, so the next tap starts at index 0 with a first try.
        tryCount = 1;
        serverIndex = 0;
        isTry = false;
        try {
            NGParser.setVpnDNN(getApplicationContext());
            NGParser.setUserDC(getApplicationContext(), "1");
            NGParser.setActivityState(getApplicationContext(), "1");
            // Errors while stopping the core are swallowed, so the screen is always reset by the
            // calls below.
            AppConfig.stopV2(getApplicationContext());
        } catch (Exception e) {
        }

        stopDuration();
        disconnected();
    }

    private void stopVPN() {

        isWaiting = false;
        isConnecting = false;
        isConnected = false;
        // isTry is cleared here, which is why startChecking sets isTry = true after calling this
        // method and not before.
        isTry = false;
        stopDuration();

        NGParser.setUserDC(getApplicationContext(), "1");
        NGParser.setActivityState(getApplicationContext(), "1");
        AppConfig.stopV2(getApplicationContext());
        AppConfig.putString(AppKeys.vpnStatus, "0");
        AppConfig.putString(AppKeys.v2Status, "0");

        // After the core stops, the public address is fetched again so the stored IP and flag
        // describe the direct connection.
        syncIP();
    }

    @Override
    public void onBackPressed() {
        // The second press within 2000 ms leaves. Otherwise a toast asks for another press and a
        // task clears the flag when the window ends.
        if (doubleBackToExitPressedOnce) {
            super.onBackPressed();
            AppConfig.leftApp();
            if (isDurationStarted) handler.removeCallbacks(runnable);
            return;
        }
        AppConfig.hasAction = false;
        doubleBackToExitPressedOnce = true;

        AppConfig.showToast(getApplicationContext(), getString(R.string.double_tap));

        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                doubleBackToExitPressedOnce = false;
            }
        }, 2000);
    }

    @Override
    public void onBeforeLocaleChanged() {
        super.onBeforeLocaleChanged();
        AppConfig.showLog("onBeforeLocaleChanged");
        // The key is set to "1" so that startMyCreate, checkUpdate and checkAds skip their dialogs
        // while the recreated screen starts.
        AppConfig.putString(AppKeys.isLangChangedNow, "1");
        AppConfig.showLog("lang : " + AppConfig.isLangChanged());
        // The receiver and timer are dropped before the locale switch and restored in
        // onAfterLocaleChanged.
        unregister();
        stopDuration();
    }

    @Override
    public void onAfterLocaleChanged() {
        super.onAfterLocaleChanged();
        AppConfig.showLog("onAfterLocaleChanged");
        AppConfig.putString(AppKeys.isLangChangedNow, "1");
        AppConfig.showLog("lang : " + AppConfig.isLangChanged());

        register();
        // stopDuration clears isDurationStarted first, so the delayed startDuration can build a
        // new timer when still connected.
        stopDuration();
        new Handler(getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isConnected) {
                    AppConfig.showLog("onAfterLocaleChanged : startDuration");
                    startDuration();
                }

            }
        }, 1000);

    }


    private void checkUpdate() {
        if (!AppConfig.isLangChanged()) {
            try {
                // A server update number above the app's versionCode, for example 12 against 11,
                // opens the update dialog once per activity, and never while connected. Otherwise
                // the chain goes on to checkAds. Any error here ends the chain silently.
                if (AppConfig.getData(getApplicationContext()).getUpdate() > AppConfig.versionCode) {

                    if (!isUpdateShown && !isConnected && !isAppConnected) {
                        isUpdateShown = true;
                        startActivityForResult(new Intent(MainActivity.this, UpdateDialog.class), 100);
                    }

                } else {
                    checkAds();
                }
            } catch (Exception e) {
            }
        }
    }

    private void checkDialogs() {
        AppConfig.showToastShort(getApplicationContext(), "Check Dialogs");
        // needShowPrivacy defaults to true, so on a first run the privacy dialog (50) opens before
        // the update check.
        if (AppConfig.getBoolean(AppKeys.needShowPrivacy, true)) {
            startActivityForResult(new Intent(MainActivity.this, PrivacyDialog.class), 50);
        } else {
            checkUpdate();
        }
    }

    private void checkAds() {
        if (!AppConfig.isLangChanged()) {

            // The ads dialog (70) opens at most once per activity, and only when the server
            // enables ads and there is no connection. Otherwise only the rate dialog may follow.
            if (AppConfig.getData(getApplicationContext()).getAds().isStatus() &&
                    !isConnected && !isAppConnected) {

                if (!isAdsShown) {
                    isAdsShown = true;
                    startActivityForResult(new Intent(MainActivity.this, AdsDialog.class), 70);
                }
            } else {
                if (showRate && !AppConfig.rateShown && !isAppConnected && !isConnected) {
                    startActivity(new Intent(MainActivity.this, RateDialog.class));
                }
            }
        }
    }

    private void syncIP() {
        try {

            AppConfig.apiInterface = ApiClient.createApiService();

            // The endpoint comes from ApiConfig. The fields "query" and "countryCode" are stored
            // as the private IP and flag.
            Call<ResponseBody> call = AppConfig.apiInterface.getIpInfo(ApiConfig.getData(ApiConfig.ApiEndpoint.ip));
            call.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody>
                        response) {
                    try {

                        String resp = response.body().string();

                        // optString yields "" for a missing field, so a partial reply stores empty
                        // values. A failed request or a parse error keeps the previous ones.
                        JSONObject object = new JSONObject(resp);

                        AppConfig.putString(AppKeys.privateIp, object.optString("query"));
                        AppConfig.putString(AppKeys.privateFlag, object.optString("countryCode"));

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {

                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * When the current code has no flag, the first server's code and country are stored and the
     * method runs again with them. If reading that list fails, or that code has no flag either, an
     * empty flag is shown.
     */
    private void setFlag() {
        // The views are looked up again on every call, because setFlag also runs from callbacks
        // such as a finished fetch.
        lblLocation = findViewById(R.id.lblLocation);
        imgFlag = findViewById(R.id.imgFlag);
        try {

            // 0 means no drawable exists for the code. That sends the method to the first server's
            // code.
            int resId = AppConfig.getFlagByCode(AppConfig.code);

            if (resId != 0) {
                Glide.with(MainActivity.this)
                        .load(resId)
                        .error(R.drawable.flag_empty)
                        .into(imgFlag);

                lblLocation.setText(AppConfig.country);
            } else {
                AppConfig.country = "";
                String code = AppConfig.getData(getApplicationContext())
                        .getConfigsApp().get(0).getCountryCode().trim().toLowerCase();
                String country = AppConfig.getData(getApplicationContext())
                        .getConfigsApp().get(0).getCountryName();
                AppConfig.putString(AppKeys.flag, code);
                AppConfig.putString(AppKeys.country, country);

                AppConfig.showLog(country);
                AppConfig.code = code;
                AppConfig.country = country;

                // A first code with no flag throws to the catch. The catch repeats the lookup
                // under a size check and throws again for the same code, which ends at the empty
                // flag.
                if (AppConfig.getFlagByCode(code) == 0) throw new IllegalStateException("no flag for " + code);
                setFlag();
            }
        } catch (Exception e) {
            try {
                AppConfig.country = "";
                // AppClass.context is refreshed before the list is read again in this fallback.
                AppClass.context = getApplicationContext();
                imgFlag = findViewById(R.id.imgFlag);

                // The recursion only happens when the list has at least one entry and its first
                // code has a flag.
                if (AppConfig.getData(getApplicationContext()).getConfigsApp().size() > 0) {
                    String code = AppConfig.getData(getApplicationContext())
                            .getConfigsApp().get(0).getCountryCode().trim().toLowerCase();
                    String country = AppConfig.getData(getApplicationContext())
                            .getConfigsApp().get(0).getCountryName();
                    AppConfig.putString(AppKeys.flag, code);
                    AppConfig.putString(AppKeys.country, country);
                    AppConfig.code = code;
                    AppConfig.country = country;

                    AppConfig.showLog(country);
                    if (AppConfig.getFlagByCode(code) == 0) throw new IllegalStateException("no flag for " + code);
                    setFlag();
                }
            } catch (Exception ex) {
                AppConfig.showLog("setflag error " + ex.getMessage());
                lblLocation.setText(AppConfig.country);
                Glide.with(MainActivity.this)
                        .load(R.drawable.flag_empty)
                        .error(R.drawable.flag_empty)
                        .into(imgFlag);
            }
        }
    }

    private void checkState() {

        // The connected state takes priority over connecting, so a success that arrived while
        // hidden is shown on return.
        if (isConnected)
            connected("checkState");
        else if (isConnecting)
            connecting();
        else
            disconnected();
    }

    private void startDuration() {
        try {
            // The isDurationStarted guard keeps a second call from creating a second self-posting
            // runnable that would tick twice a second.
            if (isConnected && !isDurationStarted) {
                isDurationStarted = true;
                AppConfig.showLog("startDuration : started");

                lblTime.setTextColor(getResources().getColor(com.dorralor.R.color.white));

                runnable = new Runnable() {
                    @Override
                    public void run() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                try {
                                    if (isConnected) {
                                        isDurationStarted = true;
                                        long stamp = Long.parseLong(AppConfig.getString(AppKeys.timeStamp, "0"));
                                        // The elapsed time comes from the stored start time. For
                                        // example, 3,725,000 ms gives 3,725,000 / 3,600,000 = 1
                                        // hour, 62 % 60 = 2 minutes and 3,725 % 60 = 5 seconds,
                                        // shown as "01:02:05".
                                        long different = System.currentTimeMillis() - stamp;

                                        int hours = (int) (different / (60 * 60 * 1000) % 24);
                                        int minutes = (int) (different / (60 * 1000) % 60);
                                        int seconds = (int) (different / 1000) % 60;

                                        String outText = String.valueOf(hours).length() == 1 ? "0" + String.valueOf(hours) :
                                                String.valueOf(hours);

                                        outText = outText + ":" + (String.valueOf(minutes).length() == 1 ? "0"
                                                + String.valueOf(minutes) : String.valueOf(minutes));
                                        outText = outText + ":" + (String.valueOf(seconds).length() == 1 ? "0"
                                                + String.valueOf(seconds) : String.valueOf(seconds));
                                        lblTime.setText(outText);
                                        // The task reposts itself while connected. Once
                                        // isConnected is false the next tick removes it instead,
                                        // so the timer stops by itself.
                                        handler.postDelayed(runnable, 1000);

                                        lblTime.setTextColor(getResources().getColor(com.dorralor.R.color.white));

                                    } else {
                                        handler.removeCallbacks(runnable);
                                    }
                                } catch (Exception e) {
                                    AppConfig.showLog("duration ex : " + e.getMessage());
                                }
                            }
                        });
                    }
                };
                handler.postDelayed(runnable, 1000);
            }
        } catch (Exception e) {
            e.printStackTrace();
            AppConfig.showLog("duration ex : " + e.getMessage());
        }
    }

    private void stopDuration() {

        try {
            // Only a running timer is removed, and the flag is cleared so startDuration can run
            // again.
            if (isDurationStarted) {
                isDurationStarted = false;

                handler.removeCallbacks(runnable);
            }
        } catch (Exception e) {
        }
    }

    private void consentDialog() {
        ConsentRequestParameters params = new ConsentRequestParameters
                .Builder()
                .build();

        ConsentInformation consentInformation = UserMessagingPlatform.getConsentInformation(getApplicationContext());
        // When ads may already be requested, the consent step is skipped and the dialog chain
        // starts at once.
        if (!consentInformation.canRequestAds()) {
            // The same listener object is passed as both the success and the failure callback of
            // the consent update.
            ConsentInfoListener listener = new ConsentInfoListener(MainActivity.this);
            consentInformation.requestConsentInfoUpdate(
                    MainActivity.this,
                    params,
                    listener,
                    listener
            );
        } else {
            checkDialogs();
        }
    }

    static void showConsentForm(MainActivity activity) {
        // The form shows only when the platform still requires it. Its dismissal, with or without
        // an error, continues with checkDialogs.
        UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity,
                new ConsentForm.OnConsentFormDismissedListener() {
                    @Override
                    public void onConsentFormDismissed(@Nullable FormError formError) {
                        activity.checkDialogs();
                    }
                });
    }

    static void showConsentError(MainActivity activity, FormError formError) {
        // On a consent error only a toast is shown, and the dialog chain does not continue from
        // here.
        AppConfig.showToastShort(activity.getApplicationContext(), "Error " + formError.getMessage());
    }

    private void checkAdState() {
        // The before-connect toast is shown only when neither this screen nor the launching intent
        // reports a connection.
        if (!isConnected && !isAppConnected) {
            SDKUtils.showBcToast(getApplicationContext());
        }
    }
}
