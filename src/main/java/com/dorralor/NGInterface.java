package com.dorralor;

import android.app.Service;

/**
 * The VPN service as the core driver sees it.
 */
public interface NGInterface {

    Service getService();

    void startService();

    void stopService();

    boolean vpnProtect(int fd);
}
