// Stand-in for a class of the myTracker SDK.
package com.my.tracker.miniapps;

public class MiniAppEvent {
}
