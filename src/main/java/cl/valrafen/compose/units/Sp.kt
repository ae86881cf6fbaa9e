package cl.valrafen.compose.units

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

// Local based sp parsing

var LocalBaseSp: ProvidableCompositionLocal<TextUnit> = staticCompositionLocalOf { 16.sp }

/**
 * Transforms a double into [TextUnit] relative to the local base sp from [LocalBaseSp]
 */
val Double.rsp: TextUnit
    @Composable get() = (LocalBaseSp.current * this)

/**
 * Transforms a float into [TextUnit] relative to the local base sp from [LocalBaseSp]
 */
val Float.rsp: TextUnit
    @Composable get() = (LocalBaseSp.current * this)

/**
 * Transforms an int into [TextUnit] relative to the local base sp from [LocalBaseSp]
 */
val Int.rsp: TextUnit
    @Composable get() = (LocalBaseSp.current * this)
