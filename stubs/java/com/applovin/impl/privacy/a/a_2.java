// Stand-in for the result of AppLovin's privacy consent flow.
package com.applovin.impl.privacy.a;

public class a_2 {
}
