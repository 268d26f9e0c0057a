package io.nordario.app.verification.shooting.normal.selfie;

import io.nordario.app.verification.VerificationBase;

/**
 * The view type a shooting screen hands the process flow once its shots are taken and sent: the
 * flow moves on to its next step.
 */
public final class Shutter extends VerificationBase {
    public static final Shutter INSTANCE = new Shutter();

    private Shutter() {
    }
}
