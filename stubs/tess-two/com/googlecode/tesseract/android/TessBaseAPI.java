/*
 * Stand-in for tess-two's Tesseract binding (com.rmtheis:tess-two), whose native library is built for
 * Android only. Only the members the app calls. It hands the reading on to the same Tesseract engine as
 * the ML Kit text stand-in (stubs.tesseract.TesseractEngine: Debian's libtesseract through tess4j),
 * loading the traineddata from the tessdata folder under the path given to init, as tess-two does.
 */
package com.googlecode.tesseract.android;

import android.graphics.Bitmap;
import android.graphics.Color;
import java.io.File;
import stubs.tesseract.TesseractEngine;

public class TessBaseAPI {
    public static final String VAR_CHAR_WHITELIST = "tessedit_char_whitelist";
    public static final String VAR_CHAR_BLACKLIST = "tessedit_char_blacklist";
    public static final String VAR_SAVE_BLOB_CHOICES = "save_blob_choices";
    public static final int OEM_TESSERACT_ONLY = 0;
    private static final int OEM_DEFAULT = 3;

    public static final class PageSegMode {
        public static final int PSM_AUTO_OSD = 1;
        public static final int PSM_AUTO = 3;
    }

    public static final class PageIteratorLevel {
        public static final int RIL_BLOCK = 0;
        public static final int RIL_TEXTLINE = 2;
        public static final int RIL_WORD = 3;
        public static final int RIL_SYMBOL = 4;
    }

    private TesseractEngine engine;

    /**
     * datapath is the parent of the tessdata folder, ending with a separator. tess-two's engine (Tesseract
     * 3) is the one OEM_TESSERACT_ONLY names; a traineddata of Tesseract 4 and later that holds only the
     * neural-network engine is read with that one.
     */
    public boolean init(String datapath, String language, int engineMode) {
        String tessdata = new File(datapath, "tessdata").getPath();
        try {
            engine = new TesseractEngine(tessdata, language, engineMode);
            return true;
        } catch (IllegalArgumentException e) {
            if (engineMode != OEM_TESSERACT_ONLY) {
                return false;
            }
        }
        try {
            engine = new TesseractEngine(tessdata, language, OEM_DEFAULT);
            return true;
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    private TesseractEngine engine() {
        if (engine == null) {
            throw new IllegalStateException("init was not called or has failed");
        }
        return engine;
    }

    public void setPageSegMode(int mode) {
        engine().setPageSegMode(mode);
    }

    public boolean setVariable(String name, String value) {
        return engine().setVariable(name, value);
    }

    /** The bitmap's luminance is what the engine reads. */
    public void setImage(Bitmap bitmap) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] argb = new int[w * h];
        bitmap.getPixels(argb, 0, w, 0, 0, w, h);
        byte[] gray = new byte[w * h];
        for (int i = 0; i < argb.length; i++) {
            int p = argb[i];
            gray[i] = (byte) ((Color.red(p) * 299 + Color.green(p) * 587 + Color.blue(p) * 114) / 1000);
        }
        engine().setImage(gray, w, h);
    }

    public String getUTF8Text() {
        return engine().text();
    }

    /** The symbols read, each with its alternatives. */
    public ResultIterator getResultIterator() {
        return new ResultIterator(engine().pieces(TesseractEngine.RIL_SYMBOL));
    }

    public void clear() {
        engine().clear();
    }

    public void end() {
        if (engine != null) {
            engine.close();
            engine = null;
        }
    }
}
