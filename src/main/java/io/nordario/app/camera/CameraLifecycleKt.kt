package io.nordario.app.camera

import android.util.Size
import android.util.SparseIntArray
import android.view.Surface
import io.nordario.app.library.common.timber.Timber
import kotlin.math.abs
import kotlin.math.roundToInt

/**
 * Conversion from screen rotation to JPEG orientation.
 */
internal val ORIENTATIONS = SparseIntArray().apply {
    append(Surface.ROTATION_0, 90)
    append(Surface.ROTATION_90, 0)
    append(Surface.ROTATION_180, 270)
    append(Surface.ROTATION_270, 180)
}
/**
 * Camera state: Showing camera preview.
 */
private const val STATE_PREVIEW = 0

/**
 * Camera state: Waiting for the focus to be locked.
 */
private const val STATE_WAITING_LOCK = 1

/**
 * Camera state: Waiting for the exposure to be precapture state.
 */
private const val STATE_WAITING_PRECAPTURE = 2

/**
 * Camera state: Waiting for the exposure state to be something other than precapture.
 */
private const val STATE_WAITING_NON_PRECAPTURE = 3

/**
 * Camera state: Picture was taken.
 */
private const val STATE_PICTURE_TAKEN = 4

internal const val MAX_PREVIEW_WIDTH = 1920
internal const val MAX_PREVIEW_HEIGHT = 1080

internal const val SAMPLE_SIZE_MIN_LENGTH = 800

/**
 * Largest power of two that keeps both halves at least the requested size. For 4000x3000 down to
 * 800x600 this returns 4, giving 1000x750.
 */
internal fun calculateInSampleSize(
    width: Int,
    height: Int,
    reqWidth: Int,
    reqHeight: Int
): Int {
    var inSampleSize = 1

    if (height > reqHeight || width > reqWidth) {

        val halfHeight: Int = height / 2
        val halfWidth: Int = width / 2

        // Calculate the largest inSampleSize value that is a power of 2 and keeps both
        // height and width larger than the requested height and width.
        while (halfHeight / inSampleSize >= reqHeight && halfWidth / inSampleSize >= reqWidth) {
            inSampleSize *= 2
        }
    }

    return inSampleSize
}

fun chooseOptimalSize(
    choices: Array<Size>,
    textureViewWidth: Int,
    textureViewHeight: Int,
    maxWidth: Int,
    maxHeight: Int,
    aspectRatio: Size
): Size {

    var aspect = aspectRatio
    val w = aspect.width
    val h = aspect.height
    val expectedAspect = calculateAspectRatio(w, h)
    val candidates: MutableList<Size> = ArrayList()
    for (option in choices) {
        val size = option.width <= maxWidth && option.height <= maxHeight
        if (size)
            candidates.add(option)

    }

    var bigEnough = mutableListOf<Size>()

    // Collect the candidates that are at least as big as the preview surface
    for (option in candidates)
        if (textureViewWidth <= option.width && textureViewHeight <= option.height)
            bigEnough.add(option)


    bigEnough = bigEnough.sortedWith { lhs: Size, rhs: Size ->
        compareValues(lhs.width * lhs.height, rhs.width * rhs.height)
    }.toMutableList()


    // Holds exactly the candidates not in bigEnough, sorted largest first, so they are tried after
    // every big-enough size, which is sorted smallest first.
    val notBigEnough = candidates.filter {
        it.width < textureViewWidth ||
                it.height < textureViewHeight
    }


    val otherSizes = bigEnough + notBigEnough.sortedWith { lhs: Size, rhs: Size ->
        compareValues(rhs.width * rhs.height, lhs.width * lhs.height)
    }
    if (otherSizes.isEmpty()) {
        Timber.e("Couldn't find any suitable preview size")
        // Falls back when no choice fits within the maximum; an empty choices array throws here.
        return choices[0]
    }

    // Keeps the size whose aspect ratio is closest. Ties keep the earlier entry, so the smallest
    // big-enough size wins among equal ratios.
    return otherSizes.reduce { acc: Size, size: Size ->

        val x = calculateAspectRatio(acc.width, acc.height)
        val y = calculateAspectRatio(size.width, size.height)

        if (abs(x - expectedAspect) <= abs(y - expectedAspect)) acc else size
    }
}

/**
 * The ratio times 100, rounded: 1920x1080 gives 178 and 4:3 gives 133. Ratios that round the same
 * way count as equal.
 */
private fun calculateAspectRatio(width: Int, height: Int) =
    ((width.toFloat() / height) * 100).roundToInt()

/**
 * Compares two `Size`s based on their areas.
 */
internal fun compare(lhs: Size, rhs: Size): Int {
    return java.lang.Long.signum(lhs.width.toLong() * lhs.height - rhs.width.toLong() * rhs.height)
}
