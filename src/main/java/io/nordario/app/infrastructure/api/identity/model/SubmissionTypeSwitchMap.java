/*
 * Lookup table indexed by the ordinal of the submission information Type enum, filled once in the
 * static initializer.
 */
package io.nordario.app.infrastructure.api.identity.model;

/**
 * Case number by submission Type ordinal: IdDocument 1, Selfie 2, NordarioIdCard 3.
 */
public abstract class SubmissionTypeSwitchMap {
  public static final int[] $EnumSwitchMapping$0;

  static {
    // The length matches the enum's constant count at run time; a constant with no entry here
    // reads 0, which matches none of the listed cases.
    int[] is = new int[SubmittedServiceVerificationResponse.HistoryElement.Detail.SubmissionInformation.Type.values().length];
    // A missing constant raises NoSuchFieldError, which is caught and ignored so its slot stays 0.
    try {
      is[SubmittedServiceVerificationResponse.HistoryElement.Detail.SubmissionInformation.Type.IdDocument.ordinal()] = 1;
    } catch (NoSuchFieldError e) {}
    try {
      is[SubmittedServiceVerificationResponse.HistoryElement.Detail.SubmissionInformation.Type.Selfie.ordinal()] = 2;
    } catch (NoSuchFieldError e) {}
    try {
      is[SubmittedServiceVerificationResponse.HistoryElement.Detail.SubmissionInformation.Type.NordarioIdCard.ordinal()] = 3;
    } catch (NoSuchFieldError e) {}
    $EnumSwitchMapping$0 = is;
  }
}
