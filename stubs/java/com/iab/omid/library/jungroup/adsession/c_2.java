// Stand-in for the OMID SDK's session configuration: creative and impression types, impression and media events owners.
package com.iab.omid.library.jungroup.adsession;

public final class c_2 {
    public final f_2 a;
    public final h_2 b;
    public final i_2 c;
    public final i_2 d;

    private c_2(f_2 creativeType, h_2 impressionType, i_2 impressionOwner, i_2 mediaEventsOwner) {
        a = creativeType;
        b = impressionType;
        c = impressionOwner;
        d = mediaEventsOwner;
    }

    public static c_2 a(f_2 creativeType, h_2 impressionType, i_2 impressionOwner, i_2 mediaEventsOwner) {
        return new c_2(creativeType, impressionType, impressionOwner, mediaEventsOwner);
    }
}
