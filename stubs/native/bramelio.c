/*
 * Stand-in for the payment plug-in's native library (libbramelio), whose code is not part of this
 * project. It only lets System.loadLibrary("bramelio") load a real shared library.
 */
int JNI_OnLoad(void *vm, void *reserved) {
    return 0x00010006; /* JNI_VERSION_1_6 */
}
