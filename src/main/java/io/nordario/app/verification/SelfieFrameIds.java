/*
 * Holds one int id constant, which is copied into callers at compile time.
 */
package io.nordario.app.verification;

public final class SelfieFrameIds {
    public static final int nordario__frame_selfie_face_right = 2130903050;
}
