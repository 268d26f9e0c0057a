/*
 * Stand-in for ML Kit Japanese text recognition (com.google.mlkit:text-recognition-japanese), which is
 * not served. Only the members the app calls. The model runs only on a device with Google Play
 * services, so this recognizer reads no text: it lets the shooting code run on the JVM.
 */
package com.google.mlkit.vision.text;

public interface TextRecognizerOptionsInterface {
}
