/*
 * Stand-in for ML Kit face detection (com.google.mlkit:face-detection), which is not served. Only the
 * members the app calls. ML Kit's model does not run on the JVM: the client hands the work on to
 * OpenCV's face, eye and smile cascades (stubs.mlkit.FaceFinder, Debian's opencv-data) and answers
 * with the faces found in each frame.
 */
package com.google.mlkit.vision.face;

import android.graphics.PointF;
import android.graphics.Rect;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.vision.common.InputImage;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.opencv.core.Mat;
import stubs.mlkit.FaceFinder;
import stubs.mlkit.UprightFrame;

public class FaceDetection {
    /** ML Kit's default smallest face: a tenth of the image's width. */
    private static final float MIN_FACE_SIZE = 0.1f;

    public static FaceDetector getClient() {
        return getClient(new FaceDetectorOptions.Builder().build());
    }

    public static FaceDetector getClient(FaceDetectorOptions options) {
        return new FaceDetector() {
            @Override
            public Task<List<Face>> process(InputImage image) {
                try {
                    return Tasks.forResult(detect(image, options));
                } catch (RuntimeException e) {
                    return Tasks.forException(e);
                }
            }

            @Override
            public void close() {
            }
        };
    }

    /** Positions are in the image turned upright by its rotation, as ML Kit gives them. */
    static List<Face> detect(InputImage image, FaceDetectorOptions options) {
        Mat gray = UprightFrame.gray(image);
        boolean landmarks = options.landmarkMode == FaceDetectorOptions.LANDMARK_MODE_ALL;
        boolean classify = options.classificationMode == FaceDetectorOptions.CLASSIFICATION_MODE_ALL;
        List<FaceFinder.Found> found = FaceFinder.find(gray, MIN_FACE_SIZE, landmarks, classify);
        gray.release();
        List<Face> faces = new ArrayList<>();
        for (FaceFinder.Found f : found) {
            Map<Integer, FaceLandmark> marks = new HashMap<>();
            if (f.leftEye != null) {
                marks.put(FaceLandmark.LEFT_EYE, new FaceLandmark(FaceLandmark.LEFT_EYE, new PointF((float) f.leftEye.x, (float) f.leftEye.y)));
            }
            if (f.rightEye != null) {
                marks.put(FaceLandmark.RIGHT_EYE, new FaceLandmark(FaceLandmark.RIGHT_EYE, new PointF((float) f.rightEye.x, (float) f.rightEye.y)));
            }
            Rect box = new Rect(f.box.x, f.box.y, f.box.x + f.box.width, f.box.y + f.box.height);
            // Tracking ids are given only to a client built with tracking, which the options here have not.
            faces.add(new Face(box, null, f.eulerZ, f.smiling, f.leftEyeOpen, f.rightEyeOpen, marks));
        }
        return faces;
    }
}
