/*
 * Fragment helpers that show or hide the soft keyboard through InputMethodManager, test whether
 * the screen is narrow by converting its pixel width to dp, and find a child fragment of a parent
 * NavHostFragment.
 */
package io.nordario.app.library.common.extension

import android.content.Context
import android.graphics.Point
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment

fun Fragment.hideKeyboard() {
    val view: View = requireView()
    (view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
        .hideSoftInputFromWindow(view.windowToken, 0)
}

/**
 * 720 px at density 2.25 gives 320 dp, which counts as under; with no activity the width is 0,
 * also true.
 */
fun Fragment.isUnder320dp(): Boolean = (screenWidthDp() <= 320)

fun Fragment.showKeyboard() = (requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
    .toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY)

private fun Fragment.dp(): Float = resources.displayMetrics.density

private fun Fragment.screenHeight(): Int = screenSize()?.y ?: 0

private fun Fragment.screenHeightDp(): Int = (screenHeight() / dp()).toInt()

private fun Fragment.screenSize(): Point? = activity?.screenSize

private fun Fragment.screenWidth(): Int = screenSize()?.x ?: 0

private fun Fragment.screenWidthDp(): Int = (screenWidth() / dp()).toInt()

/**
 * Null unless the parent is a NavHostFragment; otherwise its first child that is an instance of
 * fragmentClass.
 */
fun <F> Fragment.findFragment(fragmentClass: Class<F>): F? {
    @Suppress("UNCHECKED_CAST")
    return parentFragment.let {
        it as? NavHostFragment
    }?.childFragmentManager?.fragments?.find { fragmentClass.isAssignableFrom(it::class.java) } as F?
}
