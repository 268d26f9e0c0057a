/*
 * Stand-in for org.opencv.android.Utils of the OpenCV Android SDK (not served with JVM natives):
 * bitmapToMat / matToBitmap by copying pixels, for Mats of the desktop OpenCV (org.openpnp:opencv).
 * Like the original, bitmapToMat gives an RGBA (CV_8UC4) Mat; matToBitmap takes 8-bit 1, 3 or 4
 * channel Mats of the bitmap's size.
 */
package org.opencv.android;

import android.graphics.Bitmap;
import android.graphics.Color;
import org.opencv.core.CvType;
import org.opencv.core.Mat;

public class Utils {
    public static void bitmapToMat(Bitmap bmp, Mat mat) {
        int w = bmp.getWidth();
        int h = bmp.getHeight();
        int[] pixels = new int[w * h];
        bmp.getPixels(pixels, 0, w, 0, 0, w, h);
        byte[] data = new byte[w * h * 4];
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            data[i * 4] = (byte) Color.red(p);
            data[i * 4 + 1] = (byte) Color.green(p);
            data[i * 4 + 2] = (byte) Color.blue(p);
            data[i * 4 + 3] = (byte) Color.alpha(p);
        }
        mat.create(h, w, CvType.CV_8UC4);
        mat.put(0, 0, data);
    }

    public static void matToBitmap(Mat mat, Bitmap bmp) {
        int w = mat.cols();
        int h = mat.rows();
        int channels = mat.channels();
        if (w != bmp.getWidth() || h != bmp.getHeight() || mat.depth() != CvType.CV_8U
                || (channels != 1 && channels != 3 && channels != 4)) {
            throw new IllegalArgumentException("Mat and Bitmap do not match: " + mat);
        }
        byte[] data = new byte[w * h * channels];
        mat.get(0, 0, data);
        int[] pixels = new int[w * h];
        for (int i = 0; i < pixels.length; i++) {
            int o = i * channels;
            int r = data[o] & 0xff;
            int g = channels == 1 ? r : data[o + 1] & 0xff;
            int b = channels == 1 ? r : data[o + 2] & 0xff;
            int a = channels == 4 ? data[o + 3] & 0xff : 0xff;
            pixels[i] = Color.argb(a, r, g, b);
        }
        bmp.setPixels(pixels, 0, w, 0, 0, w, h);
    }
}
