// Stand-in for the DraraTix SDK's network controller (held by the OM controller, not called).
package com.draratix.android.sdk.network;

public class NetworkController {
}
