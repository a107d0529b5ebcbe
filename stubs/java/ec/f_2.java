// Stand-in for a class of an obfuscated ad SDK.
package ec;

import ad.g_2;
import android.content.Context;
import dc.t_2;

public class f_2 {
    public static void d(Context context, String name, f_2 target, t_2 first, g_2 second) {
    }
}
