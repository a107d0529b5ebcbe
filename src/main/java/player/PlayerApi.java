/*
 * Declares the listener that is told of new tracks together with the current track selections.
 */
package player;

import selection.TrackSelections;

public interface PlayerApi {
    interface TracksListener {
        void onTracksChanged(Object tracks, TrackSelections selections);
    }
}
