/*
 * Cancels the activity and puts a class's canonical name into the result intent under
 * back_to_activity_or_fragment_class, reusing the caller's intent or a new one.
 */
package io.nordario.app.verification.util

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.FragmentActivity

internal fun FragmentActivity.finishWithCanonicalName(activity: Class<*>, intent: Intent?) {
    // Anonymous and local classes have no canonical name, so they throw here before any result is
    // set.
    val canonicalName = activity.canonicalName
        ?: throw IllegalArgumentException("invalid canonical name class: $activity")
    val resultIntent = intent ?: Intent()
    resultIntent.putExtra("back_to_activity_or_fragment_class", canonicalName)
    setResult(Activity.RESULT_CANCELED, resultIntent)
    finish()
}
