// Stand-in for a class of the myTracker SDK.
package com.my.tracker.ads;

public class AdEvent {
}
