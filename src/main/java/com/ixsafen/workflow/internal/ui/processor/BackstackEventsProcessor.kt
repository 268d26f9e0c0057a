/*
 * Derives the toolbar from the screen on top, and lets the back key cancel the workflow exactly
 * when that toolbar shows a back button.
 */
package com.ixsafen.workflow.internal.ui.processor

import android.content.Context
import com.ixsafen.android.sdk.capture.common.di.qualifier.ApplicationContext
import com.ixsafen.android.sdk.capture.internal.navigation.Navigator
import com.ixsafen.android.sdk.capture.internal.navigation.Screen
import com.ixsafen.workflow.R
import com.ixsafen.workflow.internal.ui.DocumentSelectionScreen
import com.ixsafen.workflow.internal.ui.FaceCaptureScreen
import com.ixsafen.workflow.internal.ui.LoadingScreen
import com.ixsafen.workflow.internal.ui.NfcFlowScreen
import com.ixsafen.workflow.internal.ui.PermissionsScreen
import com.ixsafen.workflow.internal.ui.PoaScreen
import com.ixsafen.workflow.internal.ui.RetryWorkflowScreen
import com.ixsafen.workflow.internal.ui.model.NavigationCommand
import com.ixsafen.workflow.internal.ui.model.ToolbarState
import javax.inject.Inject

/**
 * The toolbar and the back key over the screen on top: each screen's title, and a back button that
 * cancels the workflow, except while progress shows (a task is being completed).
 */
internal class BackstackEventsProcessor @Inject constructor(
    @param:ApplicationContext private val context: Context,
    private val navigator: Navigator,
) {
    /**
     * A null screen or LoadingScreen hides the back button. The retry screen's title is its
     * descriptor text as given, other screens use a string resource, and screens without one get
     * an empty title.
     */
    fun toolbarState(screen: Screen?): ToolbarState = ToolbarState(
        showBackButton = screen != null && screen != LoadingScreen,
        toolbarTitle = when (screen) {
            is RetryWorkflowScreen -> screen.descriptor.title
            else -> titleOf(screen)?.let(context::getString).orEmpty()
        },
    )

    /** null: the key does nothing here. */
    fun onBackPressed(screen: Screen?): NavigationCommand? =
        if (toolbarState(screen).showBackButton) NavigationCommand.CancelCommand else null

    /**
     * Returns a string resource id, or null for LoadingScreen, a null screen and any screen not
     * listed here; toolbarState turns null into an empty title.
     */
    private fun titleOf(screen: Screen?) = when (screen) {
        is DocumentSelectionScreen -> R.string.ixsafen_workflow_title_document
        is PermissionsScreen -> R.string.ixsafen_workflow_title_permissions
        is PoaScreen -> R.string.ixsafen_workflow_title_poa
        is NfcFlowScreen -> R.string.ixsafen_workflow_title_nfc
        is FaceCaptureScreen -> R.string.ixsafen_workflow_title_face
        else -> null
    }
}
