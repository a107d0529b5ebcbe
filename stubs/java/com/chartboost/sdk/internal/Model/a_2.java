// Stand-in for an ad model of the Chartboost SDK.
package com.chartboost.sdk.internal.Model;

public class a_2 {
}
