/*
 * Injection factory for DocumentConfigurationManager; each get returns a new manager, and create
 * is the only way to obtain a factory.
 */
package com.ixsafen.android.sdk.capture.document

import dagger.internal.Factory

class DocumentConfigurationManager_Factory private constructor() : Factory<DocumentConfigurationManager> {
    override fun get() = DocumentConfigurationManager()

    companion object {
        @JvmStatic
        fun create() = DocumentConfigurationManager_Factory()
    }
}
