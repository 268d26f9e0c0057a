package com.jallelor.sdk

/**
 * Why the server refused a capture, as the feedback code it sent.
 */
data class FailureReason(val feedbackCode: String)
