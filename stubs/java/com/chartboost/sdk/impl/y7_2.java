// Stand-in for a Chartboost SDK class and its no-argument callback.
package com.chartboost.sdk.impl;

public class y7_2 {
    public interface b_2 {
        void a();
    }
}
