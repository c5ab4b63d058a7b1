/* Stand-in for libmrz-native-lib, the maker's MRZ engine (not to be had), with the natives that MRZCore and
   MRZResultModel declare. No licence is valid here: registration always answers -2 (invalid licence), and
   every call that reads an image reads nothing. Messages to the licence server are hex text. */
#include <jni.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>

#define CORE(name) JNICALL Java_com_rendadex_mrzscannerlib_MRZCore_##name
#define MODEL(name) JNICALL Java_com_rendadex_mrzscannerlib_MRZResultModel_##name

JNIEXPORT jint CORE(registerWithLicenseKey)(JNIEnv *env, jclass c, jobject ctx, jstring key, jstring pkg, jstring model, jstring maker) {
    return -2;
}

/* The licence id of a key is the key itself; an empty key has none ("-2"). */
JNIEXPORT jstring CORE(getLid)(JNIEnv *env, jclass c, jstring key) {
    return key == NULL || (*env)->GetStringLength(env, key) == 0 ? (*env)->NewStringUTF(env, "-2") : key;
}

JNIEXPORT jstring CORE(getAndroidID)(JNIEnv *env, jclass c, jobject ctx) {
    jobject resolver = (*env)->CallObjectMethod(env, ctx, (*env)->GetMethodID(env, (*env)->GetObjectClass(env, ctx),
            "getContentResolver", "()Landroid/content/ContentResolver;"));
    jclass secure = (*env)->FindClass(env, "android/provider/Settings$Secure");
    return (*env)->CallStaticObjectMethod(env, secure, (*env)->GetStaticMethodID(env, secure, "getString",
            "(Landroid/content/ContentResolver;Ljava/lang/String;)Ljava/lang/String;"), resolver, (*env)->NewStringUTF(env, "android_id"));
}

/* The server is asked again while no answer of it is cached. */
JNIEXPORT jlong CORE(shouldCallBack)(JNIEnv *env, jclass c, jstring cache) {
    return cache == NULL || (*env)->GetStringLength(env, cache) == 0;
}

static jstring hex(JNIEnv *env, jstring text, int encode) {
    const char *in = (*env)->GetStringUTFChars(env, text, NULL);
    size_t n = strlen(in), i;
    char *out = calloc(2 * n + 1, 1);
    unsigned int b;
    if (encode) for (i = 0; i < n; i++) sprintf(out + 2 * i, "%02x", (unsigned char) in[i]);
    else for (i = 0; i + 1 < n && sscanf(in + i, "%2x", &b) == 1; i += 2) out[i / 2] = (char) b;
    (*env)->ReleaseStringUTFChars(env, text, in);
    jstring result = (*env)->NewStringUTF(env, out);
    free(out);
    return result;
}

JNIEXPORT jstring CORE(encryptCommunication)(JNIEnv *env, jclass c, jstring cmd) {
    return hex(env, cmd, 1);
}

JNIEXPORT jstring CORE(decryptCommunication)(JNIEnv *env, jclass c, jstring cmd) {
    return hex(env, cmd, 0);
}

/* The newest server answer replaces the cache. */
JNIEXPORT jstring CORE(finalCacheKey)(JNIEnv *env, jclass c, jstring cache, jstring answer, jint unit) {
    return answer;
}

/* Nothing is read while unlicensed, so there is nothing to check the codes against. */
JNIEXPORT void CORE(setValidCountryCodes)(JNIEnv *env, jclass c, jobjectArray codes) {
}

JNIEXPORT jstring CORE(mrzString)(JNIEnv *env, jclass c, jlong mat, jintArray rect, jboolean crop, jstring dataPath,
        jboolean correction, jboolean filter, jboolean deskew, jfloat l, jfloat t, jfloat r, jfloat b, jint orientation,
        jboolean debug, jboolean licensed, jint effort, jboolean timeout) {
    return NULL;
}

JNIEXPORT jint CORE(faceDetection)(JNIEnv *env, jclass c, jlong image, jlong portrait, jlong signature, jlong full,
        jstring path, jstring country, jintArray coords, jboolean face, jboolean sign, jboolean fullImage) {
    return 0;
}

JNIEXPORT jstring CORE(sdkVersionNative)(JNIEnv *env, jclass c) {
    return (*env)->NewStringUTF(env, "stand-in 1.0");
}

JNIEXPORT jintArray CORE(findDocumentImageNative)(JNIEnv *env, jclass c, jlong image, jlong output, jstring path,
        jboolean passportOnly, jboolean options, jboolean face, jfloat a, jfloat b, jfloat cc, jfloat d) {
    return (*env)->NewIntArray(env, 0);
}

JNIEXPORT jint CORE(scanForIDBack)(JNIEnv *env, jclass c, jlong image, jlong back, jintArray coords) {
    return 0;
}

JNIEXPORT jboolean CORE(checkForMotion)(JNIEnv *env, jclass c, jlong current, jlong previous, jfloat a, jfloat b, jfloat cc, jfloat d) {
    return JNI_FALSE;
}

/* Passports start with P, visas with V; I, A and C are ID cards. */
JNIEXPORT jstring MODEL(parseReadableDocumentType)(JNIEnv *env, jobject self, jstring raw) {
    const char *s = (*env)->GetStringUTFChars(env, raw, NULL);
    const char *type = *s == 'P' ? "Passport" : *s == 'V' ? "Visa" : *s && strchr("IAC", *s) ? "ID" : "Other";
    (*env)->ReleaseStringUTFChars(env, raw, s);
    return (*env)->NewStringUTF(env, type);
}

/* YYMMDD to DD.MM.YY; anything else comes back as it is. */
JNIEXPORT jstring MODEL(parseDate)(JNIEnv *env, jobject self, jstring raw) {
    const char *s = (*env)->GetStringUTFChars(env, raw, NULL);
    char out[9];
    int six = strlen(s) == 6;
    if (six) snprintf(out, sizeof out, "%.2s.%.2s.%.2s", s + 4, s + 2, s);
    (*env)->ReleaseStringUTFChars(env, raw, s);
    return six ? (*env)->NewStringUTF(env, out) : raw;
}

/* Estimated as ten years before the expiry date (YYMMDD); "" when the expiry date is not six digits. */
JNIEXPORT jstring MODEL(calculateEstIssuingDate)(JNIEnv *env, jobject self, jstring type, jstring country, jstring dob, jstring expiry) {
    const char *s = (*env)->GetStringUTFChars(env, expiry, NULL);
    char out[9] = "";
    if (strlen(s) == 6 && strspn(s, "0123456789") == 6) snprintf(out, sizeof out, "%02d%.4s", ((s[0] - '0') * 10 + s[1] - '0' + 90) % 100, s + 2);
    (*env)->ReleaseStringUTFChars(env, expiry, s);
    return (*env)->NewStringUTF(env, out);
}
