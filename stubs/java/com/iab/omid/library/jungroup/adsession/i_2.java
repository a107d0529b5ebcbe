// Stand-in for the OMID SDK's event owner.
package com.iab.omid.library.jungroup.adsession;

public enum i_2 { NATIVE, JAVASCRIPT, NONE }
