package app.cynenex;

import android.content.Context;

/** The app's side of the asset-pack graph: its context, and the asset pack service it binds. */
public final class AppModule {
    public final Context context;

    public AppModule(Context context) {
        this.context = context;
    }

    public static internal.AssetPackService provide(Context context) {
        return new com.android.vending.AssetModuleService();
    }
}
