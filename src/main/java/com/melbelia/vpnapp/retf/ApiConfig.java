package com.melbelia.vpnapp.retf;

import android.content.Context;
import android.util.Base64;

import com.melbelia.vpnapp.cfg.AppClass;
import com.melbelia.vpnapp.utl.CryptoManager;

import java.nio.charset.StandardCharsets;

import com.getkeepsafe.relinker.ReLinker;

/**
 * Endpoint and key strings come from the native "keys" library as Base64 text; this class only
 * decodes them to UTF-8 and adjusts the path.
 */
public class ApiConfig {

    public enum ApiEndpoint {
        base,
        first,
        privacy,
        terms,
        second,
        ip,
        question,
        answer,
        config,
        flag,
        key,
        randomKey,
    }

    /**
     * Passed only to the natives behind base, privacy, terms, ip, first and second, so its value
     * at call time affects just those endpoints.
     */
    public static String appSecret = "";

    /**
     * base, privacy and terms decode the same native value; terms and privacy then replace every
     * "api/v1" segment, so "x/api/v1/" becomes "x/tos/" or "x/privacy/". Returns null if string
     * conversion throws.
     */
    public static String getData(ApiEndpoint apiEndpoint) {
        byte[] data = null;
        switch (apiEndpoint) {
            case base:
            case privacy:
            case terms:
                data = Base64.decode(ApiConfig.nativeBaseUrl(appSecret), Base64.DEFAULT);
                break;
            case ip:
                data = Base64.decode(ApiConfig.nativeIP(appSecret), Base64.DEFAULT);
                break;
            case first:
                data = Base64.decode(ApiConfig.nativeHome(appSecret), Base64.DEFAULT);
                break;
            case second:
                data = Base64.decode(ApiConfig.nativeHome2(appSecret), Base64.DEFAULT);
                break;
            case config:
                data = Base64.decode(ApiConfig.nativeConfig(), Base64.DEFAULT);
                break;
            case question:
                data = Base64.decode(ApiConfig.nativeQuestion(), Base64.DEFAULT);
                break;
            case answer:
                data = Base64.decode(ApiConfig.nativeAnswer(), Base64.DEFAULT);
                break;
            case flag:
                data = Base64.decode(ApiConfig.nativeFlag(), Base64.DEFAULT);
                break;
            case key:
                data = Base64.decode(ApiConfig.nativeKey(), Base64.DEFAULT);
                break;
            case randomKey:
                data = Base64.decode(ApiConfig.nativeGenerateRandomKey(), Base64.DEFAULT);
                break;

        }
        try {
            String url = new String(data, StandardCharsets.UTF_8);
            if (apiEndpoint == ApiEndpoint.terms) {
                url = url.replace("api/v1", "tos");
            }
            if (apiEndpoint == ApiEndpoint.privacy) {
                url = url.replace("api/v1", "privacy");
            }
            return url;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    // Derives IV and salt from the native library and decrypts the generated key
    public static String decryptData(String string) {
        // Salt and IV come from the same native call on the same input: the salt is its raw Base64
        // text, the IV its decoded, trimmed form.
        String salt = generateSalt(string);
        String iv = generateIV(string);
        String finalKey = generateKey(string, salt);
        // The randomKey value must decode to a decimal integer, or parseInt throws
        // NumberFormatException.
        return (new CryptoManager(getData(ApiEndpoint.key), Integer.parseInt(getData(ApiEndpoint.randomKey)), iv)).decrypt(finalKey);
    }

    /**
     * Returns the decoded IV without surrounding whitespace, or "" if the string conversion
     * throws.
     */
    public static String generateIV(String string) {
        byte[] ivBytes = Base64.decode(nativeGenerateIV(string), Base64.DEFAULT);
        String val = "";
        try {
            val = new String(ivBytes, "UTF-8");
        } catch (Exception e) {
        }
        return val.trim();
    }

    public static native String nativeConfig();
    public static native String nativeQuestion();
    public static native String nativeAnswer();
    public static native String nativeFlag();
    public static native String nativeKey();
    public static native String nativeGenerateRandomKey();
    public static native String nativeIP(String secret);
    public static native String nativeHome(String secret);
    public static native String nativeHome2(String secret);
    public static native String nativeBaseUrl(String secret);
    public static native String nativeGenerateIV(String index);
    public static native String nativeGenerateKey(String index, String saltIV, String saltKey);

    public static String generateSalt(String string) {
        return nativeGenerateIV(string);
    }

    public static String generateKey(String generatedKey, String salt) {
        // The key salt passed to the native side is always empty here.
        return nativeGenerateKey(generatedKey, salt, "");
    }


    static {
        // The native methods only work after this library loads, which happens on first use of the
        // class. Only UnsatisfiedLinkError reaches the fallback; any other error propagates out of
        // class initialization.
        try {
            SecurityManager securityManager = new SecurityManager();
            securityManager.checkLink("keys");
            System.loadLibrary("keys");
        } catch (UnsatisfiedLinkError e) {
            // fall back to loading the library through the helper loader
            try {
                // AppClass.context is read at class load, so it must already be set for the
                // fallback to get a context.
                Context context = AppClass.context;
                ReLinker.loadLibrary(context, "keys", null, null);
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
    }
}
