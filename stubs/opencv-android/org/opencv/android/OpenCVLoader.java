/*
 * Stand-in for org.opencv.android.OpenCVLoader of the OpenCV Android SDK (not served with JVM natives).
 * It loads the desktop OpenCV native library that org.openpnp:opencv ships (nu.pattern.OpenCV), found
 * by reflection so this file compiles without it. initAsync has no OpenCV Manager to ask: it tries the
 * same load and reports the outcome to the callback.
 */
package org.opencv.android;

import android.content.Context;

public class OpenCVLoader {
    private static boolean loaded;

    public static synchronized boolean initDebug() {
        if (loaded) {
            return true;
        }
        try {
            Class.forName("nu.pattern.OpenCV").getMethod("loadLocally").invoke(null);
            loaded = true;
        } catch (Throwable t) {
            loaded = false;
        }
        return loaded;
    }

    public static boolean initAsync(String version, Context appContext, LoaderCallbackInterface callback) {
        boolean ok = initDebug();
        callback.onManagerConnected(ok ? LoaderCallbackInterface.SUCCESS : LoaderCallbackInterface.INIT_FAILED);
        return ok;
    }
}
