/*
 * Defines the error widget's display strings, which reach composables through a static composition
 * local that defaults to these values.
 */
package cl.valrafen.compose.errorwidget

import androidx.compose.runtime.staticCompositionLocalOf

data class ErrorWidgetConfig(
    val errorTitle: String = "Something went wrong",
    val retryButtonText: String = "Retry",
    val genericMessage: String? = null
)

val LocalErrorWidgetConfig = staticCompositionLocalOf { ErrorWidgetConfig() }
