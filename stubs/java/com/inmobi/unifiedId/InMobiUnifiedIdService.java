// Stand-in for a class of the InMobi SDK.
package com.inmobi.unifiedId;

public class InMobiUnifiedIdService {
    public static void a(InMobiUserDataModel model) {
    }
    public static void b(InMobiUnifiedIdInterface callback) {
    }
}
