// Stand-in for the Inneractive (DT Exchange) settings that FairBid reads.
package com.fyber.inneractive.sdk.external;

public class InneractiveAdManager {
    public static int logLevel = 0;
    public static boolean gdprConsent = false;
    public static boolean child = false;

    public static void setLogLevel(int level) {
        logLevel = level;
    }

    public static void setGdprConsent(boolean consent) {
        gdprConsent = consent;
    }

    public static void currentAudienceIsAChild() {
        child = true;
    }
}
