// Stand-in for the OMID SDK's integration partner: name and version.
package com.iab.omid.library.jungroup.adsession;

public final class j_2 {
    public final String a;
    public final String b;

    public j_2(String name, String version) {
        a = name;
        b = version;
    }
}
