package zendesk.ui.compose.android.theme

import androidx.compose.ui.unit.sp

/**
 * Weight of a row's child that takes the room left beside the others; also the resting scale of a receipt icon.
 */
const val maxWeight = 1f

val loadMoreFailedTextSize = 14.sp
val loadMoreTextLineHeight = 20.sp

val retryErrorTextSize = 16.sp
val retryErrorTextLineHeight = 24.sp
val retryErrorButtonTextSize = 14.sp
val retryErrorButtonTextLineHeight = 20.sp

val messageReceiptTextSize = 12.sp

/** The receipt icon scales about its centre. */
const val messageReceiptPivotFractionX = 0.5f
const val messageReceiptPivotFractionY = 0.5f

/** Scale a sending icon pulses down to, and at which a sent icon rests. */
const val messageReceiptScaleTargetValue = 0.8f
