package io.nordario.app.library.common.extension

import java.io.File

/**
 * Whole kilobytes, rounded down; 0 for a missing file.
 */
fun File.getSizeInKb(): Long = length() / 1024
