package com.ixrerex.core.overlay

/** What is drawn over the camera preview while a scan part extracts. */
interface Overlay
