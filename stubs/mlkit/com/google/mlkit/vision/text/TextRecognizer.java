/*
 * Stand-in for ML Kit Japanese text recognition (com.google.mlkit:text-recognition-japanese), which is
 * not served. Only the members the app calls. ML Kit's model does not run on the JVM: the recognizer
 * hands the reading on to Tesseract (stubs.tesseract.TesseractEngine, Debian's tesseract-ocr with its
 * Japanese and English data) and answers with the blocks, lines and words read in each frame.
 */
package com.google.mlkit.vision.text;

import com.google.android.gms.tasks.Task;
import com.google.mlkit.vision.common.InputImage;
import java.io.Closeable;

public interface TextRecognizer extends Closeable {
    Task<Text> process(InputImage image);

    @Override
    void close();
}
