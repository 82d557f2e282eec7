/* Stand-in for the game's native (C++) library: the engine is not rebuilt here.
 * It implements ApusLeaderboard's two callbacks and logs each sign-in result
 * through android.util.Log, as the game would hear it. */
#include <jni.h>

static void tell(JNIEnv *env, const char *result)
{
    jclass log = (*env)->FindClass(env, "android/util/Log");
    jmethodID i = (*env)->GetStaticMethodID(env, log, "i", "(Ljava/lang/String;Ljava/lang/String;)I");
    (*env)->CallStaticIntMethod(env, log, i, (*env)->NewStringUTF(env, "Game"), (*env)->NewStringUTF(env, result));
}

JNIEXPORT void JNICALL Java_com_welvevo_ApusLeaderboard_onSignInSucceeded(JNIEnv *env, jclass cls)
{
    tell(env, "Sign-in succeeded");
}

JNIEXPORT void JNICALL Java_com_welvevo_ApusLeaderboard_onSignInFailed(JNIEnv *env, jclass cls)
{
    tell(env, "Sign-in failed");
}
