package com.jallelor.sdk.ui

/**
 * What the capture screen reads from and writes to the running capture.
 */
interface SessionViewModelContract
