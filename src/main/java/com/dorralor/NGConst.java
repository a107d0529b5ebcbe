package com.dorralor;

/**
 * Names and message codes shared by the VPN service and the app's screens.
 */
public class NGConst {

    public static final String APP_PACKAGE_NAME = "com.melbelia.vpnapp";
    public static final int APP_ICON = R.drawable.ng_notification;
    /** Title of the VPN notification; the app sets it from its locale. */
    public static String APP_NAME = "VPN";

    public static final String BROADCAST_ACTION_SERVICE = APP_PACKAGE_NAME + ".action.service";
    public static final String BROADCAST_ACTION_ACTIVITY = APP_PACKAGE_NAME + ".action.activity";
    public static final String BC_ACTION = "key";

    // asked of the service
    public static final int MSG_REGISTER_CLIENT = 1;
    public static final int MSG_UNREGISTER_CLIENT = 2;
    public static final int MSG_STATE_START = 3;
    public static final int MSG_REGISTER_CLIENT_SPLASH = 5;
    // stop-like states (the screens handle 4, 12, 32, 33, 34 and 41 alike)
    public static final int MSG_STATE_STOP = 4;
    public static final int MSG_STATE_START_FAILURE = 32;
    public static final int MSG_STATE_STOP_CYCLE = 33;
    public static final int MSG_STATE_NO_DATA = 34;
    // connected, and a first probe that failed
    public static final int MSG_STATE_START_SUCCESS = 31;
    public static final int MSG_STATE_TRY = 35;
}
