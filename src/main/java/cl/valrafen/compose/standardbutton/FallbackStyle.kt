/*
 * Builds default button styles from the current Material 3 color scheme, recomputed on each read
 * during composition. Secondary and tertiary copy primary and change only colors and border, so
 * shape and padding edits to primary reach both.
 */
package cl.valrafen.compose.standardbutton

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

@PublishedApi
internal val primary: ButtonStyle
    /**
     * Composable so MaterialTheme.colorScheme resolves against the theme active at the call site.
     */
    @Composable
    get() = ButtonStyle(
        shape = RoundedCornerShape(8.dp),
        containerColor = MaterialTheme.colorScheme.tertiary,
        foregroundColor = MaterialTheme.colorScheme.onTertiary,
        contentPadding = PaddingValues(horizontal = 16.dp, vertical = 8.dp),
        iconPadding = 4.dp,
        borderStroke = null,
        minimumDimensions = null
    )

@PublishedApi
internal val secondary: ButtonStyle
    @Composable
    get() = primary.copy(
        containerColor = MaterialTheme.colorScheme.surface,
        foregroundColor = MaterialTheme.colorScheme.onSurface,
        borderStroke = BorderStroke(1.dp, MaterialTheme.colorScheme.tertiary)
    )

/**
 * A transparent container leaves only the tertiary-colored foreground visible.
 */
@PublishedApi
internal val tertiary: ButtonStyle
    @Composable
    get() = primary.copy(
        containerColor = Color.Transparent,
        foregroundColor = MaterialTheme.colorScheme.tertiary
    )

/**
 * The fallback entry is the primary style itself.
 */
@PublishedApi
internal val buttonStyles: ButtonStyles
    @Composable
    get() = ButtonStyles(
        primary = primary,
        secondary = secondary,
        tertiary = tertiary,
        fallback = primary,
    )
