/*
 * Three ways to read the simple name of the receiver's runtime class.
 */
package com.jallelor.sdk.impl.helpers

fun Any.simpleClassName(): String = javaClass.simpleName

@JvmName("simpleClassNameOf")
fun simpleClassName(any: Any): String = any.simpleClassName()

val Any.simpleClassName: String get() = simpleClassName()
