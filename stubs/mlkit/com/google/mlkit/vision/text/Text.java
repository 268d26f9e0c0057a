/*
 * Stand-in for ML Kit Japanese text recognition (com.google.mlkit:text-recognition-japanese), which is
 * not served. Only the members the app calls. ML Kit's model does not run on the JVM: the recognizer
 * hands the reading on to Tesseract (stubs.tesseract.TesseractEngine, Debian's tesseract-ocr with its
 * Japanese and English data) and answers with the blocks, lines and words read in each frame.
 */
package com.google.mlkit.vision.text;

import android.graphics.Rect;
import java.util.List;

public class Text {
    private final String text;
    private final List<TextBlock> textBlocks;

    public Text(String text, List<TextBlock> textBlocks) {
        this.text = text;
        this.textBlocks = textBlocks;
    }

    public String getText() { return text; }
    public List<TextBlock> getTextBlocks() { return textBlocks; }

    public static class TextBlock {
        private final List<Line> lines;
        public TextBlock(List<Line> lines) { this.lines = lines; }
        public List<Line> getLines() { return lines; }
    }

    public static class Line {
        private final List<Element> elements;
        public Line(List<Element> elements) { this.elements = elements; }
        public List<Element> getElements() { return elements; }
    }

    public static class Element {
        private final String text;
        private final Rect boundingBox;
        public Element(String text, Rect boundingBox) { this.text = text; this.boundingBox = boundingBox; }
        public String getText() { return text; }
        public Rect getBoundingBox() { return boundingBox; }
    }
}
