package com.ixsafen.api.client.data

/** One uploaded medium of a document. */
data class DocumentMedia(val mediaId: String)
