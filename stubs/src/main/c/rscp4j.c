/*
 * Stand-in for the maker's native code page converter rscp4j, which no registry serves.
 * Each native method of com.sap.i18n.cp.ConverterJNI is handed on to the static method of the
 * same name and signature of the Java class rscp4j.Rscp4j, which converts with the JDK's
 * charsets.
 */
#include <jni.h>

#define JNI(type, name) JNIEXPORT type JNICALL Java_com_sap_i18n_cp_ConverterJNI_##name

/* Finds the static method of rscp4j.Rscp4j; a failed search leaves a Java exception pending. */
static jmethodID impl(JNIEnv *env, jclass *cls, const char *name, const char *sig)
{
  *cls = (*env)->FindClass(env, "rscp4j/Rscp4j");
  return *cls ? (*env)->GetStaticMethodID(env, *cls, name, sig) : NULL;
}

#define CALL(kind, name, sig, ...) \
  jclass cls; \
  jmethodID id = impl(env, &cls, name, sig); \
  return id ? (*env)->CallStatic##kind##Method(env, cls, id, ##__VA_ARGS__) : 0;

JNI(jboolean, CheckRequiredVersion)(JNIEnv *env, jclass c, jint major, jint minor)
{ CALL(Boolean, "CheckRequiredVersion", "(II)Z", major, minor) }

JNI(jstring, GetVersion)(JNIEnv *env, jclass c)
{ CALL(Object, "GetVersion", "()Ljava/lang/String;") }

JNI(jcharArray, GetSystemCodePage)(JNIEnv *env, jclass c)
{ CALL(Object, "GetSystemCodePage", "()[C") }

JNI(jbyteArray, ConvertInit)(JNIEnv *env, jclass c, jcharArray in, jcharArray out,
                             jboolean ignore, jintArray ret)
{ CALL(Object, "ConvertInit", "([C[CZ[I)[B", in, out, ignore, ret) }

JNI(jstring, ConvertXToC)(JNIEnv *env, jclass c, jbyteArray cnv, jbyteArray data, jintArray ret)
{ CALL(Object, "ConvertXToC", "([B[B[I)Ljava/lang/String;", cnv, data, ret) }

JNI(jint, ConvertXToCArr)(JNIEnv *env, jclass c, jbyteArray cnv, jbyteArray in, jint inStart,
                          jint inEnd, jcharArray out, jint outStart, jint outEnd)
{ CALL(Int, "ConvertXToCArr", "([B[BII[CII)I", cnv, in, inStart, inEnd, out, outStart, outEnd) }

JNI(jbyteArray, ConvertCToX)(JNIEnv *env, jclass c, jbyteArray cnv, jstring text, jintArray ret)
{ CALL(Object, "ConvertCToX", "([BLjava/lang/String;[I)[B", cnv, text, ret) }

JNI(jint, ConvertCToXArr)(JNIEnv *env, jclass c, jbyteArray cnv, jcharArray in, jint inStart,
                          jint inEnd, jbyteArray out, jint outStart, jint outEnd)
{ CALL(Int, "ConvertCToXArr", "([B[CII[BII)I", cnv, in, inStart, inEnd, out, outStart, outEnd) }

JNI(jbyteArray, ConvertXToX)(JNIEnv *env, jclass c, jbyteArray cnv, jbyteArray data, jintArray ret)
{ CALL(Object, "ConvertXToX", "([B[B[I)[B", cnv, data, ret) }

JNI(jint, GetShortcutType)(JNIEnv *env, jclass c, jbyteArray cnv)
{ CALL(Int, "GetShortcutType", "([B)I", cnv) }

JNI(jint, GetSb2UcTab)(JNIEnv *env, jclass c, jbyteArray cnv, jcharArray table)
{ CALL(Int, "GetSb2UcTab", "([B[C)I", cnv, table) }

JNI(jbyteArray, GetUc2SbTab)(JNIEnv *env, jclass c, jbyteArray cnv, jintArray ret)
{ CALL(Object, "GetUc2SbTab", "([B[I)[B", cnv, ret) }

JNI(jintArray, GetDb2UcTab)(JNIEnv *env, jclass c, jbyteArray cnv, jbyteArray lengths,
                            jcharArray values, jcharArray broken, jintArray ret)
{ CALL(Object, "GetDb2UcTab", "([B[B[C[C[I)[I", cnv, lengths, values, broken, ret) }

JNI(jcharArray, GetUc2DbTab)(JNIEnv *env, jclass c, jbyteArray cnv, jcharArray values,
                             jintArray ret)
{ CALL(Object, "GetUc2DbTab", "([B[C[I)[C", cnv, values, ret) }

JNI(jstring, GetLastError)(JNIEnv *env, jclass c)
{ CALL(Object, "GetLastError", "()Ljava/lang/String;") }
