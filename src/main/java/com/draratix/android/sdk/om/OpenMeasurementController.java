package com.draratix.android.sdk.om;

import android.view.View;
import android.webkit.WebView;
import android.widget.VideoView;

import com.draratix.android.sdk.model.vast.VastAd;
import com.draratix.android.sdk.tracking.VideoTracker;

/**
 * Creates the OM session of an ad and forwards obstruction and tracking calls to it.
 */
public interface OpenMeasurementController {
    void startHtmlSession(WebView webView, String sessionData);

    boolean startNativeSession(VideoView adView, VastAd vastAd, String customData);

    void registerObstruction(View friendlyObstruction, com.iab.omid.library.jungroup.adsession.g_2 purpose, String reason);

    void removeAllObstructions();

    void removeObstruction(View friendlyObstruction);

    void finishSession();

    VideoTracker createVideoTracker(float volume);
}
