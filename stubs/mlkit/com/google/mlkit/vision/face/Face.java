/*
 * Stand-in for ML Kit face detection (com.google.mlkit:face-detection), which is not served. Only the
 * members the app calls. ML Kit's model does not run on the JVM: the client hands the work on to
 * OpenCV's face, eye and smile cascades (stubs.mlkit.FaceFinder, Debian's opencv-data) and answers
 * with the faces found in each frame.
 */
package com.google.mlkit.vision.face;

import android.graphics.Rect;
import java.util.Map;

public class Face {
    private final Rect boundingBox;
    private final Integer trackingId;
    private final float headEulerAngleZ;
    private final Float smilingProbability;
    private final Float leftEyeOpenProbability;
    private final Float rightEyeOpenProbability;
    private final Map<Integer, FaceLandmark> landmarks;

    public Face(Rect boundingBox, Integer trackingId, float headEulerAngleZ, Float smilingProbability,
                Float leftEyeOpenProbability, Float rightEyeOpenProbability, Map<Integer, FaceLandmark> landmarks) {
        this.boundingBox = boundingBox;
        this.trackingId = trackingId;
        this.headEulerAngleZ = headEulerAngleZ;
        this.smilingProbability = smilingProbability;
        this.leftEyeOpenProbability = leftEyeOpenProbability;
        this.rightEyeOpenProbability = rightEyeOpenProbability;
        this.landmarks = landmarks;
    }

    public Rect getBoundingBox() { return boundingBox; }
    public Integer getTrackingId() { return trackingId; }
    public float getHeadEulerAngleZ() { return headEulerAngleZ; }
    public Float getSmilingProbability() { return smilingProbability; }
    public Float getLeftEyeOpenProbability() { return leftEyeOpenProbability; }
    public Float getRightEyeOpenProbability() { return rightEyeOpenProbability; }
    public FaceLandmark getLandmark(int type) { return landmarks == null ? null : landmarks.get(type); }
}
