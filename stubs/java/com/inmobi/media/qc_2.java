// Stand-in for a class of the InMobi SDK.
package com.inmobi.media;

import java.util.Map;

public class qc_2 {
    public static void a(Map parameters) {
    }
}
