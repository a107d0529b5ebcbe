// Stand-in for AppLovin's privacy consent flow, its completion listener and completion handler.
package com.applovin.impl.privacy.a;

public class c_2 {
    public interface a_2 {
        void onFlowCompleted(com.applovin.impl.privacy.a.a_2 result);
    }

    public static void e(c_2 flow, a_2 listener, com.applovin.impl.privacy.a.a_2 result) {
        listener.onFlowCompleted(result);
    }
}
