package com.garsavex.sdk.internal

import android.Manifest

/**
 * A runtime permission the SDK asks for; [name] is its Android name, as passed to
 * checkSelfPermission and requestPermissions.
 */
class Permission private constructor(val name: String) {

    companion object {
        @JvmField
        val CAMERA = Permission(Manifest.permission.CAMERA)
    }

    /** Maps an Android permission name back to the SDK's [Permission]. */
    object PermissionLookup {
        private val all = listOf(CAMERA)

        /** Null for a name the SDK does not ask for. */
        fun find(name: String): Permission? = all.firstOrNull { it.name == name }
    }
}
