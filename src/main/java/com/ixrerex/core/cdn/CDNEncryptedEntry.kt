package com.ixrerex.core.cdn

import java.io.File

/** A model file got from the CDN, or bundled with the app (isAssetFile). */
class CDNEncryptedEntry(val file: File, val isAssetFile: Boolean)
