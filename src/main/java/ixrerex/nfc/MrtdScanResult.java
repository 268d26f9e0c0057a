package ixrerex.nfc;

import com.ixrerex.core.enums.EMRTDStatus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** What one attempt read from the chip: its steps' results, the additional data and the MRZ text. */
public record MrtdScanResult(List<NfcReadResult> readResults, AdditionalData additionalData, String mrzString) {

    public MrtdScanResult {
        // A copy: the caller's list is cleared when the next attempt starts.
        readResults = Collections.unmodifiableList(new ArrayList<>(readResults));
    }

    /** VERIFIED when passive authentication succeeded, NOT_VERIFIED when it failed, else NOT_PERFORMED. */
    public EMRTDStatus getVerificationStatus() {
        for (NfcReadResult result : readResults) {
            if (result != null && result.step() == RsaCipher.PASSIVE_AUTHENTICATION) {
                return result.status() == ReadStatus.SUCCESSFUL ? EMRTDStatus.VERIFIED : EMRTDStatus.NOT_VERIFIED;
            }
        }
        return EMRTDStatus.NOT_PERFORMED;
    }

    /** The place of birth in DG11, its parts joined with ", "; null without one. */
    public String getPlaceOfBirth() {
        if (additionalData == null || additionalData.personalDetails() == null) {
            return null;
        }
        List<String> place = additionalData.personalDetails().getPlaceOfBirth();
        return place == null || place.isEmpty() ? null : String.join(", ", place);
    }
}
