/*
 * Static state shared by the screens: preference helpers on the "app_prefs" file, the parsed app
 * data, and many flags. App data flows from the appCache preference through reloadDataNoRand,
 * which decrypts and wraps it into appModel. reloadData then shuffles the server list, and getData
 * loads on first use. Every preference helper goes through AppClass.context, so none may run
 * before the Application's onCreate has set it.
 */
package com.melbelia.vpnapp.cfg;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.util.Log;
import android.widget.Toast;

import com.dorralor.NGManager;
import com.google.gson.GsonBuilder;
import com.melbelia.vpnapp.mdl.AppModel;
import com.melbelia.vpnapp.retf.ApiConfig;

import org.json.JSONObject;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Collections;
import java.util.Locale;

import api.ApiService;

/**
 * App-wide state: the preferences, the app data (appModel) and the flags the screens share.
 */
public class AppConfig {

    public static final String FONT_REGULAR = "fonts/regular.ttf";
    /**
     * Leaving the app and coming back within this time skips the sync on the splash.
     */
    public static final long FAST_BACK_MS = 30000;

    /**
     * Compared with the data's update field; any larger value there means an update is needed.
     */
    public static int versionCode = 1;
    public static AppModel appModel;
    public static ApiService apiInterface;
    public static String currentApi = "";
    public static String currentResponse = "";
    public static Activity activity;
    public static String code = "";
    public static String country = "";
    /**
     * Time in milliseconds set by leftApp; 0 means the app has not been left yet, which isFastBack
     * treats as not fast.
     */
    public static long leftTime = 0;

    public static boolean isDisconnect = false, isShowConnected = false, isBackToMain = false,
            isRewardedShow = false, isNavigatedToConnected = false, isDcCallBacked = false,
            isFromIP = false, hasAction = false, isClicked = false, rateShown = false,
            isNativeLoaded = false, isBannerLoaded = false, isLayoutShown = false, isDcShown = false,
            isBeforeConnectShown = false, isBeforeConnectLoaded = false, isWaitingStarted = false,
            isAfterConnectShown = false, isAdRequested = false, isActivityStarted = false;

    /**
     * Opens the preferences on each call. Writes use apply, so the in-memory value changes at once
     * and the disk write happens later.
     */
    private static SharedPreferences prefs() {
        return AppClass.context.getSharedPreferences("app_prefs", Context.MODE_PRIVATE);
    }

    public static void putString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    public static String getString(String key, String def) {
        return prefs().getString(key, def);
    }

    public static void putBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(String key, boolean def) {
        return prefs().getBoolean(key, def);
    }

    public static void putInt(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }

    public static int getInt(String key, int def) {
        return prefs().getInt(key, def);
    }

    public static AppModel.Data getData(Context context) {
        // If loading fails, appModel stays null and the return line throws NullPointerException;
        // needUpdate catches that and returns false.
        if (appModel == null) {
            reloadData(context);
        }
        return appModel.getData();
    }

    public static void reloadData(Context context) {
        // The shuffle runs only after a successful parse, so the list order is random after each
        // reload.
        if (reloadDataNoRand(context)) {
            makeRandom();
        }
    }

    /**
     * appCache holds either the wrapped plain JSON {status, data: {...}, message} or the raw reply
     * {"data": "<encrypted>"}; the raw one is decrypted and wrapped first.
     */
    public static boolean reloadDataNoRand(Context context) {
        try {
            // A missing appCache yields the empty default, which is not a JSON object, so parsing
            // throws and the method returns false with appModel unchanged.
            JSONObject object = new JSONObject(getString(AppKeys.appCache, ""));
            // Example: {"data":"<cipher text>"} holds a string, so it is decrypted and wrapped as
            // {status:200, data:{...}, message:""}. An already wrapped cache goes straight to
            // Gson.
            if (!(object.get("data") instanceof JSONObject)) {
                JSONObject wrapped = new JSONObject();
                wrapped.put("status", 200);
                wrapped.put("data", new JSONObject(ApiConfig.decryptData(object.getString("data"))));
                wrapped.put("message", "");
                object = wrapped;
            }
            appModel = new GsonBuilder().create().fromJson(object.toString(), AppModel.class);
            return true;
        } catch (Exception e) {
            showLog("reloadData : " + e.getMessage());
            return false;
        }
    }

    public static void makeRandom() {
        // Shuffles the list in place, so every holder of that list sees the new order.
        Collections.shuffle(appModel.getData().getConfigsApp());
    }

    public static boolean needUpdate(Context context) {
        try {
            // Example: with versionCode 1, an update of 3 gives true and an update of 1 gives
            // false.
            return getData(context).getUpdate() > versionCode;
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean isRtl() {
        // Only the stored code "fa" counts as right-to-left; with no stored value the default "en"
        // is used.
        return getString(AppKeys.lang, "en").equals("fa");
    }

    /**
     * True while the language was switched and the screens are being rebuilt for it.
     */
    public static boolean isLangChanged() {
        return getString(AppKeys.isLangChangedNow, "0").equals("1");
    }

    public static void leftApp() {
        leftTime = System.currentTimeMillis();
    }

    public static boolean isFastBack() {
        // Example: leaving at time t and checking at t+20000 ms gives true; at t+30000 or later,
        // or before any leftApp, it gives false.
        return leftTime > 0 && System.currentTimeMillis() - leftTime < FAST_BACK_MS;
    }

    public static int getFlagByCode(String code) {
        // Lower-casing with Locale.ROOT keeps the resource name stable in every locale; "DE" looks
        // up flag_de, and a missing drawable gives 0.
        return AppClass.context.getResources().getIdentifier("flag_" + code.toLowerCase(Locale.ROOT), "drawable", AppClass.context.getPackageName());
    }

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // With no active network the info is null, which counts as unavailable.
        return info != null && info.isConnected();
    }

    public static boolean isRooted(Context context) {
        // A test-keys build or any listed su path counts as rooted, and the first hit returns at
        // once.
        if (Build.TAGS != null && Build.TAGS.contains("test-keys")) {
            return true;
        }
        for (String path : new String[]{"/system/app/Superuser.apk", "/system/bin/su", "/system/xbin/su", "/data/local/bin/su", "/data/local/xbin/su", "/su/bin/su"}) {
            if (new File(path).exists()) {
                return true;
            }
        }
        return false;
    }

    public static void stopV2(Context context) {
        NGManager.INSTANCE.stopV2Ray(context, true, "AppConfig");
    }

    public static void showLog(String message) {
        Log.d("AppConfig", message);
    }

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }

    public static void showToastShort(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static double convertBig(double value) {
        // BigDecimal.valueOf rounds the double's decimal string to four places, half up; 1.23456
        // becomes 1.2346.
        return BigDecimal.valueOf(value).setScale(4, RoundingMode.HALF_UP).doubleValue();
    }

    public static void freeMemory() {
        // Only suggests a collection; the runtime may ignore it.
        Runtime.getRuntime().gc();
    }

    public static Typeface getFontRegular(Context context) {
        // Creates a new Typeface from the asset on every call.
        return Typeface.createFromAsset(context.getAssets(), FONT_REGULAR);
    }
}
