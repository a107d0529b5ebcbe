// Stand-in for a class of the AppLovin SDK.
package com.applovin.impl.mediation.b;

public class c_2 {
}
