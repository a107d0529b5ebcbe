package player;

public final class PlayerCore {
    public static int instanceCount;
}
