// Stand-in for a section of AppLovin's mediation debugger list.
package com.applovin.impl.mediation.debugger.ui.d;

public class a_2 {
}
