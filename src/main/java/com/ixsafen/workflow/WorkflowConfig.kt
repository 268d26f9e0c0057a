package com.ixsafen.workflow

/** The workflow run the SDK follows and the applicant it is for. */
data class WorkflowConfig(val workflowRunId: String, val applicantId: String)
