// Stand-in for the OMID SDK's verification script resource: vendor key, script URL, parameters.
package com.iab.omid.library.jungroup.adsession;

public final class k_2 {
    public final String a;
    public final String b;
    public final String c;

    public k_2(String vendor, String url, String parameters) {
        a = vendor;
        b = url;
        c = parameters;
    }
}
