/*
 * Maps ConfirmationResult ordinals to case numbers, Approved 1 and Denied 2; any further constant
 * maps to 0.
 */
package io.nordario.app.infrastructure.api.identity.model;

public abstract class ConfirmationResultSwitchMap {
  public static final int[] $EnumSwitchMapping$0;

  static {
    int[] is = new int[SubmittedServiceVerificationResponse.ConfirmationResult.values().length];
    // A NoSuchFieldError here leaves that slot 0 and lets the rest of the table build.
    try {
      is[SubmittedServiceVerificationResponse.ConfirmationResult.Approved.ordinal()] = 1;
    } catch (NoSuchFieldError e) {}
    try {
      is[SubmittedServiceVerificationResponse.ConfirmationResult.Denied.ordinal()] = 2;
    } catch (NoSuchFieldError e) {}
    $EnumSwitchMapping$0 = is;
  }
}
