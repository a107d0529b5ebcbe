// Stand-in for a class of the PubNative HyBid SDK.
package net.pubnative.lite.sdk.mraid;

import android.view.View;

public class MRAIDView {
    public static void b(MRAIDView target, View view) {
    }
}
