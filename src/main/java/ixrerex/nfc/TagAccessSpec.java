package ixrerex.nfc;

import java.util.Date;

/** What the chip is opened with (the BAC key's MRZ fields) and whether its face image is read. */
public record TagAccessSpec(String documentNumber, Date dateOfBirth, Date dateOfExpiry,
                            String issuingCountry, boolean downloadImage) {
}
