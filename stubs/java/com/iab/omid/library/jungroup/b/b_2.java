// Stand-in for the OMID SDK's app state: started (a), app in the foreground (b), the context watched (c).
package com.iab.omid.library.jungroup.b;

import android.app.ActivityManager;
import android.content.Context;

public final class b_2 {
    public static final b_2 d = new b_2();
    public boolean a;
    public boolean b;
    public Context c;

    public void a(Context context) {
        ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo();
        ActivityManager.getMyMemoryState(info);
        a = true;
        b = info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
        c = context;
    }
}
