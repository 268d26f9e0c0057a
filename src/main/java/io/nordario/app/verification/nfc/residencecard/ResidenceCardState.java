package io.nordario.app.verification.nfc.residencecard;

public abstract class ResidenceCardState {
    /**
     * Any shared setup belongs here, since the int overload delegates to it.
     */
    public ResidenceCardState() {}

    // The argument only selects this overload; its value is not used.
    public ResidenceCardState(int marker) {
        this();
    }
}
