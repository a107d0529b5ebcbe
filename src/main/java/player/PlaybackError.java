/*
 * Holds no fields; in the relay tests its type selects onPlaybackError.
 */
package player;

public final class PlaybackError {
}
