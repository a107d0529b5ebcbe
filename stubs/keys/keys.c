/* Stand-in for the app's native "keys" library: the natives of ApiConfig, as Base64 text of settings that point at the local backend (stubs/java/backend). */
#include <jni.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <ctype.h>

#define LEN 2048

/* A setting: the Java system property, else the environment variable of the same name in upper
 * case with '_' for '.', else the default. */
static void setting(JNIEnv *env, const char *name, const char *def, char *out) {
    jclass sys = (*env)->FindClass(env, "java/lang/System");
    jmethodID get = (*env)->GetStaticMethodID(env, sys, "getProperty", "(Ljava/lang/String;)Ljava/lang/String;");
    jstring value = (jstring) (*env)->CallStaticObjectMethod(env, sys, get, (*env)->NewStringUTF(env, name));
    if (value != NULL) {
        const char *chars = (*env)->GetStringUTFChars(env, value, NULL);
        snprintf(out, LEN, "%s", chars);
        (*env)->ReleaseStringUTFChars(env, value, chars);
        return;
    }
    char var[64];
    size_t i = 0;
    for (; name[i] && i < sizeof(var) - 1; i++) {
        var[i] = name[i] == '.' ? '_' : (char) toupper((unsigned char) name[i]);
    }
    var[i] = 0;
    const char *env_value = getenv(var);
    snprintf(out, LEN, "%s", env_value != NULL ? env_value : def);
}

static jstring base64(JNIEnv *env, const char *text) {
    static const char digits[] = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/";
    size_t n = strlen(text);
    char *out = malloc(4 * (n / 3 + 1) + 1);
    size_t o = 0;
    for (size_t i = 0; i < n; i += 3) {
        unsigned long v = (unsigned char) text[i] << 16;
        if (i + 1 < n) v |= (unsigned char) text[i + 1] << 8;
        if (i + 2 < n) v |= (unsigned char) text[i + 2];
        out[o++] = digits[(v >> 18) & 63];
        out[o++] = digits[(v >> 12) & 63];
        out[o++] = i + 1 < n ? digits[(v >> 6) & 63] : '=';
        out[o++] = i + 2 < n ? digits[v & 63] : '=';
    }
    out[o] = 0;
    jstring result = (*env)->NewStringUTF(env, out);
    free(out);
    return result;
}

static jstring encoded(JNIEnv *env, const char *name, const char *def) {
    char value[LEN];
    setting(env, name, def, value);
    return base64(env, value);
}

static void base_url(JNIEnv *env, char *out) {
    char port[LEN], def[LEN];
    setting(env, "backend.port", "18480", port);
    snprintf(def, LEN, "http://127.0.0.1:%s/api/v1/", port);
    setting(env, "keys.base", def, out);
}

static jstring endpoint(JNIEnv *env, const char *name, const char *path) {
    char base[LEN], def[2 * LEN];
    base_url(env, base);
    snprintf(def, sizeof(def), "%s%s", base, path);
    return encoded(env, name, def);
}

/* The backend's payload is Base64(iv text) ":" Base64(cipher text); part 0 or 1 of it, "" without the colon. */
static jstring payload_part(JNIEnv *env, jstring payload, int part) {
    if (payload == NULL) {
        (*env)->ThrowNew(env, (*env)->FindClass(env, "java/lang/NullPointerException"), "payload");
        return NULL;
    }
    const char *chars = (*env)->GetStringUTFChars(env, payload, NULL);
    const char *colon = strchr(chars, ':');
    jstring result;
    if (colon == NULL) {
        result = (*env)->NewStringUTF(env, "");
    } else if (part == 1) {
        result = (*env)->NewStringUTF(env, colon + 1);
    } else {
        char *head = strndup(chars, (size_t) (colon - chars));
        result = (*env)->NewStringUTF(env, head);
        free(head);
    }
    (*env)->ReleaseStringUTFChars(env, payload, chars);
    return result;
}

JNIEXPORT jstring JNICALL Java_com_melbelia_vpnapp_retf_ApiConfig_nativeConfig(JNIEnv *env, jclass c) {
    return encoded(env, "keys.config", "");
}

JNIEXPORT jstring JNICALL Java_com_melbelia_vpnapp_retf_ApiConfig_nativeQuestion(JNIEnv *env, jclass c) {
    return encoded(env, "keys.question", "");
}

JNIEXPORT jstring JNICALL Java_com_melbelia_vpnapp_retf_ApiConfig_nativeAnswer(JNIEnv *env, jclass c) {
    return encoded(env, "keys.answer", "");
}

JNIEXPORT jstring JNICALL Java_com_melbelia_vpnapp_retf_ApiConfig_nativeFlag(JNIEnv *env, jclass c) {
    return encoded(env, "keys.flag", "");
}

JNIEXPORT jstring JNICALL Java_com_melbelia_vpnapp_retf_ApiConfig_nativeKey(JNIEnv *env, jclass c) {
    return encoded(env, "keys.key", "local stand-in key");
}

JNIEXPORT jstring JNICALL Java_com_melbelia_vpnapp_retf_ApiConfig_nativeGenerateRandomKey(JNIEnv *env, jclass c) {
    return encoded(env, "keys.rounds", "1000");
}

JNIEXPORT jstring JNICALL Java_com_melbelia_vpnapp_retf_ApiConfig_nativeIP(JNIEnv *env, jclass c, jstring secret) {
    char port[LEN], def[2 * LEN];
    setting(env, "backend.port", "18480", port);
    snprintf(def, sizeof(def), "http://127.0.0.1:%s/ip", port);
    return encoded(env, "keys.ip", def);
}

JNIEXPORT jstring JNICALL Java_com_melbelia_vpnapp_retf_ApiConfig_nativeHome(JNIEnv *env, jclass c, jstring secret) {
    return endpoint(env, "keys.home", "home");
}

JNIEXPORT jstring JNICALL Java_com_melbelia_vpnapp_retf_ApiConfig_nativeHome2(JNIEnv *env, jclass c, jstring secret) {
    return endpoint(env, "keys.home2", "home2");
}

JNIEXPORT jstring JNICALL Java_com_melbelia_vpnapp_retf_ApiConfig_nativeBaseUrl(JNIEnv *env, jclass c, jstring secret) {
    char base[LEN];
    base_url(env, base);
    return base64(env, base);
}

JNIEXPORT jstring JNICALL Java_com_melbelia_vpnapp_retf_ApiConfig_nativeGenerateIV(JNIEnv *env, jclass c, jstring payload) {
    return payload_part(env, payload, 0);
}

JNIEXPORT jstring JNICALL Java_com_melbelia_vpnapp_retf_ApiConfig_nativeGenerateKey(JNIEnv *env, jclass c, jstring payload, jstring saltIV, jstring saltKey) {
    return payload_part(env, payload, 1);
}
