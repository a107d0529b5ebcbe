// Stand-in for a class of the PubNative HyBid SDK.
package net.pubnative.lite.sdk.vpaid.vast;

import android.view.View;

public class ViewControllerVast {
    public static void a(ViewControllerVast target, View view) {
    }
}
