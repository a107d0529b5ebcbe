// Stand-in for a class of the PubNative HyBid SDK.
package net.pubnative.lite.sdk.models;

import android.view.View;

public class NativeAd {
    public void onNativeClick(View view) {
    }
}
