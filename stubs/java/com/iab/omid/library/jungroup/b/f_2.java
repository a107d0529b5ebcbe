// Stand-in for the OMID SDK's bridge: calls omidBridge.<method>(args) in a session's WebView.
package com.iab.omid.library.jungroup.b;

import android.webkit.WebView;

import org.json.JSONObject;

public final class f_2 {
    public static void a(WebView webView, String method, Object... args) {
        if (webView == null) {
            return;
        }
        StringBuilder js = new StringBuilder("if(window.omidBridge!==undefined){omidBridge.").append(method).append('(');
        for (int i = 0; i < args.length; i++) {
            js.append(i > 0 ? "," : "").append(args[i] instanceof String ? JSONObject.quote((String) args[i]) : args[i]);
        }
        webView.evaluateJavascript(js.append(")}").toString(), null);
    }
}
