/*
 * Checks SDKUtils's ad switches, SDK init, fill checks and toasts, and the before-connect ad on
 * MainActivity's connect control. The public dt helper, also used by the activity tests, rewrites
 * the cached app data with chosen switches and clears SDKUtils's static ad flags. These flags and
 * the ad classes' fills are static, so the tests consume the fills they make and reset the flags
 * they change.
 */
package com.melbelia.vpnapp.utl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.inOrder;
import static org.mockito.Mockito.mock;

import com.fyber.fairbid.ads.Interstitial;
import com.fyber.fairbid.ads.Rewarded;
import com.fyber.fairbid.ads.interstitial.InterstitialListener;
import com.google.gson.JsonObject;
import com.melbelia.vpnapp.R;
import com.melbelia.vpnapp.acts.MainActivity;
import com.melbelia.vpnapp.cfg.AppClass;
import com.melbelia.vpnapp.cfg.AppConfig;
import com.melbelia.vpnapp.cfg.AppKeys;

import backend.Backend;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockito.InOrder;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Ads gating: the dt switches, SDK init, load checks and their toasts, the before-connect ad. */
@RunWith(RobolectricTestRunner.class)
public class SDKUtilsTest {

    /** Caches the backend's data with these dt switches, as a sync would, and clears the ad state. */
    public static void dt(boolean status, boolean ac, boolean bc, boolean rewarded) throws Exception {
        // Backend.data() parses the file anew on each call, so these edits change only this copy,
        // never the file.
        JsonObject all = Backend.data();
        JsonObject dt = all.getAsJsonObject("data").getAsJsonObject("dt");
        dt.addProperty("status", status);
        dt.addProperty("acStatus", ac);
        dt.addProperty("bcStatus", bc);
        dt.addProperty("rewardedStatus", rewarded);
        AppConfig.putString(AppKeys.appCache, all.toString());
        // Dropping the parsed model makes the next read rebuild it from this cache, which
        // switchesFollowTheData relies on.
        AppConfig.appModel = null;
        // Clears the init flag and the before-connect-shown mark, then the three loaded flags, so
        // no earlier fill or init carries over.
        SDKUtils.isInitialized_dt = AppConfig.isBeforeConnectShown = false;
        SDKUtils.isAcLoaded_dt = SDKUtils.isBcLoaded_dt = SDKUtils.isRwLoaded_dt = false;
    }

    private static String switches() {
        // Bits in order status, ac, bc, dc, rewarded; for example "10100" means only status and bc
        // read on.
        boolean[] on = {SDKUtils.dtStatus(AppClass.context), SDKUtils.dtAc(AppClass.context), SDKUtils.dtBc(AppClass.context),
                SDKUtils.dtDc(AppClass.context), SDKUtils.dtRewarded(AppClass.context)};
        StringBuilder s = new StringBuilder();
        for (boolean b : on) s.append(b ? 1 : 0);
        return s.toString();
    }

    @Test
    public void switchesFollowTheData() throws Exception {
        dt(true, true, false, true);
        // With status on, ac, bc and rewarded follow the arguments; with status off every switch
        // reads 0, and an empty cache with no model also reads all 0.
        assertEquals("11011", switches());
        dt(true, false, true, false);
        assertEquals("10100", switches());
        dt(false, true, true, true);
        assertEquals("00000", switches());
        AppConfig.putString(AppKeys.appCache, "");
        AppConfig.appModel = null;
        assertEquals("00000", switches());
    }

    @Test
    public void initSdkRunsOncePerSdkInitialized() throws Exception {
        dt(true, false, false, false);
        SDKUtils.initSDK();
        assertTrue(SDKUtils.getSdkInitStatus());
        assertEquals("Dt Init Success", ShadowToast.getTextOfLatestToast());
        // Resetting only the static flag is not enough: the stored sdkInitialized value keeps this
        // call from initializing, and zeroing it lets the next call run.
        SDKUtils.isInitialized_dt = false;
        SDKUtils.initSDK();
        assertFalse(SDKUtils.getSdkInitStatus());
        AppConfig.putInt(AppKeys.sdkInitialized, 0);
        SDKUtils.initSDK();
        assertTrue(SDKUtils.getSdkInitStatus());
    }

    @Test
    public void isDtLoadedSetsFlagAndPriceAndTheToastsTellThem() throws Exception {
        dt(true, true, false, true);
        // No listener is attached, so the fills and shows in this test call back nothing.
        Interstitial.setInterstitialListener(null);
        Interstitial.fill(SDKUtils.place_ac, 0.123456);
        assertTrue(SDKUtils.isDtLoaded(SDKUtils.place_ac));
        assertTrue(SDKUtils.isAcLoaded_dt);
        SDKUtils.showAcToast(AppClass.context);
        // The price is shown to four decimals: 0.123456 becomes 0.1235.
        assertEquals("DT Ac Loaded Price : 0.1235", ShadowToast.getTextOfLatestToast());
        Interstitial.show(SDKUtils.place_ac, null);
        // Showing consumes the fill, so this check is false and clears the flag, while the price
        // from the earlier check stays 0.1235.
        assertFalse(SDKUtils.isDtLoaded(SDKUtils.place_ac));
        assertFalse(SDKUtils.isAcLoaded_dt);
        assertEquals(0.1235, SDKUtils.Dt_Ac_Price, 0);
        SDKUtils.showAcToast(AppClass.context);
        assertEquals("DT Ac Failed", ShadowToast.getTextOfLatestToast());
        SDKUtils.showBcToast(AppClass.context);
        // Two toasts so far, both from showAcToast; showBcToast added none, with bc switched off
        // here.
        assertEquals(2, ShadowToast.shownToastCount());

        Rewarded.setRewardedListener(null);
        Rewarded.fill(SDKUtils.place_reward, 2.5);
        assertTrue(SDKUtils.isDtLoaded(SDKUtils.place_reward));
        assertEquals(2.5, SDKUtils.Dt_Rw_Price, 0);
        Rewarded.show(SDKUtils.place_reward, null);
        // With the master switch off, a fresh fill is reported as not loaded; it is shown at the
        // end only to consume it.
        dt(false, true, false, true);
        Interstitial.fill(SDKUtils.place_ac, 1);
        assertFalse(SDKUtils.isDtLoaded(SDKUtils.place_ac));
        Interstitial.show(SDKUtils.place_ac, null);
    }

    @Test
    public void aConnectTapWithABeforeConnectFillShowsItInsteadOfConnecting() throws Exception {
        dt(true, false, true, false);
        // A Mockito mock records the interstitial callbacks so their order can be verified.
        InterstitialListener listener = mock(InterstitialListener.class);
        Interstitial.setInterstitialListener(listener);
        Interstitial.fill(SDKUtils.place_bc, 0.2);
        assertTrue(SDKUtils.isDtLoaded(SDKUtils.place_bc));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Tapping the connect control with a bc fill present is expected to show the ad, toast the
        // win and not start connecting.
        main.findViewById(R.id.relAction).performClick();
        InOrder shown = inOrder(listener);
        shown.verify(listener).onShow(eq(SDKUtils.place_bc), any());
        shown.verify(listener).onHide(SDKUtils.place_bc);
        assertEquals("DT Wins", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isConnecting);
        // Removes the mock and resets the static flags the shown ad set, so later tests start from
        // false.
        Interstitial.setInterstitialListener(null);
        SDKUtils.isBcLoaded_dt = AppConfig.isBeforeConnectShown = false;
    }
}
