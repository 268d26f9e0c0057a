/*
 * Stand-in for ML Kit Japanese text recognition (com.google.mlkit:text-recognition-japanese), which is
 * not served. Only the members the app calls. The model runs only on a device with Google Play
 * services, so this recognizer reads no text: it lets the shooting code run on the JVM.
 */
package com.google.mlkit.vision.text;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.vision.common.InputImage;
import java.util.Collections;

public class TextRecognition {
    public static TextRecognizer getClient(TextRecognizerOptionsInterface options) {
        return new TextRecognizer() {
            @Override
            public Task<Text> process(InputImage image) {
                return Tasks.forResult(new Text("", Collections.<Text.TextBlock>emptyList()));
            }

            @Override
            public void close() {
            }
        };
    }
}
