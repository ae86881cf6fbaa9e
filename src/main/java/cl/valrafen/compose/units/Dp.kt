package cl.valrafen.compose.units

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

// Local based dp parsing

var LocalBaseDp: ProvidableCompositionLocal<Dp> = staticCompositionLocalOf { 16.dp }

/**
 * Transforms a double into [Dp] relative to the local base dp from [LocalBaseDp]
 */
val Double.rdp: Dp
    @Composable get() = (LocalBaseDp.current * toFloat())

/**
 * Transforms a float into [Dp] relative to the local base dp from [LocalBaseDp]
 */
val Float.rdp: Dp
    @Composable get() = (LocalBaseDp.current * this)

/**
 * Transforms an int into [Dp] relative to the local base dp from [LocalBaseDp]
 */
val Int.rdp: Dp
    @Composable get() = (LocalBaseDp.current * this)
