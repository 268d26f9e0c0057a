/*
 * Stand-in for ML Kit face detection (com.google.mlkit:face-detection), which is not served. Only the
 * members the app calls. The model runs only on a device with Google Play services, so this client
 * finds no face: it lets the shooting code run on the JVM, with detections that never match.
 */
package com.google.mlkit.vision.face;

import com.google.android.gms.tasks.Task;
import com.google.mlkit.vision.common.InputImage;
import java.io.Closeable;
import java.util.List;

public interface FaceDetector extends Closeable {
    Task<List<Face>> process(InputImage image);

    @Override
    void close();
}
