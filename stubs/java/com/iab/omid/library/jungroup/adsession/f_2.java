// Stand-in for the OMID SDK's creative type.
package com.iab.omid.library.jungroup.adsession;

public enum f_2 { DEFINED_BY_JAVASCRIPT, VIDEO }
