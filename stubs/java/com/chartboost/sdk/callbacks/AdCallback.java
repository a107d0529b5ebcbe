// Stand-in for a class of the Chartboost SDK.
package com.chartboost.sdk.callbacks;

public interface AdCallback {
}
