/*
 * Checks the dialogs MainActivity opens and those it hands over to. It covers the chain shown at
 * start, its stop on a consent error, the ads dialog's actions, the small screens behind the menu
 * entries, the flag shown for the first server and the connect dialog's timed hand-over. Each test
 * edits data, a copy of Backend's list, and store writes it to appCache for the activity to read.
 * next checks the activity's next start for its dialog and request code, and answer also feeds
 * that dialog's result back so the chain can go on.
 */
package com.melbelia.vpnapp.acts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.google.android.ump.UserMessagingPlatform;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.melbelia.vpnapp.R;
import com.melbelia.vpnapp.cfg.AppConfig;
import com.melbelia.vpnapp.cfg.AppKeys;
import com.melbelia.vpnapp.dlg.AdsDialog;
import com.melbelia.vpnapp.dlg.ConnectDialog;
import com.melbelia.vpnapp.dlg.IpDialog;
import com.melbelia.vpnapp.dlg.LanguageDialog;
import com.melbelia.vpnapp.dlg.PrivacyDialog;
import com.melbelia.vpnapp.dlg.RateDialog;
import com.melbelia.vpnapp.dlg.TermsDialog;
import com.melbelia.vpnapp.dlg.UpdateDialog;

import java.util.concurrent.TimeUnit;

import backend.Backend;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainDialogsTest {

    /**
     * ads is the nested object inside data, so an edit to it changes data; store must follow any
     * edit for the activity to see it.
     */
    private JsonObject data, ads;

    /** The stand-in's data as the splash leaves it in appCache; a fresh install otherwise. */
    @Before
    public void setUp() throws Exception {
        data = Backend.data();
        ads = data.getAsJsonObject("data").getAsJsonObject("ads");
        store();
        // These static values would otherwise carry over from an earlier test.
        AppConfig.rateShown = false;
        AppConfig.leftTime = 0;
    }

    private static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * A plain startActivity goes through startActivityForResult with -1, so -1 here stands for a
     * start that wants no result.
     */
    private static IntentForResult next(Activity activity, Class<?> dialog, int requestCode) {
        IntentForResult next = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(dialog.getName(), next.intent.getComponent().getClassName());
        assertEquals(requestCode, next.requestCode);
        return next;
    }

    /** Opens the dialog main asked for, taps the button and hands its result back to main. */
    private static <T extends Activity> T answer(MainActivity main, Class<T> dialog, int requestCode, int button) {
        IntentForResult next = next(main, dialog, requestCode);
        T shown = Robolectric.buildActivity(dialog, next.intent).setup().get();
        shown.findViewById(button).performClick();
        // The dialog must finish on the tap, and only then is its result handed back to main.
        assertTrue(shown.isFinishing());
        shadowOf(main).receiveResult(next.intent, shadowOf(shown).getResultCode(), shadowOf(shown).getResultIntent());
        return shown;
    }

    private void store() {
        AppConfig.putString(AppKeys.appCache, data.toString());
        AppConfig.appModel = null;
    }

    private void noUpdate() {
        // Setting the update number to the app's own version makes the app count as up to date, so
        // the chain skips the update dialog.
        data.getAsJsonObject("data").addProperty("update", AppConfig.versionCode);
        store();
    }

    /** Puts every server in one country, so whichever comes first after the shuffle is there; no flag shown yet. */
    private void serversIn(String code, String name) {
        for (JsonElement server : data.getAsJsonObject("data").getAsJsonArray("configsApp")) {
            server.getAsJsonObject().addProperty("countryCode", code);
            server.getAsJsonObject().addProperty("countryName", name);
        }
        AppConfig.code = "";
    }

    /** The image Glide was asked to load into that view. */
    private static void assertFlag(int drawable, ImageView view) {
        Object request = view.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag);
        // Glide keeps its request in the view's tag. The request's text holds model= followed by
        // the resource id, and the trailing comma keeps an id such as 123 from matching 1234.
        assertTrue(request.toString().contains("model=" + drawable + ","));
    }

    private static MainActivity main(boolean showRate) {
        // show_rate set to true lets the chain end with the rate dialog, as firstStartChain
        // expects.
        return Robolectric.buildActivity(MainActivity.class, new Intent(app(), MainActivity.class).putExtra("show_rate", showRate)).setup().get();
    }

    @Test
    public void firstStartChain() {
        MainActivity main = main(true);
        // Order and codes: privacy 50, terms 60, update 100, ads 70, then the rate dialog as a
        // plain start.
        answer(main, PrivacyDialog.class, 50, R.id.btnSubmit);
        answer(main, TermsDialog.class, 60, R.id.btnSubmit);
        answer(main, UpdateDialog.class, 100, R.id.btnCancel);
        AdsDialog shown = answer(main, AdsDialog.class, 70, R.id.btnCancel);
        assertEquals(ads.get("title").getAsString(), shown.lblTitle.getText().toString());
        assertEquals(ads.get("desc").getAsString(), shown.lblDesc.getText().toString());
        next(main, RateDialog.class, -1);
        assertFalse(AppConfig.getBoolean(AppKeys.needShowPrivacy, true));

        // up to date, privacy accepted: straight to the ads
        noUpdate();
        next(main(false), AdsDialog.class, 70);
    }

    @Test
    public void consentErrorStopsTheChain() {
        // Reset consent and no active network make the consent request fail, which must show the
        // error toast and open no dialog.
        UserMessagingPlatform.getConsentInformation(app()).reset();
        shadowOf((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        MainActivity main = main(true);
        assertTrue(ShadowToast.showedToast("Error No internet connection"));
        assertNull(shadowOf(main).getNextStartedActivityForResult());
    }

    private AdsDialog tapAd(String action, String target) {
        ads.addProperty("action", action);
        ads.addProperty("target", target);
        store();
        // Built without an intent, the dialog reads its action and target from the cached list.
        AdsDialog dialog = Robolectric.buildActivity(AdsDialog.class).setup().get();
        dialog.btnSubmit.performClick();
        return dialog;
    }

    @Test
    public void adsDialogActions() {
        AdsDialog dialog = tapAd("open_app", "x");
        assertTrue(dialog.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(dialog).getResultCode());
        assertNull(shadowOf(dialog).getNextStartedActivity());

        dialog = tapAd("open_market", "org.example.app");
        Intent market = shadowOf(dialog).getNextStartedActivity();
        assertEquals("market://details?id=org.example.app", market.getDataString());
        // The intent is aimed at the store app's package, and the dialog stays open.
        assertEquals("com.android.vending", market.getPackage());
        assertFalse(dialog.isFinishing());

        // With activity checks on, Robolectric refuses intents that nothing resolves; the tap must
        // still leave the dialog open.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true); // no app opens market links
        dialog = tapAd("open_market", "org.example.app");
        assertFalse(dialog.isFinishing());
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);

        dialog = tapAd("open_website", "http://127.0.0.1/page");
        Intent web = shadowOf(dialog).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals("http://127.0.0.1/page", web.getDataString());
        assertTrue(dialog.isFinishing());
    }

    @Test
    public void smallScreens() {
        // Privacy is already accepted and there is no update, so the start chain opens only the
        // ads dialog.
        AppConfig.putBoolean(AppKeys.needShowPrivacy, false);
        serversIn("JP", "Japan");
        noUpdate();
        AppConfig.putString(AppKeys.privateIp, "127.0.0.1");
        AppConfig.putString(AppKeys.privateFlag, "FR"); // as the IP lookup gives it
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        // Taken off the queue so the next checks see only what the taps start.
        shadowOf(main).getNextStartedActivityForResult(); // the ads dialog of the chain
        assertEquals("Japan", main.lblLocation.getText().toString());

        main.findViewById(R.id.linIP).performClick();
        IpDialog ip = Robolectric.buildActivity(IpDialog.class, next(main, IpDialog.class, -1).intent).setup().get();
        assertEquals("127.0.0.1", ip.lblTitle.getText().toString());
        assertFlag(R.drawable.flag_fr, ip.imgFlag);

        main.findViewById(R.id.linShare).performClick();
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        String text = chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT);
        // The shared text must name the app and carry its store id.
        assertTrue(text, text.contains(main.getString(R.string.app_name)) && text.contains("id=com.melbelia.vpnapp"));

        main.findViewById(R.id.linPolicy).performClick();
        answer(main, PrivacyDialog.class, 80, R.id.btnSubmit);
        // Accepting privacy from the menu leads to terms with code 71, not the 60 of the start
        // chain.
        next(main, TermsDialog.class, 71);

        main.findViewById(R.id.linLang).performClick();
        LanguageDialog lang = Robolectric.buildActivity(LanguageDialog.class, next(main, LanguageDialog.class, -1).intent).setup().get();
        // Main is paused while the language dialog is in front and resumed after it closes. The
        // activity is then read from the controller again, because the language change may have
        // replaced it.
        controller.pause();
        lang.findViewById(R.id.item_fa).performClick();
        assertTrue(lang.isFinishing());
        controller.resume();
        ShadowLooper.idleMainLooper();
        main = controller.get();
        assertEquals("fa", AppConfig.getString(AppKeys.lang, ""));
        assertTrue(((ViewGroup) main.findViewById(android.R.id.content)).getChildAt(0) instanceof FrameLayout);

        main.onBackPressed();
        assertEquals(main.getString(R.string.double_tap), ShadowToast.getTextOfLatestToast());
        // After 2100 ms the first press no longer counts, so the next press only warns again, and
        // the press right after it closes the activity.
        ShadowLooper.idleMainLooper(2100, TimeUnit.MILLISECONDS);
        main.onBackPressed();
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void aFirstServerWithoutAFlagShowsTheEmptyOne() {
        serversIn("ZZ", "Nowhere");
        noUpdate();
        MainActivity main = main(false);
        assertEquals("Nowhere", main.lblLocation.getText().toString());
        // ZZ has no flag of its own, so the empty flag is shown.
        assertFlag(R.drawable.flag_empty, main.imgFlag);
    }

    @Test
    public void connectDialogHandsOverToReport() {
        ConnectDialog dialog = Robolectric.buildActivity(ConnectDialog.class).setup().get();
        // Nothing has started at 4.9 s and the report starts at 5 s: the dialog hands over after
        // five seconds of looper time and finishes itself.
        ShadowLooper.idleMainLooper(4900, TimeUnit.MILLISECONDS);
        assertNull(shadowOf(dialog).getNextStartedActivity());
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertEquals(ReportActivity.class.getName(), shadowOf(dialog).getNextStartedActivity().getComponent().getClassName());
        assertTrue(dialog.isFinishing());
    }
}
