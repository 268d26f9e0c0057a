/*
 * Maps HistoryType ordinals to case numbers: Agreed 1, DocumentSubmitted 2, Approved 3, Denied 4.
 */
package io.nordario.app.infrastructure.api.identity.model;

public abstract class HistoryTypeSwitchMap {
  public static final int[] $EnumSwitchMapping$0;

  static {
    // The length follows HistoryType's constant count, so indexing by any constant's ordinal stays
    // in range; constants without an entry read 0.
    int[] is = new int[SubmittedServiceVerificationResponse.HistoryElement.HistoryType.values().length];
    try {
      is[SubmittedServiceVerificationResponse.HistoryElement.HistoryType.Agreed.ordinal()] = 1;
    } catch (NoSuchFieldError e) {}
    try {
      is[SubmittedServiceVerificationResponse.HistoryElement.HistoryType.DocumentSubmitted.ordinal()] = 2;
    } catch (NoSuchFieldError e) {}
    try {
      is[SubmittedServiceVerificationResponse.HistoryElement.HistoryType.Approved.ordinal()] = 3;
    } catch (NoSuchFieldError e) {}
    try {
      is[SubmittedServiceVerificationResponse.HistoryElement.HistoryType.Denied.ordinal()] = 4;
    } catch (NoSuchFieldError e) {}
    // Assigned last, once all four entries have been attempted, so the field never holds a partly
    // filled table.
    $EnumSwitchMapping$0 = is;
  }
}
