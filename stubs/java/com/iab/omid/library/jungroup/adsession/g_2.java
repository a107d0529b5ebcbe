// Stand-in for the OMID SDK's friendly obstruction purpose.
package com.iab.omid.library.jungroup.adsession;

public enum g_2 { VIDEO_CONTROLS, CLOSE_AD, NOT_VISIBLE, OTHER }
