// Stand-in for a class of the PubNative HyBid SDK.
package net.pubnative.lite.sdk.views;

import android.view.View;

public class CloseableContainer {
    public static void a(CloseableContainer target, View view) {
    }
}
