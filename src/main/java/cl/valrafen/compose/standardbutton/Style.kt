package cl.valrafen.compose.standardbutton

import androidx.compose.runtime.Composable
import androidx.compose.runtime.staticCompositionLocalOf

val LocalButtonStyle = staticCompositionLocalOf<ButtonStyles?> { null }

// Uses the provided styles, or the theme-based fallback when none are provided
@PublishedApi
internal val style: ButtonStyles
    @Composable
    get() = LocalButtonStyle.current ?: buttonStyles
