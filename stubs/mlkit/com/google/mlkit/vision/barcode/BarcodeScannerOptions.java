/*
 * Stand-in for ML Kit barcode scanning (com.google.mlkit:barcode-scanning), whose model is Android native
 * code that does not load on the JVM. Only the members the app calls. The scanner hands the work on to
 * ZXing (com.google.zxing:core) and answers with the codes of the formats asked for found in each frame.
 */
package com.google.mlkit.vision.barcode;

public class BarcodeScannerOptions {
    /** The formats asked for: Barcode.FORMAT_* bits. */
    final int formats;

    BarcodeScannerOptions(int formats) {
        this.formats = formats;
    }

    public static class Builder {
        private int formats;

        public Builder setBarcodeFormats(int format, int... moreFormats) {
            formats = format;
            for (int f : moreFormats) {
                formats |= f;
            }
            return this;
        }

        public BarcodeScannerOptions build() { return new BarcodeScannerOptions(formats); }
    }
}
