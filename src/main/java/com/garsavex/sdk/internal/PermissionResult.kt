package com.garsavex.sdk.internal

/** The answer to one requested [permission]. */
data class PermissionResult(val permission: Permission, val granted: Boolean)
