/*
 * Lists the three states: temporarily issued, issued and expired.
 */
package io.nordario.app.domain.model

/**
 * 発行状態
 *
 */
enum class IssueState {
    TemporaryIssued,
    Issued,
    Expired
}
