/*
 * Drives MainActivity's connect and disconnect paths against Backend, with the test playing the
 * system. It answers permission and consent requests, runs the NGService the activity starts,
 * builds the activities it opens and hands dialog results back. setUp fetches the first endpoint's
 * server list and caches it, so a tap can connect without a list fetch unless a test clears that
 * cache. idle and waitFor move the main looper's clock forward in whole seconds while giving real
 * threads time to finish. tearDown stops NGManager's job and loop, which as a singleton would
 * otherwise carry a connection into the next test.
 */
package com.melbelia.vpnapp.acts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.mockStatic;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import com.dorralor.NGConst;
import com.dorralor.NGManager;
import com.dorralor.NGService;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.melbelia.vpnapp.R;
import com.melbelia.vpnapp.cfg.AppConfig;
import com.melbelia.vpnapp.cfg.AppKeys;
import com.melbelia.vpnapp.dlg.DisconnectDialog;
import com.melbelia.vpnapp.mdl.AppModel;
import com.melbelia.vpnapp.retf.ApiClient;
import com.melbelia.vpnapp.retf.ApiConfig;

import java.io.InputStream;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Base64;
import java.util.function.BooleanSupplier;

import api.ApiService;
import backend.Backend;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockito.MockedStatic;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowVpnService;
import org.robolectric.util.ReflectionHelpers;
import retrofit2.Retrofit;

/** Connecting, retrying, cancelling and disconnecting through MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class MainConnectTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private ActivityController<MainActivity> controller;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        Backend.start();
        // Reads the list over HTTP, as the app would, and keeps it in appCache, where the activity
        // finds it.
        try (InputStream in = new URL(ApiConfig.getData(ApiConfig.ApiEndpoint.first)).openStream()) {
            AppConfig.putString(AppKeys.appCache, new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
        // Clearing the static model makes AppConfig read the fresh cache instead of a model left
        // over from an earlier test.
        AppConfig.appModel = null;
        // An update number equal to the app's own version means the app counts itself up to date.
        AppConfig.versionCode = Backend.data().getAsJsonObject("data").get("update").getAsInt();
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        ShadowVpnService.setPrepareResult(null); // the VPN consent was given before
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
    }

    @After
    public void tearDown() throws Exception {
        NGManager.INSTANCE.stopJob();
        NGManager.INSTANCE.getV2rayPoint().stopLoop();
        controller.pause().stop().destroy();
        Backend.stop();
    }

    @Test
    public void aTapConnectsAfterTheConsentAndOpensTheReport() throws Exception {
        // With notifications denied and consent still pending, the tap first asks for the
        // notification permission.
        shadowOf(app).denyPermissions(Manifest.permission.POST_NOTIFICATIONS);
        ShadowVpnService.setPrepareResult(new Intent("consent"));
        main.relAction.performClick();
        ShadowActivity.PermissionsRequest ask = shadowOf(main).getLastRequestedPermission();
        main.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        main.relAction.performClick(); // a denial ended that attempt: this tap starts another
        assertTrue(main.isConnecting);
        shadowOf(app).grantPermissions(ask.requestedPermissions);
        main.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(main.getString(R.string.connecting), status());
        // 131 is the request code of the VPN consent screen the activity opened.
        Intent consent = forResult(131);
        // From here on the consent counts as given, so the next prepare check passes.
        ShadowVpnService.setPrepareResult(null);
        shadowOf(main).receiveResult(consent, Activity.RESULT_OK, null);
        // Index 0 of the list, as the app holds it, is the first server an attempt tries.
        AppModel.ConfigsApp first = AppConfig.getData(app).getConfigsApp().get(0);
        runService();
        assertEquals(first.getConfigContent(), AppConfig.getString(AppKeys.configV2, ""));
        assertEquals(first.getCountryIp(), AppConfig.getString(AppKeys.connectedIp, ""));
        assertEquals(first.getCountryName(), AppConfig.getString(AppKeys.prefsConnectedCountryName, ""));
        Intent report = waitForActivity(ReportActivity.class);
        assertEquals("1", AppConfig.getString(AppKeys.vpnStatus, ""));
        // The manager keeps its NotificationManager in a private field; 6131 is the id the
        // connected notification is posted under.
        NotificationManager nm = ReflectionHelpers.getField(NGManager.INSTANCE, "mNotificationManager");
        assertEquals("Connected To " + first.getCountryName(),
                shadowOf(nm).getNotification(6131).extras.getString("android.text"));
        Robolectric.buildActivity(ReportActivity.class, report).setup();
        // Runs the activity's resume path again now that the connection is up.
        controller.pause().resume();
        Thread.sleep(1000); // the timer counts the wall clock's seconds since the tap
        idle(3);
        assertEquals(main.getString(R.string.connected), status());
        assertNotEquals("00:00:00", main.lblTime.getText().toString());
    }

    @Test
    public void aDownServerMovesToTheNextAndCloseCancels() throws Exception {
        main.relAction.performClick();
        // With servers 0 and 1 closed, the first server's check fails, which moves the index to 1
        // and counts a second try.
        takeDown(0);
        takeDown(1);
        runService();
        waitFor(() -> main.serverIndex == 1);
        assertEquals(2, main.tryCount);
        // The second service run connects with server 1's config; the close button then cancels
        // the connection and sets the index back to 0.
        runService();
        assertEquals(config(1), AppConfig.getString(AppKeys.configV2, ""));
        assertTrue(NGManager.INSTANCE.getV2rayPoint().getIsRunning());
        main.imgClose.performClick();
        waitFor(() -> !NGManager.INSTANCE.getV2rayPoint().getIsRunning());
        assertEquals(0, main.serverIndex);
        assertEquals(main.getString(R.string.disconnected), status());
    }

    @Test
    public void aCancelledAttemptsCheckLeavesTheNextAttemptAlone() throws Exception {
        main.relAction.performClick();
        for (int i = 0; i < 3; i++) takeDown(i);
        runService();
        main.relAction.performClick(); // cancels
        waitFor(() -> !NGManager.INSTANCE.getV2rayPoint().getIsRunning());
        main.relAction.performClick();
        runService();
        idle(8); // past the first attempt's check, short of this one's
        // The first attempt's check, which falls due within those 8 seconds, must neither move the
        // index nor add a try to the new attempt.
        assertEquals(0, main.serverIndex);
        assertEquals(1, main.tryCount);
    }

    @Test
    public void aListFetchStartsTheServerOnceAndNotAfterACancelOrAFailure() throws Exception {
        AppConfig.currentApi = ApiConfig.getData(ApiConfig.ApiEndpoint.first); // as the splash leaves it
        AppConfig.putString(AppKeys.appCache, "");
        AppConfig.appModel = null;
        // the answers come on the main thread, as Retrofit hands them on Android
        ApiService api = new Retrofit.Builder().baseUrl(ApiConfig.getData(ApiConfig.ApiEndpoint.base))
                .callbackExecutor(new Handler(Looper.getMainLooper())::post).build().create(ApiService.class);
        // The static mock lives only inside this block, so later tests get the real ApiClient
        // again.
        try (MockedStatic<ApiClient> client = mockStatic(ApiClient.class)) {
            client.when(ApiClient::createApiService).thenReturn(api);
            main.relAction.performClick(); // no list yet: the tap fetches it
            idle(4);
            // getNextStartedService takes the start off the queue, so the following null proves
            // the fetch started the service exactly once.
            assertNotNull(shadowOf(app).getNextStartedService());
            assertNull(shadowOf(app).getNextStartedService());

            main.relAction.performClick(); // cancels
            main.relAction.performClick();
            // getConfigs is private, so reflection is used to start a second fetch within the same
            // attempt.
            ReflectionHelpers.callInstanceMethod(main, "getConfigs"); // a list fetch of this attempt
            main.relAction.performClick(); // is still in flight when the user cancels
            idle(4);
            assertNull(shadowOf(app).getNextStartedService());

            // With Backend stopped and no cached list, the fetch fails and the attempt must end
            // disconnected.
            Backend.stop();
            AppConfig.putString(AppKeys.appCache, "");
            AppConfig.appModel = null;
            main.relAction.performClick();
            waitFor(() -> !main.isConnecting);
            assertEquals(main.getString(R.string.disconnected), status());
        }
    }

    @Test
    public void withAllServersDownTheAttemptEndsTrying() throws Exception {
        main.relAction.performClick();
        for (int i = 0; i < 3; i++) takeDown(i);
        // Each round runs a queued service start if there is one, so every try gets its service,
        // for at most 60 looper seconds.
        for (int i = 0; i < 60 && main.isConnecting; i++) {
            if (shadowOf(app).peekNextStartedService() != null) runService();
            idle(1);
        }
        // Three tries, one per closed server, and the last status left is trying.
        assertEquals(3, main.tryCount);
        assertEquals(main.getString(R.string.trying), status());
        assertFalse(NGManager.INSTANCE.getV2rayPoint().getIsRunning());
    }

    @Test
    public void anInvalidConfigCancelsTheAttempt() throws Exception {
        JsonObject data = Backend.data();
        for (JsonElement server : data.getAsJsonObject("data").getAsJsonArray("configsApp")) {
            // Every server gets a link that cannot be used, so the attempt must stop before any
            // service is started.
            server.getAsJsonObject().addProperty("configContent", "vless://not-a-server");
        }
        AppConfig.putString(AppKeys.appCache, data.toString());
        main.relAction.performClick();
        idle(3);
        assertNull(shadowOf(app).getNextStartedService());
        assertFalse(main.isConnecting);
        assertEquals(main.getString(R.string.disconnected), status());
    }

    @Test
    public void stopCodesDuringAnAttemptOnlyClearTheStatusAndATapCancels() throws Exception {
        main.relAction.performClick();
        takeDown(0);
        runService();
        for (int code : new int[]{4, 12, 32, 33, 34, 41}) {
            // vpnStatus is set back to 1 before each broadcast, so each code's clearing to 0 is
            // seen on its own.
            AppConfig.putString(AppKeys.vpnStatus, "1");
            app.sendBroadcast(new Intent(NGConst.BROADCAST_ACTION_ACTIVITY).putExtra(NGConst.BC_ACTION, code));
            idle(1);
            assertEquals("0", AppConfig.getString(AppKeys.vpnStatus, ""));
            assertEquals(main.getString(R.string.connecting), status());
        }
        main.relAction.performClick();
        waitFor(() -> !NGManager.INSTANCE.getV2rayPoint().getIsRunning());
        assertFalse(main.isConnecting);
        assertEquals(main.getString(R.string.disconnected), status());
    }

    @Test
    public void theDialogDisconnectsWithAndWithoutTheAd() throws Exception {
        // The second round starts from the disconnected state the first round left behind.
        for (boolean ad : new boolean[]{false, true}) {
            JsonObject data = Backend.data();
            data.getAsJsonObject("data").getAsJsonObject("dt").addProperty("acStatus", ad);
            AppConfig.putString(AppKeys.appCache, data.toString());
            main.relAction.performClick();
            runService();
            waitForActivity(ReportActivity.class);
            main.relAction.performClick();
            // 141 is the request code of the disconnect dialog that the second tap opened.
            Intent ask = forResult(141);
            DisconnectDialog dialog = Robolectric.buildActivity(DisconnectDialog.class, ask).setup().get();
            dialog.btnSubmit.performClick();
            idle(5);
            assertEquals(!ad, dialog.isFinishing()); // the ad wait runs only with the switch on
            waitFor(dialog::isFinishing);
            assertEquals(Activity.RESULT_OK, shadowOf(dialog).getResultCode());
            // The dialog answers with OK and 200 under result, and has already cleared vpnStatus
            // before main gets that answer.
            assertEquals(200, shadowOf(dialog).getResultIntent().getIntExtra("result", 0));
            assertEquals("0", AppConfig.getString(AppKeys.vpnStatus, ""));
            shadowOf(main).receiveResult(ask, Activity.RESULT_OK, shadowOf(dialog).getResultIntent());
            waitFor(() -> !NGManager.INSTANCE.getV2rayPoint().getIsRunning());
            assertEquals(main.getString(R.string.disconnected), status());
        }
    }

    private String status() {
        return ((TextView) main.findViewById(R.id.lblStatus)).getText().toString();
    }

    private String config(int index) {
        return AppConfig.getData(app).getConfigsApp().get(index).getConfigContent();
    }

    /** Closes the port of the server at that index of the list as the app has shuffled it. */
    private void takeDown(int index) {
        String link = config(index);
        // A vmess link carries Base64 JSON after its 8-character prefix, and the regex pulls the
        // port out whether it is quoted or not: "port":"443" and "port":443 both give 443. Any
        // other link is read as a URI that holds the port.
        Backend.takeDown(link.startsWith("vmess://")
                ? Integer.parseInt(new String(Base64.getDecoder().decode(link.substring(8)))
                        .replaceAll(".*\"port\":\"?(\\d+).*", "$1"))
                : URI.create(link).getPort());
    }

    /** The intent the activity started for that request code. */
    private Intent forResult(int code) {
        // Each call takes one entry off the queue, so starts with other codes that come before the
        // match are dropped.
        for (ShadowActivity.IntentForResult i; (i = shadowOf(main).getNextStartedActivityForResult()) != null; ) {
            if (i.requestCode == code) return i.intent;
        }
        throw new AssertionError("nothing started for " + code);
    }

    /** The host's part: runs the service that the app started. */
    private void runService() throws Exception {
        waitFor(() -> shadowOf(app).peekNextStartedService() != null);
        // Calls create and then onStartCommand with flags 0 and start id 1, as the system would.
        Robolectric.buildService(NGService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
    }

    private Intent waitForActivity(Class<?> type) throws Exception {
        Intent[] found = new Intent[1];
        waitFor(() -> {
            // Drains every start each round and keeps the last one of that type; the others are
            // dropped.
            for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; ) {
                if (i.getComponent() != null && type.getName().equals(i.getComponent().getClassName())) found[0] = i;
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** Seconds of the main looper's clock, with time for the probe threads. */
    private static void idle(int seconds) throws Exception {
        for (int i = 0; i < seconds; i++) {
            // Each step gives real threads 100 ms and then moves the looper's clock one second, so
            // looper seconds pass ten times faster than real ones.
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
    }

    private static void waitFor(BooleanSupplier done) throws Exception {
        // Stops as soon as the condition holds, after at most 60 looper seconds; the final
        // assertion turns a timeout into a failure.
        for (int i = 0; i < 60 && !done.getAsBoolean(); i++) idle(1);
        assertTrue(done.getAsBoolean());
    }
}
