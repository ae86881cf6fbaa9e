/*
 * Renders StandardButton under a compose test rule and checks it through measured bounds, captured
 * pixels and clicks. One test provides styles through LocalButtonStyle and checks that each type
 * picks its own style and the gap between content equals iconPadding. The same test checks that a
 * click reaches onClick. The other test provides no styles and expects the theme's tertiary colour
 * in the button's centre.
 */
package cl.valrafen.compose.standardbutton

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.toPixelMap
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.test.assertWidthIsEqualTo
import androidx.compose.ui.test.captureToImage
import androidx.compose.ui.test.getBoundsInRoot
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performClick
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test

class StandardButtonTest {
    @get:Rule
    val rule = createComposeRule()

    /**
     * Styles differ only in minimum width, so a button's measured width shows which style it got.
     * Zero content padding keeps the 26.dp of content (two 10.dp boxes plus the 6.dp gap) under
     * every minimum.
     */
    private fun sized(width: Int) = ButtonStyle(
        shape = RectangleShape,
        containerColor = Color.Blue,
        foregroundColor = Color.White,
        contentPadding = PaddingValues(0.dp),
        iconPadding = 6.dp,
        borderStroke = null,
        minimumDimensions = DpSize(width.dp, 50.dp)
    )

    @Test
    fun providedStylesPickedByTypeWithIconPaddingAndClick() {
        var clicks = 0
        rule.setContent {
            // The styles are passed in primary, secondary, tertiary, fallback order, giving
            // minimum widths of 100 to 130.
            CompositionLocalProvider(LocalButtonStyle provides ButtonStyles(sized(100), sized(110), sized(120), sized(130))) {
                Column {
                    (ButtonType.entries + null).forEach { type ->
                        StandardButton({ clicks++ }, Modifier.testTag("$type"), type) {
                            Box(Modifier.size(10.dp).testTag("icon $type"))
                            Box(Modifier.size(10.dp).testTag("label $type"))
                        }
                    }
                }
            }
        }
        // A null type formats as "null", which is the untyped button's tag.
        listOf("PRIMARY" to 100, "SECONDARY" to 110, "TERTIARY" to 120, "null" to 130).forEach { (tag, width) ->
            rule.onNodeWithTag(tag).assertWidthIsEqualTo(width.dp)
        }
        // The button merges its children into its own semantics node, so the children are only
        // found in the unmerged tree.
        val icon = rule.onNodeWithTag("icon PRIMARY", useUnmergedTree = true).getBoundsInRoot()
        // label.left minus icon.right is the Row gap and must equal iconPadding, 6.dp.
        assertEquals(6.dp, rule.onNodeWithTag("label PRIMARY", useUnmergedTree = true).getBoundsInRoot().left - icon.right)
        // All buttons share one counter, so exactly one increment shows this click reached
        // onClick.
        rule.onNodeWithTag("SECONDARY").performClick()
        assertEquals(1, clicks)
    }

    @Test
    fun themeFallbackWithoutProvidedStyles() {
        // Captured during composition so the assertion uses the same theme's colour.
        var tertiary = Color.Unspecified
        rule.setContent {
            MaterialTheme {
                tertiary = MaterialTheme.colorScheme.tertiary
                StandardButton({}, Modifier.testTag("button")) { Box(Modifier.size(10.dp)) }
            }
        }
        val pixels = rule.onNodeWithTag("button").captureToImage().toPixelMap()
        // The centre pixel lies away from the rounded corners and inside the 10.dp box, which
        // draws nothing, so it shows the container colour.
        assertEquals(tertiary, pixels[pixels.width / 2, pixels.height / 2])
    }
}
