/*
 * Toolbar display settings; by default there is no back button and the title is empty.
 */
package com.ixsafen.workflow.internal.ui.model

internal data class ToolbarState(
    val showBackButton: Boolean = false,
    val toolbarTitle: String = ""
)
