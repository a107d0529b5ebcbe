/*
 * Turns a config string into an NGModel. Custom configs are read as the core's JSON directly.
 * Share links are first rebuilt into that JSON by fromLink, and parse then takes the first
 * server's address and port from the first outbound. The other methods keep VPN and screen state
 * as strings in NGConfig's preferences.
 */
package com.dorralor;

import android.content.Context;
import android.net.Uri;
import android.util.Base64;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * Reads configs (v2ray JSON, or vmess and vless share links) and keeps the VPN's states.
 */
public class NGParser {

    /**
     * This runs a full parse, and any failure inside it shows up here as false.
     */
    public static boolean isValidConfig(String config, boolean isCustom) {
        return parse(config, isCustom) != null;
    }

    /** Parses the config and stores it as the one the core runs next. */
    public static void initConfig(Context ctx, String config, String guid, boolean isCustom) {
        // Precondition: the config must pass isValidConfig, because parse gives null otherwise and
        // the next line dereferences the model.
        NGModel model = parse(config, isCustom);
        model.guid = guid;
        // The whole model, including the core's JSON, is stored as Gson JSON under current_config,
        // replacing any earlier one.
        NGConfig.setPrefs(ctx, "current_config", new Gson().toJson(model));
    }

    /** The model of a config, or null when it is not one. */
    static NGModel parse(String config, boolean isCustom) {
        try {
            // A custom config must be a JSON object. getAsJsonObject throws otherwise, and the
            // catch turns that into null.
            JsonObject json = isCustom ? JsonParser.parseString(config).getAsJsonObject() : fromLink(config);
            // Only the first outbound's settings are read. A missing outbounds, an empty array or
            // missing settings all throw and end in null.
            JsonObject settings = json.getAsJsonArray("outbounds").get(0).getAsJsonObject()
                    .getAsJsonObject("settings");
            // A settings object without vnext is read from servers instead, taking the first
            // entry. Configs built by fromLink always use vnext.
            JsonObject server = settings.getAsJsonArray(settings.has("vnext") ? "vnext" : "servers")
                    .get(0).getAsJsonObject();
            NGModel model = new NGModel();
            model.address = server.get("address").getAsString();
            model.port = server.get("port").getAsInt();
            // The stored JSON is Gson's compact form, so the input's whitespace is not kept.
            model.config = json.toString();
            // Example: a vless link with no port gets -1 from Uri.getPort, so port -1 makes this
            // return null. An empty address does the same.
            return model.address.isEmpty() || model.port <= 0 ? null : model;
        } catch (Exception e) {
            // Every error is reported as null rather than thrown, including bad Base64, unknown
            // schemes and wrong JSON types.
            return null;
        }
    }

    /** The core's JSON for a vmess or vless share link. */
    private static JsonObject fromLink(String link) {
        // user, vnext (the single server entry) and stream are filled per scheme, then wrapped
        // into the outbounds structure at the end.
        JsonObject user = new JsonObject();
        JsonObject vnext = new JsonObject();
        JsonObject stream = new JsonObject();
        String protocol;
        String host;
        String path;
        String sni;
        if (link.startsWith("vmess://")) {
            protocol = "vmess";
            JsonObject v = JsonParser.parseString(new String(Base64.decode(link.substring(8), Base64.DEFAULT))).getAsJsonObject();
            vnext.addProperty("address", v.get("add").getAsString());
            // Gson's getAsInt also accepts a port written as a JSON string, such as "443".
            vnext.addProperty("port", v.get("port").getAsInt());
            user.addProperty("id", v.get("id").getAsString());
            user.addProperty("alterId", v.has("aid") ? v.get("aid").getAsInt() : 0);
            user.addProperty("security", v.has("scy") ? v.get("scy").getAsString() : "auto");
            stream.addProperty("network", v.has("net") ? v.get("net").getAsString() : "tcp");
            // The tls key's value becomes the security mode as it is. Only the value tls adds
            // tlsSettings below.
            stream.addProperty("security", v.has("tls") ? v.get("tls").getAsString() : "");
            host = v.has("host") ? v.get("host").getAsString() : "";
            path = v.has("path") ? v.get("path").getAsString() : "";
            // Without sni, the host value is used as the TLS server name.
            sni = v.has("sni") ? v.get("sni").getAsString() : host;
        } else if (link.startsWith("vless://")) {
            protocol = "vless";
            Uri uri = Uri.parse(link);
            vnext.addProperty("address", uri.getHost());
            vnext.addProperty("port", uri.getPort());
            // getUserInfo gives the decoded user part, or null when there is none, which Gson
            // stores as JSON null.
            user.addProperty("id", uri.getUserInfo());
            user.addProperty("encryption", "none");
            user.addProperty("flow", param(uri, "flow", ""));
            stream.addProperty("network", param(uri, "type", "tcp"));
            stream.addProperty("security", param(uri, "security", ""));
            host = param(uri, "host", "");
            path = param(uri, "path", "");
            sni = param(uri, "sni", host);
        } else {
            // Any other scheme ends in parse's catch and yields null.
            throw new IllegalArgumentException("not a share link");
        }
        // Only the ws network gets transport settings, so for other networks host and path are
        // dropped.
        if ("ws".equals(stream.get("network").getAsString())) {
            JsonObject ws = new JsonObject();
            ws.addProperty("path", path);
            JsonObject headers = new JsonObject();
            headers.addProperty("Host", host);
            ws.add("headers", headers);
            stream.add("wsSettings", ws);
        }
        // Example: a vless link with security=tls, host=h and no sni gets tlsSettings with
        // serverName h.
        if ("tls".equals(stream.get("security").getAsString())) {
            JsonObject tls = new JsonObject();
            tls.addProperty("serverName", sni);
            stream.add("tlsSettings", tls);
        }
        // The result is outbounds holding one outbound with tag proxy, the protocol,
        // settings.vnext holding the single server with its users array, and streamSettings, which
        // is exactly the path parse reads back.
        JsonArray users = new JsonArray();
        users.add(user);
        vnext.add("users", users);
        JsonArray servers = new JsonArray();
        servers.add(vnext);
        JsonObject settings = new JsonObject();
        settings.add("vnext", servers);
        JsonObject outbound = new JsonObject();
        outbound.addProperty("tag", "proxy");
        outbound.addProperty("protocol", protocol);
        outbound.add("settings", settings);
        outbound.add("streamSettings", stream);
        JsonArray outbounds = new JsonArray();
        outbounds.add(outbound);
        JsonObject json = new JsonObject();
        json.add("outbounds", outbounds);
        return json;
    }

    /**
     * getQueryParameter gives the decoded value, or null when the key is absent. A key given with
     * an empty value returns an empty string, which is kept rather than replaced by def.
     */
    private static String param(Uri uri, String name, String def) {
        String value = uri.getQueryParameter(name);
        return value == null ? def : value;
    }

    /**
     * State flags default to "0" when never set, while the description texts below default to an
     * empty string.
     */
    private static String get(Context ctx, String key) {
        return NGConfig.getPrefs(ctx, key, "0");
    }

    private static void set(Context ctx, String key, String value) {
        NGConfig.setPrefs(ctx, key, value);
    }

    public static String getActivityState(Context ctx) {
        return get(ctx, "activity_state");
    }

    public static void setActivityState(Context ctx, String state) {
        set(ctx, "activity_state", state);
    }

    /** "1" when the user stopped the VPN. */
    public static String getUserDC(Context ctx) {
        return get(ctx, "user_dc");
    }

    public static void setUserDC(Context ctx, String state) {
        set(ctx, "user_dc", state);
    }

    /** "1" while connected. */
    public static String getVpnState(Context ctx) {
        return get(ctx, "vpn_state");
    }

    /**
     * Marks the VPN connected by writing "1". setVpnDNN writes "0", the same value as the unset
     * default.
     */
    public static void setVpnCNN(Context ctx) {
        set(ctx, "vpn_state", "1");
    }

    public static void setVpnDNN(Context ctx) {
        set(ctx, "vpn_state", "0");
    }

    public static void setSplashState(Context ctx, String state) {
        set(ctx, "splash_state", state);
    }

    public static void setIntervalPingState(Context ctx, String state) {
        set(ctx, "interval_ping_state", state);
    }

    public static void setConfigCountry(Context ctx, String country) {
        set(ctx, "config_country", country);
    }

    /**
     * NGNotes reads this text for the lost-connection notification. It stays empty until the app
     * sets it.
     */
    public static String getDisconnectedDesc(Context ctx) {
        return NGConfig.getPrefs(ctx, "disconnected_desc", "");
    }

    public static void setDisconnectedDesc(Context ctx, String text) {
        set(ctx, "disconnected_desc", text);
    }

    public static String getConnectingDesc(Context ctx) {
        return NGConfig.getPrefs(ctx, "connecting_desc", "");
    }

    public static void setConnectingDesc(Context ctx, String text) {
        set(ctx, "connecting_desc", text);
    }

    public static String getConnectedDesc(Context ctx) {
        return NGConfig.getPrefs(ctx, "connected_desc", "");
    }

    public static void setConnectedDesc(Context ctx, String text) {
        set(ctx, "connected_desc", text);
    }

    public static String getConnectedToDesc(Context ctx) {
        return NGConfig.getPrefs(ctx, "connected_to_desc", "");
    }

    public static void setConnectedToDesc(Context ctx, String text) {
        set(ctx, "connected_to_desc", text);
    }
}
