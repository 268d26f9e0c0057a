package com.ixsafen.workflow

/** The workflow module's public names. */
class IxsafenWorkflow private constructor() {
    /** Why a workflow ended with an error. */
    open class WorkflowException(message: String, cause: Throwable? = null) : Exception(message, cause)
}
