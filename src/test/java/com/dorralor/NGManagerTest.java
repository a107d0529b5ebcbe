/*
 * Runs the core driver inside NGService against a local TCP listener used as the server, and
 * checks the periodic health job and the service's broadcast answers. Setup writes a vless config
 * aimed at the listener, records every action code broadcast to the activity, sets the job cycle
 * and starts the service. Closing or reopening the listener makes later probes fail or succeed,
 * and the main looper's clock is advanced by hand to drive the job. Teardown resets the job, the
 * core loop and the try count on the shared NGManager.
 */
package com.dorralor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The core driver in its service: health checks and the service's answers. */
@RunWith(RobolectricTestRunner.class)
public class NGManagerTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * NGManager is a singleton shared by every test, which is why stop has to reset its state.
     */
    private final NGManager ng = NGManager.INSTANCE;
    /**
     * Holds the BC_ACTION codes from every activity broadcast, in order of arrival.
     */
    private final List<Integer> ui = new ArrayList<>();
    private ServerSocket server;
    private int port;
    private NGService service;

    @Before
    public void connect() throws Exception {
        // Port 0 lets the system choose a free port. That port is kept so a test can listen on it
        // again after closing the server.
        server = listen(0);
        port = server.getLocalPort();
        NGParser.initConfig(app, "vless://id@127.0.0.1:" + port + "?type=tcp", "1", false);
        NGParser.setDisconnectedDesc(app, "Lost");
        app.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent i) {
                ui.add(i.getIntExtra(NGConst.BC_ACTION, 0));
            }
        }, new IntentFilter(NGConst.BROADCAST_ACTION_ACTIVITY));
        // Used together with idle, which advances the main looper by one second per call.
        ng.setJobCycle(1000);
        // Robolectric's startCommand(0, 1) delivers flags 0 and start id 1 to onStartCommand.
        service = Robolectric.buildService(NGService.class).create().startCommand(0, 1).get();
        // the first probe runs on its own thread; the health job is not started until Main runs
        waitFor(() -> "1".equals(NGParser.getVpnState(app)), false);
        // the probe thread goes on to clear the user-stop mark and launch the job: let it finish
        Thread.sleep(300);
    }

    @After
    public void stop() throws Exception {
        ng.stopJob();
        ng.getV2rayPoint().stopLoop();
        // Restores a try count of 1, the value the tests read as no failed probe so far.
        ng.setTryCount(1);
        server.close();
    }

    @Test
    public void twoFailedProbesInARowStopCoreAndServiceAndShowTheNotice() throws Exception {
        server.close();
        // One failed probe is not enough, so waitFor keeps advancing the looper until the service
        // has stopped itself and the core loop is off. Then the disconnect notice with the text
        // set in connect, the "0" state and the stop broadcast are checked.
        waitFor(() -> shadowOf(service).isStoppedBySelf() && !ng.getV2rayPoint().getIsRunning(), true);
        assertEquals("Lost", shadowOf(notifications()).getNotification(NGNotes.DISCONNECTED_ID)
                .extras.getString("android.text"));
        assertEquals("0", NGParser.getVpnState(app));
        assertTrue(ui.contains(NGConst.MSG_STATE_STOP));
    }

    @Test
    public void oneFailedProbeThenAGoodOneKeepsTheConnection() throws Exception {
        server.close();
        // A try count of 2 marks the first failure. Listening on the same port again before the
        // next probe lets that probe succeed and brings the count back to 1.
        waitFor(() -> ng.getTryCount() == 2, true);
        server = listen(port);
        waitFor(() -> ng.getTryCount() == 1, true);
        assertTrue(ng.getV2rayPoint().getIsRunning());
        assertFalse(shadowOf(service).isStoppedBySelf());
        assertNull(shadowOf(notifications()).getNotification(NGNotes.DISCONNECTED_ID));
    }

    @Test
    public void theJobEndsWhenTheUserDisconnected() throws Exception {
        // With the user-stop mark set and the server closed, sixty simulated seconds leave the
        // count at 1 and the core running, because the job no longer probes.
        NGParser.setUserDC(app, "1");
        server.close();
        for (int i = 0; i < 60; i++) idle();
        assertEquals(1, ng.getTryCount());
        assertTrue(ng.getV2rayPoint().getIsRunning());
    }

    @Test
    public void registerClientIsAnsweredWithTheRunningState() throws Exception {
        // Drains start-up work and clears its broadcasts first, so ui then holds only the two
        // answers.
        idle();
        ui.clear();
        app.sendBroadcast(new Intent(NGConst.BROADCAST_ACTION_SERVICE)
                .putExtra(NGConst.BC_ACTION, NGConst.MSG_REGISTER_CLIENT));
        idle();
        // Stopping the core loop changes the answer to the second register request from start
        // success to stop.
        ng.getV2rayPoint().stopLoop();
        app.sendBroadcast(new Intent(NGConst.BROADCAST_ACTION_SERVICE)
                .putExtra(NGConst.BC_ACTION, NGConst.MSG_REGISTER_CLIENT));
        idle();
        assertEquals(List.of(NGConst.MSG_STATE_START_SUCCESS, NGConst.MSG_STATE_STOP), ui);
    }

    private NotificationManager notifications() {
        return (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    private static ServerSocket listen(int port) throws Exception {
        ServerSocket s = new ServerSocket();
        // Address reuse lets the reconnect test bind the same port right after the old socket was
        // closed.
        s.setReuseAddress(true);
        s.bind(new InetSocketAddress("127.0.0.1", port));
        return s;
    }

    /** One second of the main looper's clock, with time for the probe threads. */
    private static void idle() throws Exception {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Thread.sleep(20);
    }

    /**
     * Polls at most 300 times, either advancing the looper by a second or just sleeping 20 ms,
     * then asserts the condition so that a timeout fails the test. Setup passes false because the
     * state change it waits for comes from the probe thread alone.
     */
    private static void waitFor(BooleanSupplier done, boolean runMain) throws Exception {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            if (runMain) idle(); else Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }
}
