/*
 * Holds no fields; it is passed along with the tracks to onTracksChanged.
 */
package selection;

public final class TrackSelections {
}
