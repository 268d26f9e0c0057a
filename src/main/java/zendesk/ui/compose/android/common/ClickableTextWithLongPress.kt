package zendesk.ui.compose.android.common

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow

/**
 * Text that can be clicked and long clicked
 *
 * @param onClick A callback triggered when the text is pressed. Receives the character offset at the click position.
 * @param onLongClick A callback triggered when the text is long pressed.
 */
@Composable
internal fun LongClickableText(
    text: AnnotatedString,
    onClick: (offset: Int) -> Unit,
    modifier: Modifier = Modifier,
    style: TextStyle = TextStyle.Default,
    softWrap: Boolean = true,
    overflow: TextOverflow = TextOverflow.Clip,
    maxLines: Int = Int.MAX_VALUE,
    onLongClick: () -> Unit,
) {
    // Latest layout, used to map a tap to a character offset. Null until the first layout, so
    // earlier taps are ignored.
    var layoutResult by remember { mutableStateOf<TextLayoutResult?>(null) }

    Text(
        text = text,
        modifier = modifier
            .pointerInput(Unit) {
                // Keyed on Unit, so this block is not restarted on recomposition and keeps the
                // callbacks it first captured.
                detectTapGestures(
                    onLongPress = {
                        onLongClick()
                    },
                    onTap = { position ->
                        layoutResult?.let { layoutResult ->
                            val offset = layoutResult.getOffsetForPosition(position)
                            // A long press consumes the gesture, so onTap does not also fire. Taps
                            // past the text map to the nearest offset.
                            onClick(offset)
                        }
                    },
                )
            },
        style = style,
        softWrap = softWrap,
        overflow = overflow,
        onTextLayout = {
            layoutResult = it
        },
        maxLines = maxLines,
    )
}
