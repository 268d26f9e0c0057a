package com.ixsafen.workflow.internal.di

import com.ixsafen.android.sdk.capture.common.di.SdkComponent
import com.ixsafen.workflow.internal.ui.WorkflowFragment
import com.ixsafen.workflow.internal.ui.WorkflowViewModel

/** The object graph of one workflow run, built on an SdkComponent (see DaggerWorkflowComponent). */
internal abstract class WorkflowComponent {
    abstract fun getViewModel(): WorkflowViewModel

    abstract fun inject(workflowFragment: WorkflowFragment)

    fun interface Factory {
        fun create(sdkComponent: SdkComponent): WorkflowComponent
    }
}
