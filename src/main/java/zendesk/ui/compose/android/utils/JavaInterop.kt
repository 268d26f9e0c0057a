@file:JvmName("JavaInterop")

package zendesk.ui.compose.android.utils

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

// Java names for the Compose members that the ComposableSingletons classes of conversations/ (Java) call. Kotlin
// mangles the JVM name of a member that takes or returns Color or Dp (SurfaceKt.Surface-T9BRK9s,
// ColorScheme.getPrimary-0d7_KjU, ...), and Java source can't name those.

@JvmName("primary")
internal fun primary(colorScheme: ColorScheme): Color = colorScheme.primary

@JvmName("onPrimary")
internal fun onPrimary(colorScheme: ColorScheme): Color = colorScheme.onPrimary

@JvmName("secondary")
internal fun secondary(colorScheme: ColorScheme): Color = colorScheme.secondary

@JvmName("onSurface")
internal fun onSurface(colorScheme: ColorScheme): Color = colorScheme.onSurface

@JvmName("red")
internal fun red(colors: Color.Companion): Color = colors.Red

@JvmName("white")
internal fun white(colors: Color.Companion): Color = colors.White

@JvmName("copy")
internal fun copy(color: Color, alpha: Float): Color = color.copy(alpha = alpha)

@JvmName("padding")
internal fun padding(modifier: Modifier, start: Dp, end: Dp): Modifier = modifier.padding(start = start, end = end)

@Composable
internal fun surface(content: @Composable () -> Unit) = Surface(content = content)

@Composable
@JvmName("text")
internal fun text(text: String, color: Color) = Text(text = text, color = color)

@Composable
@JvmName("buttonColors")
internal fun buttonColors(containerColor: Color): ButtonColors = ButtonDefaults.buttonColors(containerColor = containerColor)
