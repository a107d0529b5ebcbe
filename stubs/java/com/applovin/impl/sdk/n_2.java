// Stand-in for AppLovin's core SDK object.
package com.applovin.impl.sdk;

public class n_2 {
}
