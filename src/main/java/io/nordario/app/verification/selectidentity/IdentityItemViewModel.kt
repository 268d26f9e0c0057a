/*
 * Holds the single ID document given at construction so that one list entry can be bound to it.
 */
package io.nordario.app.verification.selectidentity

import androidx.lifecycle.ViewModel
import io.nordario.app.domain.model.VerificationSubmission

class IdentityItemViewModel(val idDocument: VerificationSubmission.Process.Spec.IdDocument) : ViewModel()
