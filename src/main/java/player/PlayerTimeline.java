/*
 * Holds no fields; in the relay tests its type selects onTimelineChanged.
 */
package player;

public final class PlayerTimeline {
}
