/*
 * Runs the splash activity against the local Backend HTTP server, which is started before each
 * test and stopped after it. The tests cover the no-network retry path to MainActivity, which API
 * endpoint wins, a payload that cannot be used, launch-from-notification actions, the
 * rooted-device dialog and the rate counter. Replies arrive on network threads and are posted to
 * the main looper, so sync() and await() mix looper idling with real sleeps under a 20 s
 * wall-clock limit. Backend reads its settings from system properties, so tests change its
 * behaviour with System.setProperty and tearDown clears those properties.
 */
package com.melbelia.vpnapp.acts;

import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.dorralor.NGConst;
import com.melbelia.vpnapp.R;
import com.melbelia.vpnapp.cfg.AppConfig;
import com.melbelia.vpnapp.cfg.AppKeys;
import com.melbelia.vpnapp.dlg.RootDialog;
import com.melbelia.vpnapp.retf.ApiConfig;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import backend.Backend;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Before
    public void setUp() throws Exception {
        // Backend.start returns at once if its server already runs, so a server left from another
        // test is reused rather than failing to bind.
        Backend.start();
        // Static AppConfig state can survive between tests in the same JVM, so the left time and
        // cached app model are cleared before each run.
        AppConfig.leftTime = 0;
        AppConfig.appModel = null;
    }

    @After
    public void tearDown() {
        // Stopping also closes every server port the backend opened; clearing the two properties
        // puts its settings back to environment or default values for the next test.
        Backend.stop();
        System.clearProperty("keys.home");
        System.clearProperty("backend.data");
    }

    /** Idles the main looper, clock held, until the HTTP callbacks of the OkHttp threads are in. */
    private static void await(BooleanSupplier done) throws InterruptedException {
        // Wall-clock deadline: idleMainLooper() without a duration runs only tasks due now and
        // never moves the looper clock, so only real time can bound this wait.
        long end = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
    }

    /**
     * Pops the next activity started from the application, or null when none is pending; each
     * intent is returned once.
     */
    private static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static void idle(int seconds) {
        ShadowLooper.idleMainLooper(seconds, SECONDS);
    }

    /** Starts the splash and lets it sync: after 1 s it looks up the IP, then asks both endpoints. */
    private static SplashActivity sync(Predicate<SplashActivity> done) throws InterruptedException {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // idle(1) passes that first second on the looper clock; the HTTP part then needs real
        // time, hence await.
        idle(1);
        await(() -> done.test(splash));
        return splash;
    }

    @Test
    public void freshInstallReachesMainWithTheBackendsServers() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = cm.getActiveNetworkInfo();
        // No active network: the splash is expected to show the retry row instead of syncing; the
        // NetworkInfo saved above is put back below.
        shadowOf(cm).setActiveNetworkInfo(null);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idle(1);
        assertEquals(View.VISIBLE, splash.relTry.getVisibility());

        shadowOf(cm).setActiveNetworkInfo(network);
        // With the network back, retry is expected to sync. idle(3) covers the delays before the
        // requests, and the final idle(1) lets MainActivity start once isInited is set.
        splash.relTry.performClick();
        idle(3);
        await(() -> splash.isInited);
        idle(1);

        Intent main = nextStarted();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // After leaving, the splash must have no receiver left registered for the core's activity
        // broadcast action.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().stream()
                .noneMatch(r -> r.intentFilter.hasAction(NGConst.BROADCAST_ACTION_ACTIVITY)));
        // Three server configs come from the backend's data file; either endpoint may win because
        // both answer.
        assertEquals(3, AppConfig.appModel.getData().getConfigsApp().size());
        assertTrue(AppConfig.currentApi.equals(ApiConfig.getData(ApiConfig.ApiEndpoint.first))
                || AppConfig.currentApi.equals(ApiConfig.getData(ApiConfig.ApiEndpoint.second)));

        MainActivity activity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        String country = ((TextView) activity.findViewById(R.id.lblLocation)).getText().toString();
        // The test accepts any of the three configs' countries on the location label.
        assertTrue(country, country.matches("Germany|Netherlands|United States"));
    }

    @Test
    public void secondEndpointAnsweringFirstWins() throws Exception {
        // keys.home is set to the base endpoint address plus "missing"; with that, the test
        // expects the second endpoint to end up as currentApi.
        System.setProperty("keys.home", ApiConfig.getData(ApiConfig.ApiEndpoint.base) + "missing");
        sync(splash -> splash.isInited);
        assertEquals(ApiConfig.getData(ApiConfig.ApiEndpoint.second), AppConfig.currentApi);
        // getInt would return the default of 1 if nothing were stored, so reading 2 shows the
        // launch wrote the counter.
        assertEquals(2, AppConfig.getInt(AppKeys.rateCount, 1)); // one launch, one count
    }

    @Test
    public void badPayloadLeavesTheSplashUninitedAndEndsOnRetry() throws Exception {
        // Here "data" is a JSON string, not an object. Backend.handle still encrypts its JSON
        // text, so the splash gets a well-formed reply whose content it is expected to reject.
        Path data = Files.createTempFile("appdata", ".json");
        Files.writeString(data, "{\"data\": \"plain text\"}");
        System.setProperty("backend.data", data.toString());
        // Waits until both endpoint requests report finished, then 26 looper seconds; after that
        // the splash should still be uninited, offer retry and have started nothing.
        SplashActivity splash = sync(s -> s.isFinished1 && s.isFinished2);
        idle(26);
        assertFalse(splash.isInited);
        assertEquals(View.VISIBLE, splash.relTry.getVisibility());
        assertNull(nextStarted());
    }

    @Test
    public void notificationIntents() {
        Intent web = start("open_web", "https://example.org/page");
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals(Uri.parse("https://example.org/page"), web.getData());
        // A mailto link under open_web is expected to start nothing.
        assertNull(start("open_web", "mailto:someone@example.org"));
        assertEquals(Uri.parse("market://details?id=some.app"), start("open_market", "some.app").getData());
        // The actions "null" and "open_app" take the normal launch path, which starts nothing
        // before the looper runs.
        assertNull(start("null", "x"));
        assertNull(start("open_app", "x"));
    }

    /** Launches the splash from a notification; returns what it started. */
    private static Intent start(String action, String data) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class)
                .putExtra("action", action).putExtra("data", data);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
        // Normal actions keep the splash open with its layout bound (relTry set); any other action
        // finishes it before relTry is assigned.
        boolean normal = action.equals("null") || action.equals("open_app");
        assertEquals(!normal, splash.isFinishing());
        assertEquals(normal, splash.relTry != null);
        // Null when the launch started nothing, since the looper is never idled here.
        return nextStarted();
    }

    @Test
    public void rootedDeviceGetsRootDialogWhoseResultClosesTheTask() {
        // Build.TAGS reading test-keys is taken as a rooted device, so the splash is expected to
        // start RootDialog right away.
        ShadowBuild.setTags("test-keys");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent root = nextStarted();
        assertEquals(RootDialog.class.getName(), root.getComponent().getClassName());
        Activity dialog = Robolectric.buildActivity(RootDialog.class, root).setup().get();
        dialog.findViewById(R.id.btnSubmit).performClick();
        assertTrue(dialog.isFinishing());
        // Hands the dialog's result code to the splash as the result of the RootDialog request;
        // the splash is then expected to finish.
        shadowOf(splash).receiveResult(root, shadowOf(dialog).getResultCode(), null);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void checkRateCountsToThree() {
        // Built without setup, so no lifecycle method runs, and checkRate, reached by reflection,
        // is the only code exercised.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).get();
        StringBuilder answers = new StringBuilder();
        for (int i = 0; i < 5; i++) {
            answers.append((boolean) ReflectionHelpers.callInstanceMethod(splash, "checkRate") ? 'T' : 'F');
        }
        // Five calls give F F F T T: the first three return false, and each later one returns
        // true.
        assertEquals("FFFTT", answers.toString());
    }
}
