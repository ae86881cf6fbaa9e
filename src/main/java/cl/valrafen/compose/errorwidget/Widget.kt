/*
 * Renders a horizontally centered column with an error title, at most one body message and an
 * optional full-width retry button. The title and button label come from LocalErrorWidgetConfig,
 * and so does the body when a generic message is configured.
 */
package cl.valrafen.compose.errorwidget

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import cl.valrafen.compose.standardbutton.StandardButton
import cl.valrafen.compose.units.rdp

@Composable
fun ErrorWidget(
    exception: Exception?,
    message: String? = null,
    retry: (() -> Unit)? = null,
) {
    Column(
        verticalArrangement = Arrangement.spacedBy(0.5.rdp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The title always shows. When no generic message is configured and both message and
        // exception?.message are null, no body text follows it.
        Text(LocalErrorWidgetConfig.current.errorTitle, style = MaterialTheme.typography.titleMedium)
        // A configured generic message takes precedence over the specific message or exception text
        LocalErrorWidgetConfig.current.genericMessage?.let { genericMessage ->
            Text(genericMessage, style = MaterialTheme.typography.bodyMedium)
        } ?: (message ?: exception?.message)?.let { message ->
            Text(message, style = MaterialTheme.typography.bodyMedium)
        }
        // The button appears only when a retry callback is given, so a null retry leaves the
        // widget with no action.
        retry?.let {
            StandardButton(
                { retry() },
                modifier = Modifier.fillMaxWidth()
            ) {
                Text(
                    text = LocalErrorWidgetConfig.current.retryButtonText,
                    style = MaterialTheme.typography.labelMedium
                )
            }
        }
    }
}
