/*
 * Static wrappers over two native functions from the security-lib library, which is loaded once
 * when the class initializes. Each wrapper returns an empty string if the native call throws an
 * Exception.
 */
package com.yb.jlibs;

public class MD5Util {

    static {
        System.loadLibrary("security-lib");
    }
    public static String encryptWithKey(String cardName, String key)  {
        String encryStr = "";

        try {
            encryStr = stringFromJNI(cardName, key);
        } catch (Exception e) {

        }

        return encryStr;
    }

    public static String encryptMD5(String string) {
        String encryStr = "";
        try{
            encryStr = encryptMD5JNI(string);
        }catch (Exception e) {

        }

        return encryStr;
    }
    private static native String encryptMD5JNI(String pwd);

    private static native String stringFromJNI(String cardName, String key);

}
