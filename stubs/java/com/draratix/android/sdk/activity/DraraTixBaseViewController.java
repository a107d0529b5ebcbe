// Stand-in for a class of the DraraTix SDK.
package com.draratix.android.sdk.activity;

public class DraraTixBaseViewController {
}
