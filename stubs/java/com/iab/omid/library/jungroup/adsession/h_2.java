// Stand-in for the OMID SDK's impression type.
package com.iab.omid.library.jungroup.adsession;

public enum h_2 { DEFINED_BY_JAVASCRIPT, BEGIN_TO_RENDER }
