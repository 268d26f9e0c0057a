/*
 * Maps each AuthenticationMethodType ordinal to a fixed case number: MyNumberCard 1,
 * PublicIdentification 2, DriversLicense 3, BankOrMobileCarrier 4.
 */
package io.nordario.app.infrastructure.api.identity.model;

import io.nordario.app.domain.model.AuthenticationMethodType;

public abstract class AuthenticationMethodTypeSwitchMap {
  public static final int[] $EnumSwitchMapping$0;

  static {
    // Sized by the enum's constant count at run time, so indexing by any ordinal stays in range
    // and unlisted constants read 0.
    int[] is = new int[AuthenticationMethodType.values().length];
    // Each assignment has its own try, so a constant missing at run time skips only its slot.
    try {
      is[AuthenticationMethodType.MyNumberCard.ordinal()] = 1;
    } catch (NoSuchFieldError e) {}
    try {
      is[AuthenticationMethodType.PublicIdentification.ordinal()] = 2;
    } catch (NoSuchFieldError e) {}
    try {
      is[AuthenticationMethodType.DriversLicense.ordinal()] = 3;
    } catch (NoSuchFieldError e) {}
    try {
      is[AuthenticationMethodType.BankOrMobileCarrier.ordinal()] = 4;
    } catch (NoSuchFieldError e) {}
    $EnumSwitchMapping$0 = is;
  }
}
