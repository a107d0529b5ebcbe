package com.melbelia.vpnapp.utl;

import android.content.Context;
import android.util.Log;

import com.fyber.FairBid;
import com.fyber.fairbid.ads.FairBidListener;
import com.fyber.fairbid.ads.ImpressionData;
import com.fyber.fairbid.ads.Interstitial;
import com.fyber.fairbid.ads.Rewarded;
import com.fyber.fairbid.ads.mediation.MediatedNetwork;
import com.fyber.fairbid.internal.Logger;
import com.fyber.fairbid.l7_2;
import com.fyber.fairbid.wi;
import com.fyber.inneractive.sdk.external.InneractiveAdManager;
import com.melbelia.vpnapp.cfg.AppClass;
import com.melbelia.vpnapp.cfg.AppConfig;
import com.melbelia.vpnapp.cfg.AppKeys;

/**
 * Ad state lives in static fields: isDtLoaded is the only place that updates the load flags and
 * prices, and the show*Toast methods only read them.
 */
public class SDKUtils {

    public static String appId_dt = "YOUR_FAIRBID_APP_ID";
    public static String place_ac = "YOUR_AC_PLACEMENT_ID";
    public static String place_bc = "YOUR_BC_PLACEMENT_ID";
    public static String place_dc = "YOUR_DC_PLACEMENT_ID";
    public static String place_reward = "YOUR_REWARDED_PLACEMENT_ID";
    public static double Dt_Ac_Price = 0, Dt_Bc_Price = 0, Dt_Dc_Price = 0, Dt_Rw_Price = 0;
    public static boolean isAcLoaded_dt = false, isBcLoaded_dt = false, isDcLoaded_dt = false, isRwLoaded_dt = false, isInitialized_dt = false;
    public static boolean isMainNativeShown = false, isReportFullShown = false;

    /**
     * Reloads config on every call; any exception, such as missing config, yields false, so absent
     * data means ads are off.
     */
    public static boolean dtStatus(Context context) {
        boolean status = false;
        try {
            AppConfig.reloadDataNoRand(context);
            if (AppConfig.getData(context).getDt().getStatus()) {
                status = true;

            } else {
                status = false;

            }
        } catch (Exception ignore) {
        }
        return status;
    }

    /**
     * Requires both the master switch and this placement's own flag.
     */
    public static boolean dtAc(Context context) {
        boolean status = false;
        try {
            AppConfig.reloadDataNoRand(context);
            if (AppConfig.getData(context).getDt().getStatus() && AppConfig.getData(context).getDt().getAcStatus()) {
                status = true;

            } else {
                status = false;

            }
        } catch (Exception ignore) {
        }
        return status;
    }

    public static boolean dtBc(Context context) {
        boolean status = false;
        try {
            AppConfig.reloadDataNoRand(context);
            if (AppConfig.getData(context).getDt().getStatus() && AppConfig.getData(context).getDt().getBcStatus()) {
                status = true;

            } else {
                status = false;

            }
        } catch (Exception ignore) {
        }
        return status;
    }

    public static boolean dtDc(Context context) {
        boolean status = false;
        try {
            AppConfig.reloadDataNoRand(context);
            if (AppConfig.getData(context).getDt().getStatus() && AppConfig.getData(context).getDt().getAcStatus()) {
                status = true;

            } else {
                status = false;

            }
        } catch (Exception ignore) {
        }
        return status;
    }

    public static boolean dtRewarded(Context context) {
        boolean status = false;
        try {
            AppConfig.reloadDataNoRand(context);
            if (AppConfig.getData(context).getDt().getStatus() && AppConfig.getData(context).getDt().getRewardedStatus()) {
                status = true;

            } else {
                status = false;

            }
        } catch (Exception ignore) {
        }
        return status;
    }

    public static boolean getSdkInitStatus() {
        return isInitialized_dt;
    }

    public static void initSDK() {
        // The stored flag is set before dtStatus is checked, so if ads are off on the first call,
        // later calls never retry initialization.
        if ((AppConfig.getInt(AppKeys.sdkInitialized, 0)) == 0) {
            AppConfig.putInt(AppKeys.sdkInitialized, 1);
            /* Dt Initialization */
            if (dtStatus(AppClass.context)) {
                AppConfig.showToastShort(AppClass.context, "Dt Initializing");
                InneractiveAdManager.setLogLevel(Log.VERBOSE);
                InneractiveAdManager.setGdprConsent(true);
                InneractiveAdManager.currentAudienceIsAChild();
                FairBid fairBid = FairBid.configureForAppId(appId_dt);
                FairBidListener stateListener = new FairBidListener() {
                    @Override
                    public void mediationStarted() {
                        // This is the only place isInitialized_dt becomes true; a failed start
                        // leaves it false for getSdkInitStatus.
                        isInitialized_dt = true;
                        AppConfig.showToastShort(AppClass.context, "Dt Init Success");
                    }

                    @Override
                    public void mediationFailedToStart(String s, int i) {
                        AppConfig.showLog("my-Ads Dt Init Failed " + s);
                    }

                    @Override
                    public void onNetworkFailedToStart(MediatedNetwork mediatedNetwork, String s) {

                    }

                    @Override
                    public void onNetworkStarted(MediatedNetwork mediatedNetwork) {

                    }

                };
                fairBid.withFairBidListener(stateListener);
                fairBid.c();
                // turn on SDK debug logging
                if (!FairBid.f()) {
                    l7_2 configuration = fairBid.a;
                    configuration.f = configuration.f + "\n logs: explicitly enabled";
                    Logger.setDebugLogging(true);
                    wi.a = true;
                }
                fairBid.start(AppConfig.activity);
            }
        }
    }

    /**
     * The rewarded placement is checked first; any other place is treated as an interstitial. A
     * place matching none of ac, bc or dc still returns availability but updates no flag. If two
     * placement IDs are equal, both of their flags and prices change together.
     */
    public static boolean isDtLoaded(String place) {
        if (dtStatus(AppClass.context)) {
            if (place.equals(place_reward)) {
                if (Rewarded.isAvailable(place)) {
                    ImpressionData impressionData = Rewarded.getImpressionData(place);
                    // When an ad becomes unavailable only the flag is cleared; the price keeps the
                    // last available payout.
                    Dt_Rw_Price = AppConfig.convertBig(impressionData.getNetPayout());
                    isRwLoaded_dt = true;
                    return true;
                } else {
                    isRwLoaded_dt = false;
                    return false;
                }
            } else {
                if (Interstitial.isAvailable(place)) {
                    ImpressionData impressionData = Interstitial.getImpressionData(place);
                    if (place.equals(place_bc)) {
                        isBcLoaded_dt = true;
                        Dt_Bc_Price = AppConfig.convertBig(impressionData.getNetPayout());
                    }
                    if (place.equals(place_ac)) {
                        isAcLoaded_dt = true;
                        Dt_Ac_Price = AppConfig.convertBig(impressionData.getNetPayout());
                    }
                    if (place.equals(place_dc)) {
                        isDcLoaded_dt = true;
                        Dt_Dc_Price = AppConfig.convertBig(impressionData.getNetPayout());
                        AppConfig.showToastShort(AppClass.context, "DT Dc Loaded with this Price: " + Dt_Dc_Price);
                    }

                    return true;
                } else {
                    if (place.equals(place_bc)) {
                        isBcLoaded_dt = false;
                    }
                    if (place.equals(place_ac)) {
                        isAcLoaded_dt = false;
                    }
                    if (place.equals(place_dc)) {
                        isDcLoaded_dt = false;
                    }
                    return false;
                }
            }
        }
        return false;
    }

    /**
     * The message is built and shown only while the placement is enabled, and each check reloads
     * config again; when disabled, no toast appears at all.
     */
    public static void showAcToast(Context mContext) {
        String msg = "";
        if (dtAc(mContext)) {
            if (isAcLoaded_dt) {
                msg += "DT Ac Loaded Price : " + Dt_Ac_Price;
            } else {
                msg += "DT Ac Failed";
            }
        }

        if (dtAc(mContext))
            AppConfig.showToastShort(mContext, msg);
    }

    public static void showBcToast(Context mContext) {
        String msg = "";
        if (dtBc(mContext)) {
            if (isBcLoaded_dt) {
                msg += "DT Bc Loaded Price : " + Dt_Bc_Price;
            } else {
                msg += "DT Bc Failed";
            }
        }

        if (dtBc(mContext))
            AppConfig.showToastShort(mContext, msg);
    }

    public static void showDcToast(Context mContext) {
        String msg = "";
        if (dtDc(mContext)) {
            if (isDcLoaded_dt) {
                msg += "DT Dc Loaded Price : " + Dt_Dc_Price;
            } else {
                msg += "DT Dc Failed";
            }
        }

        if (dtDc(mContext))
            AppConfig.showToastShort(mContext, msg);
    }

    public static void showRwToast(Context mContext) {
        String msg = "";
        if (dtRewarded(mContext)) {
            if (isRwLoaded_dt) {
                msg += "DT Rw Loaded Price : " + Dt_Rw_Price;
            } else {
                msg += "DT Rw Failed";
            }
        }

        if (dtRewarded(mContext))
            AppConfig.showToastShort(mContext, msg);
    }

}
