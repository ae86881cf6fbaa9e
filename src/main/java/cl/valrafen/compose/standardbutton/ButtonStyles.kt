/*
 * Groups one ButtonStyle per button role, plus a fallback style.
 */
package cl.valrafen.compose.standardbutton

data class ButtonStyles(
    val primary: ButtonStyle,
    val secondary: ButtonStyle,
    val tertiary: ButtonStyle,
    val fallback: ButtonStyle
)
