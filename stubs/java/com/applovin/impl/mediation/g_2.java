// Stand-in for a class of the AppLovin SDK.
package com.applovin.impl.mediation;

public class g_2 {
}
