package zendesk.ui.compose.android.common.model

/**
 * Which receipt a message shows: on a received message, or on a sent one while sending, once sent, or after a
 * failure.
 */
enum class MessageReceiptPosition {
    INBOUND,
    INBOUND_FAILED,
    OUTBOUND_SENDING,
    OUTBOUND_SENT,
    OUTBOUND_FAILED,
}
