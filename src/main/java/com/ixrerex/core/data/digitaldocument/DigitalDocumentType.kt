package com.ixrerex.core.data.digitaldocument

/** A digital identity document, named by the subtype the Digital-ID service expects. */
data class DigitalDocumentType(val type: String)
