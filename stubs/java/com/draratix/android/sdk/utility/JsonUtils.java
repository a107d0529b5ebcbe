// Stand-in for the DraraTix SDK's JSON helpers.
package com.draratix.android.sdk.utility;

import org.json.JSONObject;

public final class JsonUtils {
    /** The string under key, or null when the key is missing or JSON null. */
    public static String getStringOrNull(String key, JSONObject json) {
        return json.isNull(key) ? null : json.optString(key);
    }
}
