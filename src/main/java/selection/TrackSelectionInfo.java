/*
 * Holds no fields; in the relay tests its type selects onTrackSelectionChanged.
 */
package selection;

public final class TrackSelectionInfo {
}
