package listeners;

public final class ListenerList {
    // Delivers one event to one listener of the list.
    public interface Callback {
        void invoke(Object listener);
    }
}
