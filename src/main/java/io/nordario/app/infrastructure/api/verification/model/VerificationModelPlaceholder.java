/*
 * Empty final class with no members; it holds no state or behavior.
 */
package io.nordario.app.infrastructure.api.verification.model;

public final class VerificationModelPlaceholder {
}
