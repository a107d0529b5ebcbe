package app.cynenex;

import android.os.Bundle;

/** Client of the asset pack service for the app's package. */
public final class PackServiceClient {
    public static final com.google.android.play.core.assetpacks.c_2.Logger LOGGER =
            new com.google.android.play.core.assetpacks.c_2.Logger("PackServiceClient");
    public final String packageName;
    public final Connection connection;

    public PackServiceClient(String packageName, internal.AssetPackService service) {
        this.packageName = packageName;
        this.connection = new Connection(service);
    }

    /** Options sent beside each call's arguments; none are set. */
    public static Bundle extraOptions() {
        return new Bundle();
    }

    /** The bound service. */
    public static final class Connection {
        public final internal.AssetPackService service;

        Connection(internal.AssetPackService service) {
            this.service = service;
        }
    }
}
