/*
 * Shared by the text-reading stand-ins (stubs/mlkit's Japanese text recognition, stubs/tess-two's
 * TessBaseAPI): the Tesseract OCR engine of Debian's tesseract-ocr (libtesseract, with the
 * traineddata of tesseract-ocr-jpn and tesseract-ocr-eng), reached through tess4j's JNA binding. It
 * reads an 8-bit grey image and gives the text, its words with their boxes, and each symbol's
 * alternatives with their confidences.
 */
package stubs.tesseract;

import com.sun.jna.Pointer;
import java.io.File;
import java.nio.ByteBuffer;
import java.nio.IntBuffer;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import net.sourceforge.tess4j.ITessAPI;
import net.sourceforge.tess4j.TessAPI;

public final class TesseractEngine implements AutoCloseable {
    public static final int PSM_AUTO = 3;
    public static final int RIL_BLOCK = 0;
    public static final int RIL_TEXTLINE = 2;
    public static final int RIL_WORD = 3;
    public static final int RIL_SYMBOL = 4;

    /** A piece of read text with its box and whether it starts a line or a block. */
    public static final class Piece {
        public final String text;
        public final int left;
        public final int top;
        public final int right;
        public final int bottom;
        public final boolean startsBlock;
        public final boolean startsLine;
        /** For a symbol: its alternatives, best first, with confidences (0..100). */
        public final List<Map.Entry<String, Float>> choices;

        Piece(String text, int[] box, boolean startsBlock, boolean startsLine, List<Map.Entry<String, Float>> choices) {
            this.text = text;
            this.left = box[0];
            this.top = box[1];
            this.right = box[2];
            this.bottom = box[3];
            this.startsBlock = startsBlock;
            this.startsLine = startsLine;
            this.choices = choices;
        }
    }

    private static TessAPI api;
    private final ITessAPI.TessBaseAPI handle;
    private ByteBuffer image;

    /** Debian's traineddata folder; the property tesseract.tessdata points elsewhere. */
    public static String systemTessdata() {
        return System.getProperty("tesseract.tessdata", "/usr/share/tesseract-ocr/5/tessdata");
    }

    private static synchronized TessAPI api() {
        if (api == null) {
            api = TessAPI.INSTANCE;
        }
        return api;
    }

    /** An engine for [language] ("jpn", "eng", "jpn+eng") with the traineddata of the folder [tessdata]. */
    public TesseractEngine(String tessdata, String language, int engineMode) {
        if (!new File(tessdata).isDirectory()) {
            throw new IllegalArgumentException("no tessdata folder " + tessdata);
        }
        handle = api().TessBaseAPICreate();
        if (api().TessBaseAPIInit2(handle, tessdata, language, engineMode) != 0) {
            api().TessBaseAPIDelete(handle);
            throw new IllegalArgumentException("Tesseract could not load " + language + " from " + tessdata);
        }
    }

    public void setPageSegMode(int mode) {
        api().TessBaseAPISetPageSegMode(handle, mode);
    }

    public boolean setVariable(String name, String value) {
        return api().TessBaseAPISetVariable(handle, name, value) != 0;
    }

    /** The image to read: [width]x[height] grey pixels, row by row. */
    public void setImage(byte[] gray, int width, int height) {
        image = ByteBuffer.allocateDirect(gray.length);
        image.put(gray).flip();
        api().TessBaseAPISetImage(handle, image, width, height, 1, width);
    }

    public String text() {
        Pointer text = api().TessBaseAPIGetUTF8Text(handle);
        if (text == null) {
            return "";
        }
        try {
            return text.getString(0, "UTF-8");
        } finally {
            api().TessDeleteText(text);
        }
    }

    /** The words (RIL_WORD) or symbols (RIL_SYMBOL, with their choices) read, in reading order. */
    public List<Piece> pieces(int level) {
        List<Piece> out = new ArrayList<>();
        if (api().TessBaseAPIRecognize(handle, null) != 0) {
            return out;
        }
        ITessAPI.TessResultIterator iterator = api().TessBaseAPIGetIterator(handle);
        if (iterator == null) {
            return out;
        }
        ITessAPI.TessPageIterator page = api().TessResultIteratorGetPageIterator(iterator);
        api().TessPageIteratorBegin(page);
        IntBuffer l = IntBuffer.allocate(1), t = IntBuffer.allocate(1), r = IntBuffer.allocate(1), b = IntBuffer.allocate(1);
        do {
            Pointer text = api().TessResultIteratorGetUTF8Text(iterator, level);
            if (text == null) {
                continue;
            }
            String value = text.getString(0, "UTF-8");
            api().TessDeleteText(text);
            api().TessPageIteratorBoundingBox(page, level, l, t, r, b);
            List<Map.Entry<String, Float>> choices = new ArrayList<>();
            if (level == RIL_SYMBOL) {
                ITessAPI.TessChoiceIterator choice = api().TessResultIteratorGetChoiceIterator(iterator);
                if (choice != null) {
                    do {
                        String c = api().TessChoiceIteratorGetUTF8Text(choice);
                        if (c != null) {
                            choices.add(new AbstractMap.SimpleEntry<>(c, api().TessChoiceIteratorConfidence(choice)));
                        }
                    } while (api().TessChoiceIteratorNext(choice) != 0);
                    api().TessChoiceIteratorDelete(choice);
                }
            }
            out.add(new Piece(value, new int[]{l.get(0), t.get(0), r.get(0), b.get(0)},
                    api().TessPageIteratorIsAtBeginningOf(page, RIL_BLOCK) != 0,
                    api().TessPageIteratorIsAtBeginningOf(page, RIL_TEXTLINE) != 0, choices));
        } while (api().TessPageIteratorNext(page, level) != 0);
        api().TessResultIteratorDelete(iterator);
        return out;
    }

    public void clear() {
        api().TessBaseAPIClear(handle);
    }

    @Override
    public void close() {
        api().TessBaseAPIEnd(handle);
        api().TessBaseAPIDelete(handle);
    }
}
