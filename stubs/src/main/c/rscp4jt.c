/*
 * Stand-in for the maker's native test library rscp4jt, which no registry serves: the natives
 * of com.sap.i18n.cp.TestJNI.
 */
#include <jni.h>
#include <stdio.h>

#define VERSION_MAJOR 1
#define VERSION_MINOR 1

JNIEXPORT void JNICALL Java_com_sap_i18n_cp_TestJNI_TestCall(JNIEnv *env, jclass c)
{
  printf("rscp4jt: TestCall reached the native library\n");
  fflush(stdout);
}

JNIEXPORT jboolean JNICALL Java_com_sap_i18n_cp_TestJNI_TestVersion(JNIEnv *env, jclass c,
                                                                    jint major, jint minor)
{
  return major < VERSION_MAJOR || (major == VERSION_MAJOR && minor <= VERSION_MINOR);
}

JNIEXPORT void JNICALL Java_com_sap_i18n_cp_TestJNI_TestFillArray(JNIEnv *env, jclass c,
                                                                  jbyteArray array)
{
  jsize n = (*env)->GetArrayLength(env, array);
  jbyte *bytes = (*env)->GetByteArrayElements(env, array, NULL);
  for (jsize i = 0; i < n; i++)
    bytes[i] = (jbyte) i;
  (*env)->ReleaseByteArrayElements(env, array, bytes, 0);
}

JNIEXPORT jstring JNICALL Java_com_sap_i18n_cp_TestJNI_TestGetString(JNIEnv *env, jclass c)
{
  return (*env)->NewStringUTF(env, "rscp4jt stand-in, version 1.1");
}
