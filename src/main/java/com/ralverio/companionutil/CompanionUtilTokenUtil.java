package com.ralverio.companionutil;

import android.content.Context;

/**
 * A utility class for converting or inverting a token string.
 */
public class CompanionUtilTokenUtil {
    
    /** Tag name */
    private static final String TAG = CompanionUtilTokenUtil.class.getSimpleName();
    
    private Context mContext;

    /**
     * A constructor.
     * 
     * @param context
     *            application context
     */
    public CompanionUtilTokenUtil(Context context) {
        mContext = context;
    }

    /**
     * Convert a token string.
     * 
     * @param token
     *            a token string
     * @return converted token string
     */
    public static String convert(String token) {
        // Static, so converting needs no instance or context.
        String ret = sceConvert(token);

        // Only a fixed message is logged, never the token or the converted value.
        CompanionUtilLogUtil.i(TAG + ":convert", "token converted");

        return ret;
    }

    /**
     * Invert a token string.
     * 
     * @param token
     *            a token string
     * @return inverted token string
     */
    public static String invert(String token) {
        String ret = sceInvert(token);

        CompanionUtilLogUtil.i(TAG + ":invert", "token inverted");

        return ret;
    }

    /**
     * Implemented in native code; calling it before the library that holds it is loaded throws
     * UnsatisfiedLinkError.
     */
    public static native String sceConvert(String str);

    public static native String sceInvert(String str);
}
