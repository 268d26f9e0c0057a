package com.ixsafen.workflow.internal.ui.model

import com.ixsafen.workflow.internal.workflow.WorkflowStep

/**
 * Model for representing the current state of the task chain.
 */
internal sealed class CurrentTaskState {
    /**
     * IdleState and FinishedState carry no task, so currentInteractiveTask emits nothing for
     * either.
     */
    object IdleState : CurrentTaskState()

    /**
     * Wraps the workflow task that is currently active.
     */
    data class ActiveTask(val workflowTask: WorkflowStep) : CurrentTaskState()

    object FinishedState : CurrentTaskState()
}
