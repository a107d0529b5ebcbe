// Stand-in for a class of the myTracker SDK.
package com.my.tracker.obfuscated;

import com.my.tracker.ads.AdEvent;
import com.my.tracker.miniapps.MiniAppEvent;

public class m_2 {
    public static void b(m_2 tracker, AdEvent event, long time) {
    }
    public static void A(m_2 tracker, String name, long time) {
    }
    public static void m(m_2 tracker, MiniAppEvent event, long time) {
    }
}
