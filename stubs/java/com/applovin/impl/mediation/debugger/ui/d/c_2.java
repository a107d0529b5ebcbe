// Stand-in for a cell of AppLovin's mediation debugger list.
package com.applovin.impl.mediation.debugger.ui.d;

public class c_2 {
}
