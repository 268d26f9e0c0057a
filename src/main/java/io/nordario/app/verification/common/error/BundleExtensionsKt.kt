package io.nordario.app.verification.common.error

import android.os.Bundle

/**
 * Sets the class loader before containsKey so entries of clazz's classes can be unparcelled.
 */
internal fun Bundle.hasKey(clazz: Class<*>, key: String): Boolean {
    this.classLoader = clazz.classLoader
    return containsKey(key)
}
