/*
 * Stand-in for the PS4 companion SDK (not available here): its logging helper.
 */
package com.ralverio.companionutil;

import android.util.Log;

public class CompanionUtilLogUtil {

    public static void i(String tag, String message) {
        Log.i(tag, message);
    }
}
