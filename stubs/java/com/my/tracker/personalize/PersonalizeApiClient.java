// Stand-in for a class of the myTracker SDK.
package com.my.tracker.personalize;

import android.os.Handler;

public class PersonalizeApiClient {
    public static void a(PersonalizeApiClient client, String url, PersonalizeRequest request, Handler handler, OnCompleteListener listener) {
    }

    public interface OnCompleteListener {
    }
}
