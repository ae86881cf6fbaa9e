/*
 * Lists three button roles, matching ButtonStyles' primary, secondary and tertiary fields.
 */
package cl.valrafen.compose.standardbutton

enum class ButtonType {
    PRIMARY, SECONDARY, TERTIARY
}
