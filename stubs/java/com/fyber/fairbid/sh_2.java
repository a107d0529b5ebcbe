// Stand-in for a value type of the FairBid SDK.
package com.fyber.fairbid;

public class sh_2 {
}
