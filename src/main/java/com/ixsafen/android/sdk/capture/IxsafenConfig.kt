package com.ixsafen.android.sdk.capture

/** How the host starts the SDK: its SDK token and, for a workflow, the run and the applicant. */
data class IxsafenConfig(
    val sdkToken: String,
    val workflowRunId: String,
    val applicantId: String,
)
