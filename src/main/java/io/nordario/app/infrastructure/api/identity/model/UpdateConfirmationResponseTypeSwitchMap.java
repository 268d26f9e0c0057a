/*
 * Maps UpdateConfirmationResponseType ordinals to case numbers: Creatable 1, Updatable 2, None 3.
 */
package io.nordario.app.infrastructure.api.identity.model;

public abstract class UpdateConfirmationResponseTypeSwitchMap {
  public static final int[] $EnumSwitchMapping$0;

  static {
    int[] is = new int[UpdateConfirmationResponse.UpdateConfirmationResponseType.values().length];
    try {
      is[UpdateConfirmationResponse.UpdateConfirmationResponseType.Creatable.ordinal()] = 1;
    } catch (NoSuchFieldError e) {}
    try {
      is[UpdateConfirmationResponse.UpdateConfirmationResponseType.Updatable.ordinal()] = 2;
    } catch (NoSuchFieldError e) {}
    try {
      // None is a real constant with case 3; a slot value of 0 instead marks a constant that has
      // no entry here.
      is[UpdateConfirmationResponse.UpdateConfirmationResponseType.None.ordinal()] = 3;
    } catch (NoSuchFieldError e) {}
    $EnumSwitchMapping$0 = is;
  }
}
