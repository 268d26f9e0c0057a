/*
 * Declares no methods, so implementing it adds only the type and nothing to override.
 */
package io.nordario.app.verification;

public interface VerificationListener {
}
