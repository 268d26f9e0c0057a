/*
 * Stand-in for ML Kit face detection (com.google.mlkit:face-detection), which is not served. Only the
 * members the app calls. The model runs only on a device with Google Play services, so this client
 * finds no face: it lets the shooting code run on the JVM, with detections that never match.
 */
package com.google.mlkit.vision.face;

public class FaceDetectorOptions {
    public static final int LANDMARK_MODE_NONE = 1;
    public static final int LANDMARK_MODE_ALL = 2;
    public static final int CONTOUR_MODE_NONE = 1;
    public static final int CONTOUR_MODE_ALL = 2;
    public static final int CLASSIFICATION_MODE_NONE = 1;
    public static final int CLASSIFICATION_MODE_ALL = 2;
    public static final int PERFORMANCE_MODE_FAST = 1;
    public static final int PERFORMANCE_MODE_ACCURATE = 2;

    final int landmarkMode;
    final int contourMode;
    final int performanceMode;

    FaceDetectorOptions(int landmarkMode, int contourMode, int performanceMode) {
        this.landmarkMode = landmarkMode;
        this.contourMode = contourMode;
        this.performanceMode = performanceMode;
    }

    public static class Builder {
        private int landmarkMode = LANDMARK_MODE_NONE;
        private int contourMode = CONTOUR_MODE_NONE;
        private int performanceMode = PERFORMANCE_MODE_FAST;

        public Builder setLandmarkMode(int mode) { landmarkMode = mode; return this; }
        public Builder setContourMode(int mode) { contourMode = mode; return this; }
        public Builder setPerformanceMode(int mode) { performanceMode = mode; return this; }
        public FaceDetectorOptions build() { return new FaceDetectorOptions(landmarkMode, contourMode, performanceMode); }
    }
}
