package com.ixsafen.android.sdk.capture

/** The identity documents the SDK captures. */
enum class DocumentType {
    PASSPORT,
    DRIVING_LICENCE,
    NATIONAL_IDENTITY_CARD,
    RESIDENCE_PERMIT,
}
