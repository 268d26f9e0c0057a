/*
 * Three outcomes of mapping a workflow run: a task needing user interaction, a pending step, or a
 * complete step.
 */
package com.ixsafen.workflow.internal.workflow

sealed interface WorkflowStep {

    data class Interactive(
        val interactiveTask: WorkflowTask,
    ) : WorkflowStep

    object PendingStep : WorkflowStep

    object CompleteStep : WorkflowStep
}
