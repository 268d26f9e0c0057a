/*
 * Marker interface for individual card reading events; declares no members.
 */
package io.nordario.app.verification.nfc.individualcard;

public interface IndividualCardEvent {
}
