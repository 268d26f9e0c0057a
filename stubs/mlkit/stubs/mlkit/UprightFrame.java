/*
 * Part of the ML Kit stand-ins (stubs/mlkit): turns an InputImage into the grey OpenCV Mat that ML Kit's
 * models would look at, with the image's rotation applied (ML Kit reports positions in that upright
 * frame), and finds the data files the stand-ins hand the work on to (Debian's OpenCV cascades).
 */
package stubs.mlkit;

import android.graphics.Bitmap;
import com.google.mlkit.vision.common.InputImage;
import java.io.File;
import org.opencv.android.OpenCVLoader;
import org.opencv.android.Utils;
import org.opencv.core.Core;
import org.opencv.core.Mat;
import org.opencv.imgproc.Imgproc;

public final class UprightFrame {
    private UprightFrame() {
    }

    /** Where Debian's opencv-data puts the Haar cascades; the property opencv.cascades points elsewhere. */
    public static File cascade(String name) {
        String dir = System.getProperty("opencv.cascades", "/usr/share/opencv4/haarcascades");
        File file = new File(dir, name);
        if (!file.isFile()) {
            throw new IllegalStateException("OpenCV cascade " + file + " is missing (Debian package opencv-data)");
        }
        return file;
    }

    /** The image as an 8-bit grey Mat, turned clockwise by its rotation degrees. */
    public static Mat gray(InputImage image) {
        if (!OpenCVLoader.initDebug()) {
            throw new IllegalStateException("OpenCV could not be loaded");
        }
        Bitmap bitmap = image.getBitmapInternal();
        if (bitmap == null) {
            throw new IllegalArgumentException("only bitmap input images are read here");
        }
        Mat rgba = new Mat();
        Utils.bitmapToMat(bitmap, rgba);
        Mat gray = new Mat();
        Imgproc.cvtColor(rgba, gray, Imgproc.COLOR_RGBA2GRAY);
        rgba.release();
        switch (image.getRotationDegrees()) {
            case 90: Core.rotate(gray, gray, Core.ROTATE_90_CLOCKWISE); break;
            case 180: Core.rotate(gray, gray, Core.ROTATE_180); break;
            case 270: Core.rotate(gray, gray, Core.ROTATE_90_COUNTERCLOCKWISE); break;
            default: break;
        }
        return gray;
    }
}
