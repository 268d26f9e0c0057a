/*
 * Top-level extensions for dp and sp conversion with the system display metrics, and for saving
 * JPEGs. They also hide the keyboard, read screen size and rotation with API-level branches, build
 * file paths and show toasts.
 */
package io.nordario.app.library.common.extension

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Point
import android.os.Build
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import java.io.File
import java.io.FileOutputStream
import kotlin.io.use

/**
 * Resources.getSystem() gives the device default density, not any per-context override; 16f at
 * density 2.0 gives 32f.
 */
val Float.dp: Float
    get() = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, this, Resources.getSystem().displayMetrics)

/**
 * toInt truncates, so 3.dp at density 1.5 gives 4.5 and then 4.
 */
val Int.dp: Int
    get() = this.toFloat().dp.toInt()

val Float.sp: Float
    get() = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, this, Resources.getSystem().displayMetrics)

val Int.sp: Int
    get() = this.toFloat().sp.toInt()

/**
 * Writes the external copy first, then the internal one; onSaved runs only if both writes finish
 * without throwing.
 */
fun Context.saveShootingImage(bitmap: Bitmap, fileName: String, onSaved: () -> Unit) {
    saveImageToExternalStorage(this, bitmap, fileName)
    saveImageToInternalStorage(this, bitmap, fileName, onSaved)
}

/**
 * A null context or external directory falls back to the bare fileName, a relative path; either
 * way ".jpeg" is appended, so "shot" becomes "/…/files/shot.jpeg".
 */
private fun saveImageToExternalStorage(context: Context?, bitmap: Bitmap, fileName: String) {
    (context
        ?.getExternalFilesDir(null)
        ?.absolutePath
        ?.let { "$it/$fileName" }
        ?: fileName)
        .let { "$it.jpeg" }
        .let { File(it) }
        .let {
            FileOutputStream(it).use { stream ->
                bitmap.compress(Bitmap.CompressFormat.JPEG, 85, stream)
                stream.flush()
            }
        }
}

private fun saveImageToInternalStorage(context: Context, bitmap: Bitmap, fileName: String, onSaved: () -> Unit) {
    // MODE_PRIVATE replaces any existing file of the same name.
    context.openFileOutput("$fileName.jpeg", Context.MODE_PRIVATE)
        .use { stream ->
            bitmap.compress(Bitmap.CompressFormat.JPEG, 85, stream)
            stream.flush()
        }
    onSaved()
}

fun Activity.hideKeyboard() {
    // With no focused view, a new View stands in, so the call needs no null check.
    hideKeyboard(currentFocus ?: View(this))
}

fun Context.hideKeyboard(view: View) {
    val inputMethodManager = getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
    inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
}

val Activity.screenSize: Point?
    get() {
        // Returns null when the service is not a WindowManager.
        val windowManager = getSystemService(Context.WINDOW_SERVICE) as? WindowManager ?: return null

        val point =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                val width = windowManager.currentWindowMetrics.bounds.width()
                val height = windowManager.currentWindowMetrics.bounds.height()
                Point(width, height)
            } else {
                @Suppress("DEPRECATION") val display = windowManager.defaultDisplay
                Point().also { display.getRealSize(it) }
            }

        return point
    }

/**
 * Gives a Surface.ROTATION_* value, or 0 when the display is null on API 30 and up.
 */
val Activity.rotation: Int
    get() =
        if (Build.VERSION.SDK_INT >= 30) display?.rotation ?: 0
        else @Suppress("DEPRECATION") windowManager.defaultDisplay.rotation

fun Context.getFile(fileName: String): File =
    getFileStreamPath(fileName)

fun Context?.getVideoFileExternalPath(fileName: String): String =
    this?.getExternalFilesDir(null)?.absolutePath?.let { "$it/$fileName" } ?: fileName

/**
 * Opening and flushing creates or empties the private file, so a later writer gets an absolute
 * path that exists.
 */
fun Context.getVideoFileOfInternalStorage(fileName: String): String {
    openFileOutput(fileName, Context.MODE_PRIVATE).use {
        it.flush()
    }
    return getFileStreamPath(fileName).absolutePath
}

fun Activity.showToast(text: String) {
    Toast.makeText(this, text, Toast.LENGTH_SHORT).apply {
        setGravity(Gravity.NO_GRAVITY, 0, 0)
    }.show()
}
