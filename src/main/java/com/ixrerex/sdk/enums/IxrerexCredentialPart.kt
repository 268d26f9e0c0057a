package com.ixrerex.sdk.enums

/** The parts a credential scan is made of. */
enum class IxrerexCredentialPart {
    DIGITAL,
    FACE,
    NFC,
}
