/*
 * Mutable holder that gathers the results of an individual card read: the ItrustEkycMyNumber
 * value, the signature pair and personal information. Fields start null and can be set through the
 * setters or directly, since they are public; nothing checks which of them are filled.
 */
package io.nordario.app.verification.nfc.individualcard;

import io.nordario.app.domain.model.JpkiPersonalInformation;
import io.nordario.app.domain.model.SignatureBase64Pair;
import io.nordario.app.domain.model.nfc.jpki.ItrustEkycMyNumber;

public final class IndividualCardReadingData {
    public ItrustEkycMyNumber myNumber;
    public SignatureBase64Pair signature;
    public JpkiPersonalInformation personalInformation;

    public final void setPersonalInformation(JpkiPersonalInformation value) {
        this.personalInformation = value;
    }

    public final void setSignature(SignatureBase64Pair signatureBase64Pair) {
        this.signature = signatureBase64Pair;
    }

    public final void setMyNumber(ItrustEkycMyNumber itrustEkycMyNumber) {
        this.myNumber = itrustEkycMyNumber;
    }
}
