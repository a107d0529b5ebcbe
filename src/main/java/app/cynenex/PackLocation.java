package app.cynenex;

/** Where an installed pack lies: its storage method, its version folder and its assets folder. */
public final class PackLocation {
    public final int storageMethod;
    public final String path;
    public final String assetsPath;

    public PackLocation(int storageMethod, String path, String assetsPath) {
        this.storageMethod = storageMethod;
        this.path = path;
        this.assetsPath = assetsPath;
    }
}
