package com.ixsafen.workflow.internal.ui.model

/** State of the workflow screen. */
internal data class WorkflowState(
    val currentTaskState: CurrentTaskState = CurrentTaskState.IdleState,
)
