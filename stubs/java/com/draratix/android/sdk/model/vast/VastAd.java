// Stand-in for the DraraTix SDK's parsed VAST ad: its OM verification scripts.
package com.draratix.android.sdk.model.vast;

import java.util.List;

public class VastAd {
    public final List<Verification> adVerifications;

    public VastAd(List<Verification> adVerifications) {
        this.adVerifications = adVerifications;
    }

    /** One VAST AdVerification: vendor key, script URL and verification parameters. */
    public static class Verification {
        public final String vendor;
        public final String javaScriptResource;
        public final String verificationParameters;

        public Verification(String vendor, String javaScriptResource, String verificationParameters) {
            this.vendor = vendor;
            this.javaScriptResource = javaScriptResource;
            this.verificationParameters = verificationParameters;
        }
    }
}
