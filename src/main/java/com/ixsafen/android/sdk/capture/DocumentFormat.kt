package com.ixsafen.android.sdk.capture

/** Whether a document is a card or a folded paper document. */
enum class DocumentFormat {
    CARD,
    FOLDED,
}
