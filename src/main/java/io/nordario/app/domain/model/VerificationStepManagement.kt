/*
 * Tracks progress through a submission's processes. Pending processes wait in a queue whose head
 * is the current process, and getNextProcess moves that head into the completed list. As a result,
 * currentStep rises while totalStep stays the same until clear empties both.
 */
package io.nordario.app.domain.model

import androidx.annotation.VisibleForTesting
import io.nordario.app.domain.application.SupportPlan
import io.nordario.app.domain.model.VerificationSubmission.Process
import io.nordario.app.domain.model.document.ShootingMode
import io.nordario.app.library.common.timber.Timber
import java.io.Serializable
import java.util.ArrayDeque
import java.util.Queue

/**
 * As a data class, its equality and hashCode cover only the submission and the support plan, so
 * instances at different steps compare equal.
 */
data class VerificationStepManagement(
    private val original: VerificationSubmission,
    private val supportPlan: SupportPlan = SupportPlan(),
) : Serializable {

    private val processes: Queue<Process> = ArrayDeque(original.processes)
    private val completedProcesses: MutableList<Process> = mutableListOf()

    val submissionId = original.id

    /**
     * Built once at construction, while nothing is completed yet, so it keeps the original order
     * and is not changed by later steps or by clear.
     */
    val allProcesses: List<Process> = processes + completedProcesses
    fun clear() {
        processes.clear()
        completedProcesses.clear()
    }

    // Moves the current process to the completed list and returns the one that follows it.
    fun getNextProcess(): Process? {
        // With [A, B] pending, this returns B and leaves A completed. On the last process it moves
        // it and returns null, and on an empty queue it changes nothing.
        return processes.poll()?.also(completedProcesses::add)?.let { currentProcess }
    }

    fun getPreProcess(): Process? {
        if (completedProcesses.isEmpty()) {
            Timber.w("completedProcesses is empty.")
        }
        // Null when nothing has been completed yet, after the warning above.
        return completedProcesses.lastOrNull()
    }

    val currentProcess: Process? get() = processes.peek()

    val currentStep: Int
        get() = completedProcesses.size

    @VisibleForTesting
    val originalForTesting: VerificationSubmission
        get() = original

    val totalStep: Int
        get() = completedProcesses.size + processes.size

    fun currentShootingMode(selectedIdDocumentType: IdDocumentType? = null): ShootingMode {
        // Passes this object itself, so the support plan can read the current process and step.
        return supportPlan.shootingMode(this, selectedIdDocumentType)
    }
}
