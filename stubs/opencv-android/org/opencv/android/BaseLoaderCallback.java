/*
 * Stand-in for org.opencv.android.BaseLoaderCallback of the OpenCV Android SDK (not served with JVM
 * natives). Holds the context; subclasses react to onManagerConnected. No OpenCV Manager exists here.
 */
package org.opencv.android;

import android.content.Context;

public abstract class BaseLoaderCallback implements LoaderCallbackInterface {
    protected Context mAppContext;

    public BaseLoaderCallback(Context appContext) {
        mAppContext = appContext;
    }

    @Override
    public void onManagerConnected(int status) {
    }
}
