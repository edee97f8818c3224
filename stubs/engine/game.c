/*
 * Stand-in for the game's native engine (libgame.so), which is not part of this project.
 * It implements the three natives of com.dorsario.princess.JNICommand and only prints what
 * each one receives to stderr; it runs no game.
 */
#include <jni.h>
#include <stdio.h>

JNIEXPORT void JNICALL Java_com_dorsario_princess_JNICommand_ExitApp(JNIEnv *env, jclass cls)
{
    fprintf(stderr, "engine: ExitApp()\n");
}

JNIEXPORT void JNICALL Java_com_dorsario_princess_JNICommand_Java2CCommand(JNIEnv *env, jclass cls,
        jint commandId, jstring msgStr)
{
    const char *chars = msgStr ? (*env)->GetStringUTFChars(env, msgStr, NULL) : NULL;
    fprintf(stderr, "engine: Java2CCommand(%d, %s)\n", commandId, chars ? chars : "null");
    if (chars) {
        (*env)->ReleaseStringUTFChars(env, msgStr, chars);
    }
}

JNIEXPORT void JNICALL Java_com_dorsario_princess_JNICommand_SetPackageName(JNIEnv *env, jclass cls,
        jstring packageName)
{
    const char *chars = packageName ? (*env)->GetStringUTFChars(env, packageName, NULL) : NULL;
    fprintf(stderr, "engine: SetPackageName(%s)\n", chars ? chars : "null");
    if (chars) {
        (*env)->ReleaseStringUTFChars(env, packageName, chars);
    }
}
