/*
 * Enumerates three named back-navigation behaviours and holds no logic of its own.
 */
package io.nordario.app.verification.tutorial

enum class BackType {
    PopBackStack, SuperOnBackPressed, BackToTutorial
}
