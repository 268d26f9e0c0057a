/*
 * Passes the given coroutine scope on to the activity's flow setup.
 */
package com.jallelor.sdk.impl.ui

import kotlinx.coroutines.CoroutineScope

internal class ActivityLaunchLambda(
    private val activity: FullScreenActivity
) {
    suspend operator fun invoke(scope: CoroutineScope) = activity.initFlows(scope)
}
