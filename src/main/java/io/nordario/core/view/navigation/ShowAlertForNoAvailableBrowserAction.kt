/*
 * A no-argument callback that, on invoke, finishes the held activity and the same-affinity
 * activities below it in its task.
 */
package io.nordario.core.view.navigation

import androidx.fragment.app.FragmentActivity
import kotlin.jvm.functions.Function0

internal class ShowAlertForNoAvailableBrowserAction(
    private val activity: FragmentActivity
) : Function0<Unit> {

    override fun invoke() {
        activity.finishAffinity()
    }
}
