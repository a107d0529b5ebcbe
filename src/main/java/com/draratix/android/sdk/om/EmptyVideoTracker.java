package com.draratix.android.sdk.om;

/**
 * The tracker given when there is no session to report to: it ignores every event.
 */
public final class EmptyVideoTracker extends OmAdSession.NoOpVideoTracker {
}
