/*
 * Stand-in for ML Kit barcode scanning (com.google.mlkit:barcode-scanning), whose model is Android native
 * code that does not load on the JVM. Only the members the app calls. The scanner hands the work on to
 * ZXing (com.google.zxing:core) and answers with the codes of the formats asked for found in each frame.
 */
package com.google.mlkit.vision.barcode;

import android.graphics.Rect;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.vision.barcode.common.Barcode;
import com.google.mlkit.vision.common.InputImage;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.detector.FinderPattern;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import org.opencv.core.Mat;
import stubs.mlkit.UprightFrame;

public class BarcodeScanning {
    public static BarcodeScanner getClient(BarcodeScannerOptions options) {
        return image -> {
            try {
                return Tasks.forResult(scan(image, options));
            } catch (RuntimeException e) {
                return Tasks.forException(e);
            }
        };
    }

    /** Positions are in the image turned upright by its rotation, as ML Kit gives them. */
    static List<Barcode> scan(InputImage image, BarcodeScannerOptions options) {
        Mat gray = UprightFrame.gray(image);
        int width = gray.cols();
        int height = gray.rows();
        byte[] luminance = new byte[width * height];
        gray.get(0, 0, luminance);
        gray.release();
        List<BarcodeFormat> formats = new ArrayList<>();
        if ((options.formats & Barcode.FORMAT_QR_CODE) != 0) formats.add(BarcodeFormat.QR_CODE);
        if ((options.formats & Barcode.FORMAT_CODE_39) != 0) formats.add(BarcodeFormat.CODE_39);
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, formats);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        Result result;
        try {
            result = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                    new PlanarYUVLuminanceSource(luminance, width, height, 0, 0, width, height, false))), hints);
        } catch (NotFoundException e) {
            return Collections.emptyList();
        }
        // The box around the points ZXing gives: a QR code's finder pattern centres lie 3.5 modules in from its corners.
        float left = Float.MAX_VALUE, top = Float.MAX_VALUE, right = -Float.MAX_VALUE, bottom = -Float.MAX_VALUE;
        for (ResultPoint p : result.getResultPoints()) {
            float r = p instanceof FinderPattern ? 3.5f * ((FinderPattern) p).getEstimatedModuleSize() : 0f;
            left = Math.min(left, p.getX() - r);
            top = Math.min(top, p.getY() - r);
            right = Math.max(right, p.getX() + r);
            bottom = Math.max(bottom, p.getY() + r);
        }
        Rect box = new Rect(Math.round(left), Math.round(top), Math.round(right), Math.round(bottom));
        return Collections.singletonList(new Barcode(result.getText(), box));
    }
}
