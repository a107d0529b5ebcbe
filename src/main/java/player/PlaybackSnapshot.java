package player;

// The state of the player that its listeners are told about.
public final class PlaybackSnapshot {
    public Object tracks;
}
