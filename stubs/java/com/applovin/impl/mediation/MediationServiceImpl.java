// Stand-in for a class of the AppLovin SDK.
package com.applovin.impl.mediation;

import android.app.Activity;
import com.applovin.impl.mediation.ads.a_2;
import com.applovin.impl.mediation.b.c_2;

public class MediationServiceImpl {
    public static void c(MediationServiceImpl service, c_2 ad, g_2 parameters, Activity activity, a_2.a_3 listener) {
    }
}
