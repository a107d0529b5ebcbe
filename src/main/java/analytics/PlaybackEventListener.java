package analytics;

public interface PlaybackEventListener {
    void onTrackSelectionChanged();

    void onTimelineChanged();

    void onVideoSizeChanging();

    void onVideoSizeChanged();

    void onPlaybackError();

    void onParametersChanged();

    // When and where in playback an event happened.
    final class EventInfo {
    }
}
