package com.qualalia.rhealthpartner.utils;

import android.os.Build;

/**
 * Android version checks.
 */
public class VersionUtils {

    /**
     * True from Marshmallow (API 23) on, where dangerous permissions are asked at run time.
     */
    public static boolean checkMashMarshmallow() {
        // Below API 23 this is false, and permissions come with the install.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }
}
