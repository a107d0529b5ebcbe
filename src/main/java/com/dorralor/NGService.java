/*
 * Runs as a VpnService. Each start command registers it with NGManager and starts the core, which
 * later calls startService to open the tun interface and stopService to tear it down. The tun
 * descriptor is its only state: startService sets it, and stopService closes and clears it.
 */
package com.dorralor;

import android.app.Service;
import android.content.Intent;
import android.net.VpnService;
import android.os.ParcelFileDescriptor;

import java.lang.ref.SoftReference;
import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * The foreground VPN service the core runs in; NGManager starts it.
 */
public class NGService extends VpnService implements NGInterface {

    private ParcelFileDescriptor tun;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Only a SoftReference is handed over, so the garbage collector may clear it under memory
        // pressure.
        NGManager.INSTANCE.setNGInterface(new SoftReference<>(this));
        NGManager.INSTANCE.startV2rayPoint();
        return START_STICKY;
    }

    @Override
    public Service getService() {
        return this;
    }

    /** Called from the core's setup: brings the VPN interface up. */
    @Override
    public void startService() {
        try {
            tun = new Builder()
                    .setSession(NGConst.APP_NAME)
                    .setMtu(1500)
                    .addAddress(InetAddress.getByName("10.10.14.1"), 30)
                    .addRoute(InetAddress.getByName("0.0.0.0"), 0)
                    .establish();
        } catch (UnknownHostException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void stopService() {
        NGManager.INSTANCE.stopV2rayPoint();
        NGManager.INSTANCE.cancelNotification();
        try {
            // Close errors are swallowed so that stopSelf and the stop event still run.
            if (tun != null) tun.close();
        } catch (Exception ignored) {
        }
        tun = null;
        stopSelf();
        Events.sendEventUI(this, NGConst.MSG_STATE_STOP);
    }

    @Override
    public boolean vpnProtect(int fd) {
        // Lets the core exclude a socket from the tunnel, so its traffic does not loop back in.
        return protect(fd);
    }
}
