// Stand-in for the OMID SDK's session context: partner, WebView or OM JavaScript with verification scripts, custom data, type.
package com.iab.omid.library.jungroup.adsession;

import android.webkit.WebView;

import java.util.List;

public final class d_2 {
    public final j_2 a;
    public final WebView b;
    public final String c;
    public final List<k_2> d;
    public final String e;
    public final e_2 f;

    public d_2(j_2 partner, WebView webView, String omJs, List<k_2> scripts, String customData, e_2 type) {
        a = partner;
        b = webView;
        c = omJs;
        d = scripts;
        e = customData;
        f = type;
    }

    /** A native context; custom data may have up to 256 characters. */
    public static d_2 a(j_2 partner, String omJs, List<k_2> scripts, String customData) {
        com.iab.omid.library.jungroup.d.d_2.a("Partner is null", partner);
        com.iab.omid.library.jungroup.d.d_2.a("OM SDK JS script content is null", omJs);
        com.iab.omid.library.jungroup.d.d_2.a("VerificationScriptResources is null", scripts);
        if (customData != null && customData.length() > 256) {
            throw new IllegalArgumentException("CustomReferenceData is greater than 256 characters");
        }
        return new d_2(partner, null, omJs, scripts, customData, e_2.NATIVE);
    }
}
