/*
 * Stand-in for ML Kit barcode scanning (com.google.mlkit:barcode-scanning), whose model is Android native
 * code that does not load on the JVM. Only the members the app calls. The scanner hands the work on to
 * ZXing (com.google.zxing:core) and answers with the codes of the formats asked for found in each frame.
 */
package com.google.mlkit.vision.barcode;

import com.google.android.gms.tasks.Task;
import com.google.mlkit.vision.barcode.common.Barcode;
import com.google.mlkit.vision.common.InputImage;
import java.util.List;

public interface BarcodeScanner {
    Task<List<Barcode>> process(InputImage image);
}
