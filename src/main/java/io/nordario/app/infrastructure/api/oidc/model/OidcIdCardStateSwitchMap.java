/*
 * Maps the ordinals of the ID card StateEntity nested in the OIDC agreement response to case
 * numbers: TemporaryIssued 1, Issued 2, Expired 3.
 */
package io.nordario.app.infrastructure.api.oidc.model;

public abstract class OidcIdCardStateSwitchMap {
  public static final int[] $SwitchMap$io$nordario$app$infrastructure$api$oidc$model$OidcAgreementResponseEntity$NordarioIdCard$StateEntity;

  static {
    // This StateEntity is a separate enum from IDCardResponse.StateEntity, so it needs its own
    // table even though the constant names match.
    int[] is = new int[OidcAgreementResponseEntity.NordarioIdCard.StateEntity.values().length];
    try {
      is[OidcAgreementResponseEntity.NordarioIdCard.StateEntity.TemporaryIssued.ordinal()] = 1;
    } catch (NoSuchFieldError e) {}
    try {
      is[OidcAgreementResponseEntity.NordarioIdCard.StateEntity.Issued.ordinal()] = 2;
    } catch (NoSuchFieldError e) {}
    try {
      is[OidcAgreementResponseEntity.NordarioIdCard.StateEntity.Expired.ordinal()] = 3;
    } catch (NoSuchFieldError e) {}
    $SwitchMap$io$nordario$app$infrastructure$api$oidc$model$OidcAgreementResponseEntity$NordarioIdCard$StateEntity = is;
  }
}
