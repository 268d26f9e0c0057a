// Stand-in for the document-scan engine's native image (SWIG binding): one camera frame as ARGB pixels.
package com.ixrerex.jvision.jvcorejava.swig

class ImageSource(private val width: Int, private val height: Int, val pixels: IntArray) {
    fun Width() = width

    fun Height() = height
}
