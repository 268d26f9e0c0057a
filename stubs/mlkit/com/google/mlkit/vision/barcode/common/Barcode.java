/*
 * Stand-in for ML Kit barcode scanning (com.google.mlkit:barcode-scanning), whose model is Android native
 * code that does not load on the JVM. Only the members the app calls. The scanner hands the work on to
 * ZXing (com.google.zxing:core) and answers with the codes of the formats asked for found in each frame.
 */
package com.google.mlkit.vision.barcode.common;

import android.graphics.Rect;

public class Barcode {
    public static final int FORMAT_CODE_39 = 2;
    public static final int FORMAT_QR_CODE = 256;

    private final String rawValue;
    private final Rect boundingBox;

    public Barcode(String rawValue, Rect boundingBox) {
        this.rawValue = rawValue;
        this.boundingBox = boundingBox;
    }

    /** The code's content as read. */
    public String getRawValue() { return rawValue; }

    /** Where the code lies in the image turned upright by its rotation. */
    public Rect getBoundingBox() { return boundingBox; }
}
