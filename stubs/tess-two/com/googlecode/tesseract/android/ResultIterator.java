/*
 * Stand-in for tess-two's Tesseract binding (com.rmtheis:tess-two), whose native library is built for
 * Android only. Only the members the app calls. It hands the reading on to the same Tesseract engine as
 * the ML Kit text stand-in (stubs.tesseract.TesseractEngine: Debian's libtesseract through tess4j),
 * loading the traineddata from the tessdata folder under the path given to init, as tess-two does.
 */
package com.googlecode.tesseract.android;

import android.util.Pair;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import stubs.tesseract.TesseractEngine;

public class ResultIterator extends PageIterator {
    ResultIterator(List<TesseractEngine.Piece> symbols) {
        super(symbols);
    }

    public boolean isAtBeginningOf(int level) {
        if (symbols.isEmpty()) {
            return false;
        }
        TesseractEngine.Piece symbol = symbols.get(index);
        switch (level) {
            case TessBaseAPI.PageIteratorLevel.RIL_BLOCK: return symbol.startsBlock;
            case TessBaseAPI.PageIteratorLevel.RIL_TEXTLINE: return symbol.startsLine;
            case TessBaseAPI.PageIteratorLevel.RIL_SYMBOL: return true;
            default: return false;
        }
    }

    /** The current symbol's alternatives, best first, with their confidences. */
    public List<Pair<String, Double>> getSymbolChoicesAndConfidence() {
        List<Pair<String, Double>> out = new ArrayList<>();
        if (symbols.isEmpty()) {
            return out;
        }
        TesseractEngine.Piece symbol = symbols.get(index);
        for (Map.Entry<String, Float> choice : symbol.choices) {
            out.add(new Pair<>(choice.getKey(), (double) choice.getValue()));
        }
        if (out.isEmpty()) {
            out.add(new Pair<>(symbol.text, 0.0));
        }
        return out;
    }

    public void delete() {
        symbols.clear();
    }
}
