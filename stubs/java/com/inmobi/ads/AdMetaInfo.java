// Stand-in for a class of the InMobi SDK.
package com.inmobi.ads;

public class AdMetaInfo {
}
