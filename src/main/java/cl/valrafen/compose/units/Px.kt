package cl.valrafen.compose.units

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp

// Local based pixels parsing

/**
 * Transforms a double into a [Dp] based on the [LocalDensity] of the platform
 */
val Double.px: Dp
    @Composable get() = (LocalDensity.current.run { this@px.toFloat().toDp() })

/**
 * Transforms a float into a [Dp] based on the [LocalDensity] of the platform
 */
val Float.px: Dp
    @Composable get() = (LocalDensity.current.run { toDp() })

/**
 * Transforms an int into a [Dp] based on the [LocalDensity] of the platform
 */
val Int.px: Dp
    @Composable get() = (LocalDensity.current.run { toDp() })
