/*
 * Names of the preference keys that AppConfig's get and put helpers use; each constant's value is
 * the same text as its name. Changing a value leaves data saved under the old text unread, since
 * lookups then use the new text.
 */
package com.melbelia.vpnapp.cfg;

/**
 * Keys of the app's preferences (AppConfig.putString/getString and the others).
 */
public class AppKeys {
    /**
     * Holds the app data as stored JSON, either already wrapped or as the raw encrypted reply, for
     * AppConfig.reloadDataNoRand.
     */
    public static final String appCache = "appCache";
    /**
     * Language code; AppConfig.isRtl treats "fa" as right-to-left and defaults to "en".
     */
    public static final String lang = "lang";
    public static final String isLangChanged = "isLangChanged";
    /**
     * Holds the string "1" while a language switch is in progress, which is the value
     * AppConfig.isLangChanged compares against.
     */
    public static final String isLangChangedNow = "isLangChangedNow";
    public static final String isFirstOpen = "isFirstOpen";
    public static final String rateStatus = "rateStatus";
    public static final String rateCount = "rateCount";
    public static final String isGoogleRated = "isGoogleRated";
    /**
     * PrivacyDialog writes false here on accept, and TermsDialog does the same with needShowTerms.
     */
    public static final String needShowPrivacy = "needShowPrivacy";
    public static final String needShowTerms = "needShowTerms";
    public static final String sdkInitialized = "sdkInitialized";
    public static final String wholeState = "wholeState";
    public static final String taskStatus = "taskStatus";
    public static final String timeStamp = "timeStamp";
    public static final String privateIp = "privateIp";
    public static final String privateFlag = "privateFlag";
    public static final String flag = "flag";
    public static final String country = "country";
    public static final String proto = "proto";
    public static final String configV2 = "configV2";
    public static final String connectedIp = "connectedIp";
    public static final String prefsConnectedConfig = "prefsConnectedConfig";
    public static final String prefsConnectedCountryName = "prefsConnectedCountryName";
    public static final String prefsConnectedCountryCode = "prefsConnectedCountryCode";
    public static final String prefsConnectedCountryIp = "prefsConnectedCountryIp";
    public static final String prefsShowCity = "prefsShowCity";
    public static final String VpnPermission = "VpnPermission";
    public static final String vpnState = "vpnState";
    public static final String vpnStatus = "vpnStatus";
    public static final String v2Status = "v2Status";
    public static final String vpnSplashState = "vpnSplashState";
}
