/*
 * Stand-in for org.opencv.android.LoaderCallbackInterface of the OpenCV Android SDK, which no served
 * package ships with JVM natives. Only the members the app calls.
 */
package org.opencv.android;

public interface LoaderCallbackInterface {
    int SUCCESS = 0;
    int INIT_FAILED = 0xff;

    void onManagerConnected(int status);
}
