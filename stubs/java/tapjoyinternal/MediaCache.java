// Stand-in for Tapjoy's media cache: its folder and the expiry and entry stores of its files.
package tapjoyinternal;

import android.content.Context;
import android.content.SharedPreferences;
import java.io.File;

public final class MediaCache {
    public final Context context;
    public final SharedPreferences expiryPrefs;
    public final SharedPreferences entryPrefs;
    public File cacheDir;

    public MediaCache(Context context) {
        this.context = context;
        this.expiryPrefs = context.getSharedPreferences("tapjoy_media_expiry", Context.MODE_PRIVATE);
        this.entryPrefs = context.getSharedPreferences("tapjoy_media_entries", Context.MODE_PRIVATE);
    }
}
