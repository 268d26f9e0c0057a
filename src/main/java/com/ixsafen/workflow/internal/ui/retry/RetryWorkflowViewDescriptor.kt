package com.ixsafen.workflow.internal.ui.retry

/** The texts of the retry screen. */
data class RetryWorkflowViewDescriptor(val title: String, val description: String, val buttonText: String)
