package ixrerex.nfc;

import com.ixrerex.core.model.StaticModel;

import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.List;

/** The country signing (CSCA) certificates a chip's document signer must chain to for passive authentication. */
public class NfcCertificateModel implements StaticModel {
    private final List<X509Certificate> certificates = new ArrayList<>();

    public List<X509Certificate> getCertificates() {
        return certificates;
    }
}
