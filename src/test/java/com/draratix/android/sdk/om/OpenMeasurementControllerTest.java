/*
 * Drives DefaultOpenMeasurementController against the Open Measurement library after activating it
 * for the test application, and inspects the library's sessions and static state through their
 * fields. HTML sessions run on a WebView; native sessions run on a VideoView with a generated
 * bridge WebView. Each is checked by the JavaScript last evaluated or loaded. A controller keeps
 * at most one current session until finishSession, and shared state is torn down only when the
 * last session of any controller ends. The cached SDK script is written and found through two
 * coroutine continuations.
 */
package com.draratix.android.sdk.om;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.provider.Settings;
import android.view.View;
import android.webkit.WebView;
import android.widget.VideoView;
import com.draratix.android.sdk.assert_.ThreadAssert;
import com.draratix.android.sdk.model.vast.VastAd;
import com.draratix.android.sdk.tracking.VideoTracker;
import com.iab.omid.library.jungroup.adsession.g_2;
import com.iab.omid.library.jungroup.adsession.i_2;
import com.iab.omid.library.jungroup.adsession.j_2;
import com.iab.omid.library.jungroup.adsession.l_2;
import java.io.File;
import java.util.List;
import java.util.function.Function;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class OpenMeasurementControllerTest {
    /**
     * This is the library's static instance, so sessions left by one controller are visible
     * through it to the next.
     */
    private static final com.iab.omid.library.jungroup.b.a_2 REGISTRY = com.iab.omid.library.jungroup.b.a_2.c;
    private Application app;

    @Before
    public void activate() {
        app = RuntimeEnvironment.getApplication();
        com.iab.omid.library.jungroup.a_2.a(app);
    }

    private DefaultOpenMeasurementController controller() {
        // The name and version given here reappear as the first two arguments of startSession in
        // the page.
        return new DefaultOpenMeasurementController(new j_2("DraraTix", "1.0"), null, new ThreadAssert(), null, app,
                CoroutineScopeKt.CoroutineScope(EmptyCoroutineContext.INSTANCE), Dispatchers.getIO());
    }

    private static void assertSent(WebView webView, String js) {
        String last = shadowOf(webView).getLastEvaluatedJavascript();
        assertTrue(last, last.contains(js));
    }

    /**
     * Calls a suspending tracker method directly with a null continuation, then checks the script
     * that reached the bridge.
     */
    private static void send(WebView bridge, Function<Continuation<? super Unit>, Object> event, String js) {
        event.apply(null);
        assertSent(bridge, js);
    }

    @Test
    public void htmlSessionStartsOnceAndTakesObstructionsUntilFinished() {
        DefaultOpenMeasurementController controller = controller();
        WebView webView = new WebView(app);
        controller.startHtmlSession(webView, "{\"forVideo\":true}");
        OmAdSession current = controller.currentSession;
        l_2 session = (l_2) current.getAdSession();
        assertEquals(i_2.JAVASCRIPT, session.a.d);
        assertSame(webView, session.d.get());
        assertSent(webView, "startSession(\"DraraTix\",\"1.0\",null)");

        // A start while a session is current is ignored, so the first session stays current.
        controller.startHtmlSession(new WebView(app), "{\"forVideo\":false}");
        assertSame(current, controller.currentSession);

        View closeButton = new View(app);
        controller.registerObstruction(closeButton, g_2.CLOSE_AD, "close");
        controller.registerObstruction(new View(app), g_2.OTHER, "other");
        // Of the two registered obstructions, removing the close button must leave exactly one.
        controller.removeObstruction(closeButton);
        assertEquals(1, session.c.size());
        controller.removeAllObstructions();
        assertTrue(session.c.isEmpty());

        controller.finishSession();
        assertNull(controller.currentSession);
        assertTrue(session.g);
        assertSent(webView, "finishSession()");
        // With no current session, createVideoTracker gives an EmptyVideoTracker.
        assertTrue(controller.createVideoTracker(1f) instanceof EmptyVideoTracker);
    }

    @Test
    public void startsAreRefusedForLongCustomDataWithoutOmJsAndWhileASessionIsCurrent() {
        DefaultOpenMeasurementController controller = controller();
        // With 257 characters of customData, the controller keeps a session object that holds no
        // library session and registers nothing with the library.
        controller.startHtmlSession(new WebView(app), "{\"forVideo\":false,\"customData\":\"" + "x".repeat(257) + "\"}");
        assertNull(controller.currentSession.getAdSession());
        assertTrue(REGISTRY.b.isEmpty());
        // That empty session is still current, so it has to be finished before the next start.
        controller.finishSession();

        VastAd vastAd = new VastAd(List.of());
        // A native start fails while omSdkJs is unset, and an empty script is refused the same
        // way.
        assertFalse(controller.startNativeSession(new VideoView(app), vastAd, null));
        controller.omSdkJs = "";
        assertFalse(controller.startNativeSession(new VideoView(app), vastAd, null));
        controller.omSdkJs = "var omid;";
        controller.startHtmlSession(new WebView(app), "{\"forVideo\":false}");
        // Even with the script present, a current HTML session blocks a native start and stays
        // current.
        assertFalse(controller.startNativeSession(new VideoView(app), vastAd, null));
        assertTrue(controller.currentSession instanceof HtmlOmAdSession);
        controller.finishSession();
    }

    @Test
    public void nativeSessionReportsPlaybackAsMediaEvents() throws Exception {
        DefaultOpenMeasurementController controller = controller();
        controller.omSdkJs = "var omid;";
        VideoView video = new VideoView(app);
        VastAd vastAd = new VastAd(List.of(new VastAd.Verification("vendor", "http://127.0.0.1/v.js", "p")));
        // The native start succeeds once the script is set and no session is current, and the
        // session's view is the VideoView passed in.
        assertTrue(controller.startNativeSession(video, vastAd, "data"));
        l_2 session = (l_2) controller.currentSession.getAdSession();
        assertSame(video, session.d.get());
        WebView bridge = session.e.c();
        String page = shadowOf(bridge).getLastLoadDataWithBaseURL().data;
        // The bridge page inlines the SDK script and then loads each verification's script URL.
        assertTrue(page, page.contains("<script>var omid;</script><script src=\"http://127.0.0.1/v.js\">"));

        VideoTracker tracker = controller.createVideoTracker(0.5f);
        // The volume passed to createVideoTracker is sent with the start event.
        send(bridge, tracker::onStart, "publishMediaEvent(\"start\",{\"mediaPlayerVolume\":0.5})");
        send(bridge, tracker::onFirstQuartile, "(\"firstQuartile\")");
        send(bridge, tracker::onMidpoint, "(\"midpoint\")");
        send(bridge, tracker::onThirdQuartile, "(\"thirdQuartile\")");
        send(bridge, tracker::onComplete, "(\"complete\")");
        send(bridge, tracker::onPause, "(\"pause\")");
        send(bridge, tracker::onResume, "(\"resume\")");
        // onSkip is reported as "skipped", and onClick as adUserInteraction with interaction type
        // click.
        send(bridge, tracker::onSkip, "(\"skipped\")");
        send(bridge, tracker::onClick, "(\"adUserInteraction\",{\"interactionType\":\"click\"})");

        controller.finishSession();
        // A tracker call after its session has finished must not throw.
        tracker.onPause(null);
    }

    @Test
    public void onlyTheLastFinishedSessionTearsDownTheSharedState() {
        DefaultOpenMeasurementController first = controller();
        DefaultOpenMeasurementController second = controller();
        WebView webView = new WebView(app);
        first.startHtmlSession(webView, "{\"forVideo\":false}");
        l_2 firstSession = (l_2) first.currentSession.getAdSession();
        second.startHtmlSession(webView, "{\"forVideo\":false}");
        // Starting a second session on the same WebView clears the first session's view reference.
        assertNull(firstSession.d.get());
        // Two live sessions still register only one content observer on system settings.
        assertEquals(1, shadowOf(app.getContentResolver()).getContentObservers(Settings.System.CONTENT_URI).size());

        first.finishSession();
        // While the second session is alive, the shared state checked here stays in place after
        // the first finishes.
        assertTrue(com.iab.omid.library.jungroup.b.b_2.d.a);
        assertTrue(com.iab.omid.library.jungroup.walking.b_2.j != null);

        second.finishSession();
        // The last finish empties the registry, clears the shared state and unregisters the
        // settings observer.
        assertTrue(REGISTRY.a.isEmpty() && REGISTRY.b.isEmpty());
        assertFalse(com.iab.omid.library.jungroup.b.b_2.d.a);
        assertNull(com.iab.omid.library.jungroup.walking.b_2.j);
        assertTrue(shadowOf(app.getContentResolver()).getContentObservers(Settings.System.CONTENT_URI).isEmpty());
        // A repeated finish with no current session does not throw and leaves it null.
        second.finishSession();
        assertNull(second.currentSession);
    }

    @Test
    public void putFileToDiskReplacesTheCachedFilesAndOpenFileFindsIt() throws Exception {
        // A file already in the cache folder must be gone once a new script is written.
        File old = new File(app.getCacheDir(), "draratix_omsdk/old.js");
        assertTrue(old.getParentFile().mkdirs() && old.createNewFile());
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, new PutFileToDiskContinuation(app, "omsdk.js", "var omid;", null));
        // The file is looked up under the same name it was written with, and its content must
        // match what was written.
        File file = (File) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, new OpenFileContinuation(app, "omsdk.js", null));
        assertEquals(new File(app.getCacheDir(), "draratix_omsdk/omsdk.js"), file);
        assertEquals("var omid;", kotlin.io.FilesKt.readText(file, kotlin.text.Charsets.UTF_8));
        assertFalse(old.exists());
    }
}
