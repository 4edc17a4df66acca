/*
 * Declares a native key lookup; the Bless library loads when the class initializes.
 */
package cn.valleria.bless.jni;

public class Bless_JNI {
    public static native String getSignKey(Object object);
    static {
        System.loadLibrary("Bless");
    }
}
