/*
 * Draws a Material 3 Button whose look comes from the ButtonStyle chosen by type, then lays the
 * caller's content out in a vertically centred Row. The style supplies shape, container and
 * content colours, border and content padding. When the style sets minimum dimensions, they are
 * added to the caller's modifier.
 */
package cl.valrafen.compose.standardbutton

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/**
 * A button drawn with the [ButtonStyle] of [type] from [LocalButtonStyle] or the theme-based
 * styles; with no type the fallback style is used.
 */
@Composable
fun StandardButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    type: ButtonType? = null,
    content: @Composable RowScope.() -> Unit,
) {
    // Each enum value maps to its own field and a missing type maps to fallback; adding a
    // ButtonType entry makes this when non-exhaustive, so it stops compiling.
    val buttonStyle = when (type) {
        ButtonType.PRIMARY -> style.primary
        ButtonType.SECONDARY -> style.secondary
        ButtonType.TERTIARY -> style.tertiary
        null -> style.fallback
    }
    // sizeIn with two arguments sets only the minimum width and height, so larger content can
    // still grow the button.
    Button(
        onClick = onClick,
        modifier = buttonStyle.minimumDimensions?.let { modifier.sizeIn(it.width, it.height) } ?: modifier,
        shape = buttonStyle.shape,
        colors = ButtonDefaults.buttonColors(
            containerColor = buttonStyle.containerColor,
            contentColor = buttonStyle.foregroundColor
        ),
        border = buttonStyle.borderStroke,
        contentPadding = buttonStyle.contentPadding,
    ) {
        // iconPadding is the gap between each pair of children, such as an icon and its label.
        Row(
            horizontalArrangement = Arrangement.spacedBy(buttonStyle.iconPadding),
            verticalAlignment = Alignment.CenterVertically,
            content = content
        )
    }
}
