/*
 * Holds what StandardButton needs to draw one button kind: shape, colours, padding, the gap
 * between row children, an optional border and an optional minimum size.
 */
package cl.valrafen.compose.standardbutton

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpSize

data class ButtonStyle(
    val shape: Shape,
    val containerColor: Color,
    val foregroundColor: Color,
    val contentPadding: PaddingValues,
    val iconPadding: Dp,
    val borderStroke: BorderStroke?,
    val minimumDimensions: DpSize?
)
