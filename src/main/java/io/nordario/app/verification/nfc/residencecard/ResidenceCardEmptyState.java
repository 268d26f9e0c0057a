/*
 * Empty residence card state, shared as INSTANCE; the parent constructor ignores the 0.
 */
package io.nordario.app.verification.nfc.residencecard;

public final class ResidenceCardEmptyState extends ResidenceCardState {
    public static final ResidenceCardEmptyState INSTANCE = new ResidenceCardEmptyState();

    public ResidenceCardEmptyState() {
        super(0);
    }
}
