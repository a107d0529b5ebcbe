// Stand-in for a Chartboost SDK class and its handler for an ad model.
package com.chartboost.sdk.impl;

public class y_2 {
    public static void a(y_2 owner, com.chartboost.sdk.internal.Model.a_2 model) {
    }
}
