package app.cynenex;

/** Lays out the folders of an extracted pack. */
public final class DirectoryStructurer {
}
