@file:JvmName("BundleExtensionsKt")

package io.nordario.app.verification.common.error

import android.os.Bundle

/**
 * Sets the class loader before containsKey so entries of clazz's classes can be unparcelled.
 */
internal fun Bundle.hasKey(clazz: Class<*>, key: String): Boolean {
    this.classLoader = clazz.classLoader
    return containsKey(key)
}

/**
 * The forms the Java argument parsers call: [name] names the bundle argument for the error of a
 * null bundle.
 */
fun hasKey(bundle: Bundle?, name: String, clazz: Class<*>, key: String): Boolean =
    requireNotNull(bundle) { "$name must not be null" }.hasKey(clazz, key)

fun containsArgument(bundle: Bundle?, name: String, clazz: Class<*>, key: String): Boolean =
    hasKey(bundle, name, clazz, key)

fun hasArgument(bundle: Bundle?, name: String, clazz: Class<*>, key: String): Boolean =
    hasKey(bundle, name, clazz, key)
