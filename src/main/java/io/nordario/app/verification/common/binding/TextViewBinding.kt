package io.nordario.app.verification.common.binding

import android.widget.TextView
import androidx.annotation.StringRes

/**
 * Sets a TextView's text from a string resource id; null clears the text.
 */
fun setTextResourceId(textView: TextView, @StringRes resId: Int?) {
    if (resId == null) textView.text = null else textView.setText(resId)
}
