/*
 * Shows a circular avatar whose picture is fetched in the background from a URL. The result of
 * that fetch feeds a state, and on each recomposition the state decides whether the clipped Box
 * holds the bitmap or the fallback icon.
 */
package zendesk.ui.compose.android.common

import android.graphics.BitmapFactory
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Person
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.produceState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.Dp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.net.URL

/**
 * A round avatar: the picture at [avatarUrl] once it has loaded; until then, or when it can't be had, a person
 * icon in [contentColor] on [backgroundColor].
 */
@Composable
internal fun Avatar(
    avatarUrl: String,
    backgroundColor: Color,
    contentColor: Color,
    size: Dp,
    modifier: Modifier = Modifier,
) {
    // produceState runs the load in a coroutine tied to this composition and launches it again
    // whenever avatarUrl changes; value starts as null, so the icon is drawn first.
    val picture by produceState<ImageBitmap?>(initialValue = null, avatarUrl) {
        value = withContext(Dispatchers.IO) {
            // A malformed URL, a failed connection, or bytes that BitmapFactory can't decode (it
            // returns null) all end as null, which keeps the icon; use closes the stream either
            // way.
            runCatching { URL(avatarUrl).openStream().use { BitmapFactory.decodeStream(it)?.asImageBitmap() } }
                .getOrNull()
        }
    }
    Box(
        modifier = modifier
            .size(size)
            .clip(CircleShape)
            .background(backgroundColor),
        contentAlignment = Alignment.Center,
    ) {
        // Copied to a local because a delegated property can't be smart-cast to non-null.
        val loaded = picture
        if (loaded != null) {
            // matchParentSize fills the sized circle, and Crop keeps the picture's aspect ratio
            // while cutting off what lies outside the clip.
            Image(
                bitmap = loaded,
                contentDescription = Constants.AvatarAgentContentDescription,
                modifier = Modifier.matchParentSize(),
                contentScale = ContentScale.Crop,
            )
        } else {
            Icon(
                imageVector = Icons.Filled.Person,
                contentDescription = Constants.AvatarAgentContentDescription,
                tint = contentColor,
            )
        }
    }
}
