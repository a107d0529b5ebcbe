/*
 * Exercises the report activity shown after connecting, under Robolectric. Each test seeds
 * AppConfig and the dt ad switches through SDKUtilsTest.dt, then builds the activity with open()
 * or watch(). It then moves the main looper's clock with idle() so the activity's posted and
 * delayed work runs, and asserts on the activity's public view fields. The tests cover the
 * elapsed-time, country and flag display, the like buttons and store link, and the rewarded-ad
 * wait. The last test checks what leaving during the after-connect ad wait does to a VPN core
 * started against a local socket.
 */
package com.melbelia.vpnapp.acts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.bumptech.glide.request.Request;
import com.dorralor.NGManager;
import com.dorralor.NGParser;
import com.dorralor.NGService;
import com.fyber.fairbid.ads.Interstitial;
import com.fyber.fairbid.ads.Rewarded;
import com.melbelia.vpnapp.R;
import com.melbelia.vpnapp.cfg.AppConfig;
import com.melbelia.vpnapp.cfg.AppKeys;
import com.melbelia.vpnapp.utl.SDKUtils;
import com.melbelia.vpnapp.utl.SDKUtilsTest;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The report screen after connecting. */
@RunWith(RobolectricTestRunner.class)
public class ReportActivityTest {
    /**
     * The Robolectric application; its shadow records the activities started from any context,
     * which the like-button test reads back.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Advances the main looper's clock by the given seconds and runs every task due in that span,
     * so timers and delayed posts fire without real waiting.
     */
    private static void idle(int seconds) {
        ShadowLooper.idleMainLooper(seconds, TimeUnit.SECONDS);
    }

    /**
     * Takes the activity through create, start and resume and returns the instance, whose view
     * fields the tests read directly.
     */
    private static ReportActivity open() {
        return Robolectric.buildActivity(ReportActivity.class).setup().get();
    }

    @Test
    public void showsTheConnectedCountryItsFlagAndTheTimeSinceConnecting() throws Exception {
        // With the master switch off, every dt switch reads off (see switchesFollowTheData), so
        // the ad switches stay out of the display checks.
        SDKUtilsTest.dt(false, false, false, false);
        AppConfig.putString(AppKeys.prefsConnectedCountryName, "Germany");
        AppConfig.putString(AppKeys.prefsConnectedCountryCode, "de");
        ReportActivity report = open();
        // Written after open, and the label is expected to pick it up within one looper second:
        // 3725000 ms is 3725 s, or 1 h 2 min 5 s, hence 01:02:05.
        AppConfig.putString(AppKeys.timeStamp, String.valueOf(System.currentTimeMillis() - 3725000));
        idle(1);
        assertEquals("01:02:05", report.lblTime.getText().toString());
        assertEquals("Germany", report.lblLocation.getText().toString());
        // Glide keeps the view's current Request under this tag; its toString names the model,
        // here the flag drawable id for the stored code de.
        Request flag = (Request) report.imgFlag.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag);
        assertTrue(flag.toString().contains("model=" + R.drawable.flag_de + ","));
        // Glide decodes off the main thread and posts completion back to it, so this polls up to
        // 100 times 20 ms (2 s), idling the looper each time, until the request completes.
        for (int i = 0; i < 100 && !flag.isComplete(); i++) {
            Thread.sleep(20);
            idle(0);
        }
        assertTrue(report.imgFlag.getDrawable() != null && flag.isComplete());
    }

    @Test
    public void likesFourAndFiveRunTheReviewFlowThenOpenTheStore() {
        ReportActivity report = open();
        // reviewInfo starts null in this environment.
        assertNull(report.reviewInfo);
        report.animLike4.performClick();
        // A 4 tap is expected to start no activity; only the 5 tap below is checked for the store
        // intent.
        assertNull(shadowOf(app).getNextStartedActivity());
        report.animLike5.performClick();
        Intent store = shadowOf(app).getNextStartedActivity();
        // The store link must name the app's own package through a market URI and be pinned to the
        // Play Store package.
        assertEquals(Uri.parse("market://details?id=com.melbelia.vpnapp"), store.getData());
        assertEquals("com.android.vending", store.getPackage());
    }

    /** Taps the reward button and Watch. */
    private static ReportActivity watch() {
        ReportActivity report = open();
        assertEquals(View.VISIBLE, report.relBtnReward.getVisibility());
        report.relBtnReward.performClick();
        assertEquals(View.VISIBLE, report.dialogReward.getVisibility());
        report.btnWatch.performClick();
        // The loading row shows that the wait for a rewarded fill has begun; callers then drive
        // the looper to end it.
        assertEquals(View.VISIBLE, report.linRewardLoading.getVisibility());
        return report;
    }

    @Test
    public void watchPollsThirtySecondsThenHidesTheButtonOrShowsTheAdAndThanks() throws Exception {
        // Master and rewarded switches on; the after-connect and before-connect switches off.
        SDKUtilsTest.dt(true, false, false, true);
        ReportActivity report = watch();
        // At 29 s the dialog is still up; the wait is expected to give up only when the looper
        // reaches 30 s, with a failure toast and the reward button hidden.
        idle(29);
        assertEquals(View.VISIBLE, report.dialogReward.getVisibility());
        idle(1);
        assertEquals("DT Rw Failed", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, report.relBtnReward.getVisibility());

        report = watch();
        // The fill is in place before the first looper second. After that second the ad is taken
        // (no longer available), the dialog closes and the button returns, relabelled thank-you on
        // the gray background.
        Rewarded.fill(SDKUtils.place_reward, 0.5);
        idle(1);
        assertFalse(Rewarded.isAvailable(SDKUtils.place_reward));
        assertEquals(View.GONE, report.dialogReward.getVisibility());
        assertEquals(View.VISIBLE, report.relBtnReward.getVisibility());
        assertEquals(report.getString(R.string.thank_you), report.lblReward.getText().toString());
        assertEquals(R.drawable.bg_gray_black, shadowOf(report.relBtnReward.getBackground()).getCreatedFromResId());
        idle(5);
    }

    @Test
    public void leavingDuringTheAfterConnectWaitDropsTheConnection() throws Exception {
        // Port 0 binds a free loopback port, so the link built from it points the core at an
        // address that is listening.
        ServerSocket server = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
        NGParser.initConfig(app, "vless://id@127.0.0.1:" + server.getLocalPort() + "?type=tcp", "1", false);
        // Running the start command starts the core with the config just saved; the test needs it
        // running to see the disconnect.
        Robolectric.buildService(NGService.class).create().startCommand(0, 1);
        assertTrue(NGManager.INSTANCE.getV2rayPoint().getIsRunning());
        // Master and after-connect switches on, so the screen is expected to wait for an
        // after-connect fill; vpnStatus "1" is the value later expected to drop to "0".
        SDKUtilsTest.dt(true, true, false, false);
        AppConfig.putString(AppKeys.vpnStatus, "1");

        ActivityController<ReportActivity> leaving = Robolectric.buildActivity(ReportActivity.class).setup();
        assertEquals(View.VISIBLE, leaving.get().acLoading.getVisibility());
        idle(2);
        assertEquals("DT requested Ac", ShadowToast.getTextOfLatestToast());
        // Leaving while acLoading still shows, with no fill, is expected to finish the activity,
        // set vpnStatus to "0" and stop the core.
        leaving.pause().stop();
        idle(0);
        assertTrue(leaving.get().isFinishing());
        assertEquals("0", AppConfig.getString(AppKeys.vpnStatus, ""));
        // the core stops on its own thread
        for (int i = 0; i < 50 && NGManager.INSTANCE.getV2rayPoint().getIsRunning(); i++) {
            // Polls up to 50 times 100 ms (5 s), idling the looper so anything the stop posts to
            // the main thread runs.
            Thread.sleep(100);
            idle(0);
        }
        assertFalse(NGManager.INSTANCE.getV2rayPoint().getIsRunning());

        // a fill ends the wait with the ad, and leaving then keeps the connection
        AppConfig.putString(AppKeys.vpnStatus, "1");
        ActivityController<ReportActivity> staying = Robolectric.buildActivity(ReportActivity.class).setup();
        // The 0.3 fill is present before the looper runs; after 2 s it has been consumed
        // (isAvailable false), which is how the test tells the ad was shown.
        Interstitial.fill(SDKUtils.place_ac, 0.3);
        idle(2);
        assertFalse(Interstitial.isAvailable(SDKUtils.place_ac));
        assertEquals(View.GONE, staying.get().acLoading.getVisibility());
        staying.pause().stop();
        assertEquals("1", AppConfig.getString(AppKeys.vpnStatus, ""));
        // Closed only here, after both activities are done, so the core's server stays reachable
        // throughout.
        server.close();
    }
}
