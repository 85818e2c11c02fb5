/*
 * Stand-in for the vivo ad SDK, which no registry serves: only the members this project calls.
 */
package com.vivo.mobilead.util;

import android.util.Log;

public class VOpenLog {
    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
