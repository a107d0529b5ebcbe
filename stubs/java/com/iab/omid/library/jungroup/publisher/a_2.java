// Stand-in for the OMID SDK's session publisher: the WebView that gets a session's events (the
// creative's own for HTML, one loaded with the OM JavaScript and verification scripts for native).
package com.iab.omid.library.jungroup.publisher;

import android.content.Context;
import android.webkit.WebView;

import com.iab.omid.library.jungroup.adsession.k_2;
import com.iab.omid.library.jungroup.b.f_2;

import java.util.List;

import org.json.JSONObject;

public final class a_2 {
    public WebView a;
    /** The last view state sent; null sends the next one whatever it is. */
    public String b;
    private final boolean own;

    public a_2(WebView webView) {
        a = webView;
        own = false;
    }

    public a_2(Context context, String omJs, List<k_2> scripts) {
        a = new WebView(context);
        a.getSettings().setJavaScriptEnabled(true);
        StringBuilder html = new StringBuilder("<html><head><script>").append(omJs).append("</script>");
        for (k_2 script : scripts) {
            html.append("<script src=\"").append(script.b).append("\"></script>");
        }
        a.loadDataWithBaseURL(null, html.append("</head></html>").toString(), "text/html", "UTF-8", null);
        own = true;
    }

    public void a(String event) {
        f_2.a(a, "publishMediaEvent", event);
    }

    public void a(String event, JSONObject data) {
        f_2.a(a, "publishMediaEvent", event, data);
    }

    /** Tears down: a WebView made here is destroyed. */
    public void b() {
        if (own) {
            a.destroy();
        }
        a = null;
    }

    public WebView c() {
        return a;
    }

    /** The ad view changed: its state is sent again. */
    public void d() {
        b = null;
    }
}
