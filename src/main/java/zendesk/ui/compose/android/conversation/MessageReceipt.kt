/*
 * Draws a message status line, made of a label and a tinted icon, and animates it in and out.
 * MessageReceipt forwards to MessageReceiptContent, which turns isShowing into a Boolean
 * Transition. That transition drives both the row's vertical offset and the label's alpha, and the
 * row leaves composition once the offset passes a threshold. The position value picks the
 * drawable, the vertical alignment and the child order: inbound rows put the icon before the
 * label, while outbound rows put the label before an icon whose scale pulses while sending and
 * settles once sent. The previews at the end render each position inside the theme.
 */
package zendesk.ui.compose.android.conversation

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.compose.animation.core.FastOutLinearInEasing
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.animateDp
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import zendesk.ui.compose.android.R
import zendesk.ui.compose.android.common.model.MessageReceiptPosition
import zendesk.ui.compose.android.theme.UiComposeAndroidTheme
import zendesk.ui.compose.android.theme.maxWeight
import zendesk.ui.compose.android.theme.messageReceiptPivotFractionX
import zendesk.ui.compose.android.theme.messageReceiptPivotFractionY
import zendesk.ui.compose.android.theme.messageReceiptScaleTargetValue
import zendesk.ui.compose.android.theme.messageReceiptTextSize
import zendesk.ui.compose.android.utils.PreviewThemes
import zendesk.ui.compose.android.utils.mirror

/**
 * A message receipt composable that displays various message states like "Sending...", "Sent", "Failed", or timestamps.
 * This composable is commonly used in messaging apps to indicate the status of a message.
 *
 * @param text The text to display in the message receipt (e.g., "Sending...", "Sent", "Just now").
 * @param labelColor The color to use for the text label.
 * @param iconColor The color to use for the icon.
 * @param position The position of the message receipt, which determines the icon and layout alignment.
 * @param isShowing Controls the visibility of the message receipt with a slide animation when false.
 * @param modifier Optional [Modifier] for customizing the layout or styling of the component.
 */
@Composable
internal fun MessageReceipt(
    text: String,
    labelColor: Color,
    iconColor: Color,
    position: MessageReceiptPosition,
    isShowing: Boolean,
    modifier: Modifier = Modifier,
) {
    // Only forwards its arguments, so every layout and animation rule lives in
    // MessageReceiptContent and its helpers.
    MessageReceiptContent(
        text = text,
        labelColor = labelColor,
        iconColor = iconColor,
        position = position,
        isShowing = isShowing,
        modifier = modifier,
    )
}

/**
 * Builds the receipt row from the position and the visibility flag, letting one transition on
 * isShowing feed both the slide offset and the text fade.
 */
@Composable
private fun MessageReceiptContent(
    text: String,
    labelColor: Color,
    iconColor: Color,
    position: MessageReceiptPosition,
    isShowing: Boolean,
    modifier: Modifier = Modifier,
) {
    @DrawableRes val iconRes = iconResource(position)
    // updateTransition starts in its target state, so a receipt first composed with isShowing true
    // sits at 0.dp with no animation, and one composed with false starts at -14.dp and is not
    // drawn.
    val messageReceiptTransition = updateMessageReceiptTransition(isShowing)
    val rowOffsetY = animateMessageReceiptOffsetY(messageReceiptTransition)
    // Both failed positions and the inbound position center the icon against the label, while
    // sending and sent align to the top, so the scaled outbound icon keeps its top edge in line
    // with the text.
    val verticalAlignment = when (position) {
        MessageReceiptPosition.INBOUND,
        MessageReceiptPosition.OUTBOUND_FAILED,
        MessageReceiptPosition.INBOUND_FAILED,
        -> Alignment.CenterVertically

        MessageReceiptPosition.OUTBOUND_SENDING,
        MessageReceiptPosition.OUTBOUND_SENT,
        -> Alignment.Top
    }

    // Once the row slides past -12.dp it is removed from composition rather than just moved, so it
    // takes no layout space while hidden.
    if (isVisible(rowOffsetY)) {
        Row(
            modifier = modifier.offset(y = rowOffsetY),
            horizontalArrangement = Arrangement.SpaceAround,
            verticalAlignment = verticalAlignment,
        ) {
            // Read inside the Row, so this alpha animation is only attached to the transition
            // while the row passes isVisible.
            val textAlpha = animateTextAlpha(messageReceiptTransition)
            when (position) {
                // Inbound rows, failed or not, show the icon first and never animate the icon's
                // scale.
                MessageReceiptPosition.INBOUND, MessageReceiptPosition.INBOUND_FAILED -> {
                    InboundMessage(
                        iconRes = iconRes,
                        iconColor = iconColor,
                        text = text,
                        labelColor = labelColor,
                        textAlpha = textAlpha,
                    )
                }
                // Every outbound state goes through OutboundMessages, where the icon's scale
                // depends on the position.
                MessageReceiptPosition.OUTBOUND_SENDING,
                MessageReceiptPosition.OUTBOUND_SENT,
                MessageReceiptPosition.OUTBOUND_FAILED,
                -> {
                    OutboundMessages(
                        iconRes = iconRes,
                        iconColor = iconColor,
                        text = text,
                        labelColor = labelColor,
                        position = position,
                        textAlpha = textAlpha,
                    )
                }
            }
        }
    }
}

/**
 * Puts the icon before the label, and pads the label at its start by the xxsmall spacing so the
 * two do not touch; the alpha is applied after the padding.
 */
@Composable
private fun RowScope.InboundMessage(
    @DrawableRes iconRes: Int,
    iconColor: Color,
    text: String,
    labelColor: Color,
    textAlpha: Float,
) {
    MessageReceiptIcon(
        iconRes = iconRes,
        iconColor = iconColor,
        contentDescription = null,
    )
    MessageReceiptText(
        text = text,
        labelColor = labelColor,
        modifier = Modifier
            .padding(
                start = dimensionResource(zendesk.ui.compose.android.R.dimen.zuic_spacing_xxsmall),
            )
            .alpha(textAlpha),
    )
}

/**
 * Puts the label before the icon, so the icon ends the row, and gives the label end padding that
 * separates it from the icon.
 */
@Composable
private fun RowScope.OutboundMessages(
    @DrawableRes iconRes: Int,
    iconColor: Color,
    text: String,
    labelColor: Color,
    textAlpha: Float,
    position: MessageReceiptPosition,
) {
    // Called on every outbound recomposition, so the infinite pulse inside animateScale keeps
    // running even when the position is sent or failed.
    val scale = animateScale(position)
    MessageReceiptText(
        text = text,
        labelColor = labelColor,
        modifier = Modifier
            .alpha(textAlpha)
            .padding(
                end = dimensionResource(zendesk.ui.compose.android.R.dimen.zuic_spacing_xxsmall),
            ),
    )
    MessageReceiptIcon(
        modifier = Modifier
            .graphicsLayer {
                scaleX = scale
                scaleY = scale
                // The pivot is given as fractions of the icon's own bounds, taken from the theme
                // values.
                transformOrigin = TransformOrigin(
                    messageReceiptPivotFractionX,
                    messageReceiptPivotFractionY,
                )
            }
            .offset(
                x = if (position == MessageReceiptPosition.OUTBOUND_FAILED) {
                    dimensionResource(zendesk.ui.compose.android.R.dimen.zuic_message_receipt_icon_start_padding)
                } else {
                    0.dp
                },
            ),
        iconRes = iconRes,
        iconColor = iconColor,
        contentDescription = null,
    )
}

/**
 * Maps each position to a drawable with an exhaustive when, so a new MessageReceiptPosition value
 * will not compile until it is mapped here. Both failed positions share the outbound failed
 * drawable, and sending and sent share the sending drawable.
 */
@DrawableRes
private fun iconResource(messageReceiptPosition: MessageReceiptPosition) = when (messageReceiptPosition) {
    MessageReceiptPosition.OUTBOUND_FAILED,
    MessageReceiptPosition.INBOUND_FAILED,
    -> R.drawable.zuia_message_status_outbound_failed
    MessageReceiptPosition.OUTBOUND_SENDING,
    MessageReceiptPosition.OUTBOUND_SENT,
    -> R.drawable.zuia_message_status_outbound_sending
    MessageReceiptPosition.INBOUND -> R.drawable.zuia_message_status_inbound
}

@Composable
private fun MessageReceiptIcon(
    @DrawableRes iconRes: Int,
    iconColor: Color,
    contentDescription: String?,
    modifier: Modifier = Modifier,
) {
    // The drawable is tinted with iconColor and passed through mirror(); every caller passes a
    // null description, so the icon is treated as decorative.
    Image(
        painter = painterResource(iconRes),
        contentDescription = contentDescription,
        modifier = modifier.mirror(),
        colorFilter = ColorFilter.tint(color = iconColor),
    )
}

@Composable
private fun MessageReceiptText(
    text: String,
    labelColor: Color,
    modifier: Modifier = Modifier,
) {
    // The size comes from the shared messageReceiptTextSize, so callers choose only the color and
    // the modifier.
    Text(
        text = text,
        modifier = modifier,
        color = labelColor,
        fontSize = messageReceiptTextSize,
    )
}

/**
 * Example: while hiding, the offset falls from 0.dp toward -14.dp; at -11.dp the row is still
 * drawn, and at -13.dp it is dropped. When showing, it returns once the offset rises back to
 * -12.dp.
 */
private fun isVisible(rowOffsetY: Dp) = rowOffsetY >= -MESSAGE_RECEIPT_OFFSET_FOR_TRANSITION.dp

@Composable
private fun updateMessageReceiptTransition(isShowing: Boolean) =
    updateTransition(targetState = isShowing, label = "MessageReceiptTransition")

@Composable
private fun animateMessageReceiptOffsetY(messageReceiptTransition: Transition<Boolean>): Dp {
    // Showing uses a 600 ms delay before the slide, and hiding starts at once; neither direction
    // sets a duration, so the tween's default 300 ms applies.
    val rowOffsetY: Dp by messageReceiptTransition.animateDp(
        transitionSpec = {
            tween(
                delayMillis = if (this.targetState) MESSAGE_RECEIPT_ENTER_ANIMATION_MS else 0,
                easing = FastOutLinearInEasing,
            )
        },
        label = "AnimateMessageReceiptOffsetY",
        targetValueByState = { state ->
            if (state) 0.dp else (-14).dp
        },
    )
    return rowOffsetY
}

/**
 * Both directions wait 300 ms and then fade over 300 ms. After isShowing changes, the text reaches
 * its target alpha of 1 or 0 at 600 ms, provided the row is still composed.
 */
@Composable
private fun animateTextAlpha(messageReceiptTransition: Transition<Boolean>): Float {
    // Animated as a Dp; its raw value is used as the alpha.
    val alpha: Dp by messageReceiptTransition.animateDp(
        transitionSpec = {
            tween(
                durationMillis = 300,
                delayMillis = 300,
                easing = FastOutLinearInEasing,
            )
        },
        label = "AnimateTextAlpha",
        targetValueByState = { state ->
            if (state) 1.dp else 0.dp
        },
    )
    return alpha.value
}

/**
 * Returns the icon's scale: a continuous pulse while sending, a one-off settle animation once
 * sent, and maxWeight for every other position.
 */
@Composable
private fun animateScale(messageReceiptPosition: MessageReceiptPosition): Float {
    val infiniteTransition = rememberInfiniteTransition(label = "InfiniteTransition")
    val transition = updateTransition(
        targetState = messageReceiptPosition,
        label = "PulsingTransition",
    )
    // Swings between maxWeight and messageReceiptScaleTargetValue every 600 ms and reverses each
    // cycle, so a full back-and-forth takes 1200 ms.
    val pulseScale by infiniteTransition.animateFloat(
        initialValue = maxWeight,
        targetValue = messageReceiptScaleTargetValue,
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis = MESSAGE_RECEIPT_ENTER_ANIMATION_MS, easing = FastOutSlowInEasing),
            repeatMode = RepeatMode.Reverse,
        ),
        label = "InfiniteScale",
    )
    // While sending, the target is the live pulse value. When the position changes to sent, this
    // animates over 600 ms from wherever the pulse last stood to messageReceiptScaleTargetValue,
    // so the icon does not jump.
    val oneTimePulse: Float by transition.animateFloat(
        transitionSpec = {
            tween(durationMillis = MESSAGE_RECEIPT_ENTER_ANIMATION_MS, easing = FastOutSlowInEasing)
        },
        targetValueByState = { state ->
            if (state == MessageReceiptPosition.OUTBOUND_SENDING) {
                pulseScale
            } else {
                messageReceiptScaleTargetValue
            }
        },
        label = "OneTimePulse",
    )
    // Sending reads the pulse directly rather than oneTimePulse, so the pulse is not delayed by
    // the one-time transition.
    val scale = when (messageReceiptPosition) {
        MessageReceiptPosition.OUTBOUND_SENDING -> pulseScale
        MessageReceiptPosition.OUTBOUND_SENT -> oneTimePulse
        else -> maxWeight
    }
    return scale
}

/**
 * Renders an inbound receipt with the same color resource for label and icon, inside the theme and
 * a Surface.
 */
@Composable
@PreviewThemes
private fun PreviewInboundMessageReceipt() {
    @ColorRes val inboundColorRes = R.color.zuia_color_black_65p
    val inboundTextColor = colorResource(inboundColorRes)
    val inboundIconColor = colorResource(inboundColorRes)

    UiComposeAndroidTheme {
        Surface {
            MessageReceipt(
                text = "Just now",
                labelColor = inboundTextColor,
                iconColor = inboundIconColor,
                position = MessageReceiptPosition.INBOUND,
                isShowing = true,
            )
        }
    }
}

/**
 * Inbound failed preview; label and icon share the red color resource.
 */
@Composable
@PreviewThemes
private fun PreviewInboundFailedMessageReceipt() {
    @ColorRes val inboundFailedColorRes = R.color.zuia_color_red
    val inboundTextColor = colorResource(inboundFailedColorRes)
    val inboundIconColor = colorResource(inboundFailedColorRes)

    UiComposeAndroidTheme {
        Surface {
            MessageReceipt(
                text = "Failed",
                labelColor = inboundTextColor,
                iconColor = inboundIconColor,
                position = MessageReceiptPosition.INBOUND_FAILED,
                isShowing = true,
            )
        }
    }
}

/**
 * Outbound sending preview; the icon pulses continuously here.
 */
@Composable
@PreviewThemes
private fun PreviewOutboundSendingMessageReceipt() {
    @ColorRes val outBoundSendingColorRes = R.color.zuia_color_outbound_sending
    val outboundTextColor = colorResource(outBoundSendingColorRes)
    val outboundIconColor = colorResource(outBoundSendingColorRes)

    UiComposeAndroidTheme {
        Surface {
            MessageReceipt(
                text = "Sending...",
                labelColor = outboundTextColor,
                iconColor = outboundIconColor,
                position = MessageReceiptPosition.OUTBOUND_SENDING,
                isShowing = true,
            )
        }
    }
}

@Composable
@PreviewThemes
private fun PreviewOutboundSentMessageReceipt() {
    // Unlike the other previews, the label and icon use different color resources here.
    val outboundTextColor = colorResource(R.color.zuia_color_black_65p)
    val outboundIconColor = colorResource(R.color.zuia_color_outbound_sent)

    UiComposeAndroidTheme {
        Surface {
            MessageReceipt(
                text = "Sent",
                labelColor = outboundTextColor,
                iconColor = outboundIconColor,
                position = MessageReceiptPosition.OUTBOUND_SENT,
                isShowing = true,
            )
        }
    }
}

/**
 * Outbound failed preview, showing the horizontal icon offset that only this position gets.
 */
@Composable
@PreviewThemes
private fun PreviewOutboundFailedMessageReceipt() {
    @ColorRes val outBoundFailedColorRes = R.color.zuia_color_red
    val outboundTextColor = colorResource(outBoundFailedColorRes)
    val outboundIconColor = colorResource(outBoundFailedColorRes)

    UiComposeAndroidTheme {
        Surface {
            MessageReceipt(
                text = "Failed",
                labelColor = outboundTextColor,
                iconColor = outboundIconColor,
                position = MessageReceiptPosition.OUTBOUND_FAILED,
                isShowing = true,
            )
        }
    }
}

/**
 * Visibility cutoff in dp for the slide; it sits 2.dp short of the -14.dp hidden offset, so the
 * row leaves composition just before the slide ends.
 */
private const val MESSAGE_RECEIPT_OFFSET_FOR_TRANSITION = 12
/**
 * Used as the show delay for the slide, the duration of one pulse half-cycle and the duration of
 * the one-time settle.
 */
private const val MESSAGE_RECEIPT_ENTER_ANIMATION_MS = 600
