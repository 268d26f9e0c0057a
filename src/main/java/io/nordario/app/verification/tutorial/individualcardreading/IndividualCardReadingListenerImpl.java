/*
 * Implements VerificationMarker and holds a reference to a TutorialIndividualCardReadingFragment.
 */
package io.nordario.app.verification.tutorial.individualcardreading;

import io.nordario.app.verification.VerificationMarker;

public final class IndividualCardReadingListenerImpl implements VerificationMarker {

    /**
     * Set once at construction and exposed publicly.
     */
    public final TutorialIndividualCardReadingFragment fragment;

    public IndividualCardReadingListenerImpl(TutorialIndividualCardReadingFragment fragment) {
        this.fragment = fragment;
    }

}
