/*
 * Stand-in for ML Kit face detection (com.google.mlkit:face-detection), which is not served. Only the
 * members the app calls. ML Kit's model does not run on the JVM: the client hands the work on to
 * OpenCV's face, eye and smile cascades (stubs.mlkit.FaceFinder, Debian's opencv-data) and answers
 * with the faces found in each frame.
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
