package com.ixsafen.api.client.data

/** A side of a document. */
enum class DocSide {
    FRONT,
    BACK,
}
