// Stand-in for a class of the InMobi SDK.
package com.inmobi.media;

public class g_2 {
}
