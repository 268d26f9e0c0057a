/*
 * Stand-in for tess-two's Tesseract binding (com.rmtheis:tess-two), whose native library is built for
 * Android only. Only the members the app calls. It hands the reading on to the same Tesseract engine as
 * the ML Kit text stand-in (stubs.tesseract.TesseractEngine: Debian's libtesseract through tess4j),
 * loading the traineddata from the tessdata folder under the path given to init, as tess-two does.
 */
package com.googlecode.tesseract.android;

import java.util.List;
import stubs.tesseract.TesseractEngine;

/** Walks the symbols the engine read (the only level the stand-in iterates). */
public class PageIterator {
    final List<TesseractEngine.Piece> symbols;
    int index;

    PageIterator(List<TesseractEngine.Piece> symbols) {
        this.symbols = symbols;
    }

    public void begin() {
        index = 0;
    }

    /** Moves to the next symbol; false at the end (or for a level other than RIL_SYMBOL). */
    public boolean next(int level) {
        if (level != TessBaseAPI.PageIteratorLevel.RIL_SYMBOL || index + 1 >= symbols.size()) {
            return false;
        }
        index++;
        return true;
    }
}
