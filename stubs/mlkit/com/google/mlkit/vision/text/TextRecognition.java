/*
 * Stand-in for ML Kit Japanese text recognition (com.google.mlkit:text-recognition-japanese), which is
 * not served. Only the members the app calls. ML Kit's model does not run on the JVM: the recognizer
 * hands the reading on to Tesseract (stubs.tesseract.TesseractEngine, Debian's tesseract-ocr with its
 * Japanese and English data) and answers with the blocks, lines and words read in each frame.
 */
package com.google.mlkit.vision.text;

import android.graphics.Rect;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.vision.common.InputImage;
import java.util.ArrayList;
import java.util.List;
import org.opencv.core.Mat;
import stubs.mlkit.UprightFrame;
import stubs.tesseract.TesseractEngine;

public class TextRecognition {
    private static TesseractEngine engine;

    public static TextRecognizer getClient(TextRecognizerOptionsInterface options) {
        return new TextRecognizer() {
            @Override
            public Task<Text> process(InputImage image) {
                try {
                    return Tasks.forResult(read(image));
                } catch (RuntimeException e) {
                    return Tasks.forException(e);
                }
            }

            @Override
            public void close() {
            }
        };
    }

    /** Positions are in the image turned upright by its rotation, as ML Kit gives them. */
    static synchronized Text read(InputImage image) {
        if (engine == null) {
            engine = new TesseractEngine(TesseractEngine.systemTessdata(), "jpn+eng", 3);
            engine.setPageSegMode(TesseractEngine.PSM_AUTO);
        }
        Mat gray = UprightFrame.gray(image);
        byte[] pixels = new byte[(int) gray.total()];
        gray.get(0, 0, pixels);
        engine.setImage(pixels, gray.cols(), gray.rows());
        gray.release();
        List<Text.TextBlock> blocks = new ArrayList<>();
        List<Text.Line> lines = null;
        List<Text.Element> elements = null;
        StringBuilder all = new StringBuilder();
        for (TesseractEngine.Piece word : engine.pieces(TesseractEngine.RIL_WORD)) {
            String text = word.text.trim();
            if (text.isEmpty()) {
                continue;
            }
            if (lines == null || word.startsBlock) {
                lines = new ArrayList<>();
                blocks.add(new Text.TextBlock(lines));
                elements = null;
            }
            if (elements == null || word.startsLine) {
                elements = new ArrayList<>();
                lines.add(new Text.Line(elements));
                if (all.length() > 0) {
                    all.append('\n');
                }
            } else {
                all.append(' ');
            }
            elements.add(new Text.Element(text, new Rect(word.left, word.top, word.right, word.bottom)));
            all.append(text);
        }
        engine.clear();
        return new Text(all.toString(), blocks);
    }
}
