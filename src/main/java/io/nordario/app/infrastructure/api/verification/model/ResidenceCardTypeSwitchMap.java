/*
 * Maps ItrustEkycResidenceCard.CardType ordinals to case numbers: RESIDENCE_CARD 1,
 * SPECIAL_PERMANENT_RESIDENT_CERTIFICATE 2, UNKNOWN 3.
 */
package io.nordario.app.infrastructure.api.verification.model;

import io.nordario.app.domain.model.nfc.jpki.ItrustEkycResidenceCard;

public abstract class ResidenceCardTypeSwitchMap {
  public static final int[] $SwitchMap$io$nordario$app$domain$model$nfc$jpki$ItrustEkycResidenceCard$CardType;

  static {
    // Sized from CardType's constant count, so any ordinal indexes in range.
    int[] is = new int[ItrustEkycResidenceCard.CardType.values().length];
    try {
      is[ItrustEkycResidenceCard.CardType.RESIDENCE_CARD.ordinal()] = 1;
    } catch (NoSuchFieldError e) {}
    try {
      is[ItrustEkycResidenceCard.CardType.SPECIAL_PERMANENT_RESIDENT_CERTIFICATE.ordinal()] = 2;
    } catch (NoSuchFieldError e) {}
    try {
      // UNKNOWN gets its own case 3, distinct from 0, which marks a constant with no entry at all.
      is[ItrustEkycResidenceCard.CardType.UNKNOWN.ordinal()] = 3;
    } catch (NoSuchFieldError e) {}
    $SwitchMap$io$nordario$app$domain$model$nfc$jpki$ItrustEkycResidenceCard$CardType = is;
  }
}
