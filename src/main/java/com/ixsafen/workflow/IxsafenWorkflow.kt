package com.ixsafen.workflow

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import com.ixsafen.android.sdk.capture.IxsafenConfig
import com.ixsafen.workflow.internal.ui.WorkflowActivity
import com.ixsafen.workflow.internal.ui.WorkflowFragment

/** The workflow module's public names. */
class IxsafenWorkflow private constructor() {
    /** Why a workflow ended with an error. */
    open class WorkflowException(message: String, cause: Throwable? = null) : Exception(message, cause)

    /** How a workflow run ended for the caller. */
    sealed class Result {
        object Completed : Result()
        object Cancelled : Result()
        data class Failed(val exception: WorkflowException) : Result()
    }

    /**
     * Runs the workflow an IxsafenConfig names (its SDK token names the server) in the SDK's own
     * screen: `registerForActivityResult(IxsafenWorkflow.StartWorkflow()) { result -> ... }`.
     */
    class StartWorkflow : ActivityResultContract<IxsafenConfig, Result>() {
        override fun createIntent(context: Context, input: IxsafenConfig): Intent =
            Intent(context, WorkflowActivity::class.java).putExtras(WorkflowFragment.arguments(input))

        override fun parseResult(resultCode: Int, intent: Intent?): Result = when (resultCode) {
            Activity.RESULT_OK -> Result.Completed
            RESULT_ERROR -> Result.Failed(
                @Suppress("DEPRECATION")
                intent?.getSerializableExtra(EXTRA_ERROR) as? WorkflowException ?: WorkflowException("The workflow failed"),
            )
            else -> Result.Cancelled
        }
    }

    companion object {
        /** The result code of a workflow that ended with an error, EXTRA_ERROR holding its WorkflowException. */
        const val RESULT_ERROR = -2
        const val EXTRA_ERROR = "com.ixsafen.workflow.extra.ERROR"
    }
}
