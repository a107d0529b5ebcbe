// Stand-in for the OMID SDK's session context type.
package com.iab.omid.library.jungroup.adsession;

public enum e_2 { HTML, NATIVE }
