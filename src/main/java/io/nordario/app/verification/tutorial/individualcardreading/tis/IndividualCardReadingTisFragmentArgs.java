/*
 * Rebuilds fragment arguments from a Bundle: it requires a non-null shootingData entry, checks
 * that IndividualCardReadingTisShootingData can be carried in a Bundle, and wraps the value in a
 * TutorialTisIndividualCardReadingFragmentArgs, so every failure ends in an exception rather than
 * a null result.
 */
package io.nordario.app.verification.tutorial.individualcardreading.tis;

import android.os.Bundle;
import android.os.Parcelable;

import io.nordario.app.domain.model.document.shooting.IndividualCardReadingTisShootingData;
import io.nordario.app.verification.common.error.BundleExtensionsKt;

import java.io.Serializable;

public abstract class IndividualCardReadingTisFragmentArgs {

  public static TutorialTisIndividualCardReadingFragmentArgs fromBundle(final Bundle bundle) {
    if (BundleExtensionsKt.hasKey(bundle, "bundle", TutorialTisIndividualCardReadingFragmentArgs.class, "shootingData")) {
      // A shooting-data type that is neither Parcelable nor Serializable cannot have come from a
      // Bundle, so the read is refused with UnsupportedOperationException.
      if (!Parcelable.class.isAssignableFrom(IndividualCardReadingTisShootingData.class) && !Serializable.class.isAssignableFrom(IndividualCardReadingTisShootingData.class))
        throw new UnsupportedOperationException(IndividualCardReadingTisShootingData.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      @SuppressWarnings("unchecked")
      final IndividualCardReadingTisShootingData shootingData = (IndividualCardReadingTisShootingData) bundle.get("shootingData");
      if (shootingData == null) throw new IllegalArgumentException("Argument \"shootingData\" is marked as non-null but was passed a null value.");
      return new TutorialTisIndividualCardReadingFragmentArgs(shootingData);
    } else {
      // This argument has no default, so an absent key is an error here, while a present key
      // holding null fails at the null check above.
      throw new IllegalArgumentException("Required argument \"shootingData\" is missing and does not have an android:defaultValue");
    }
  }
}
