/*
 * Shows a desktop window where a text field feeds a name into a request-state flow, and the screen
 * reflects that request's current state. Each edit to the field becomes a new upstream value for
 * the flow. The operation waits, then either returns a greeting or throws. The collected state
 * chooses between the greeting, an error widget with a retry callback, and a loading text. The
 * buttons below write fixed names into the same flow, so they drive the request exactly as typing
 * does.
 */
package cl.valrafen.compose.example

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.window.Window
import androidx.compose.ui.window.application
import cl.valrafen.compose.errorwidget.ErrorWidget
import cl.valrafen.compose.requeststate.RequestState
import cl.valrafen.compose.requeststate.singleRequestStateFlow
import cl.valrafen.compose.standardbutton.ButtonType
import cl.valrafen.compose.standardbutton.StandardButton
import cl.valrafen.compose.units.rdp
import cl.valrafen.compose.units.rsp
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

// Greets the typed name after a short request; an empty name fails and shows the error widget.
fun main() = application {
    Window(onCloseRequest = ::exitApplication, title = "cl.valrafen.compose example") {
        MaterialTheme {
            // remember keeps one flow across recompositions; without it each recomposition would
            // reset the name to "Ada".
            val name = remember { MutableStateFlow("Ada") }
            // The same flow must survive recomposition, because a new instance would restart the
            // request and drop its retry link.
            val greeting = remember {
                name.singleRequestStateFlow { typed ->
                    delay(500)
                    // Whitespace-only input counts as blank too, so "  " fails with this message.
                    require(typed.isNotBlank()) { "The name is empty" }
                    "Hello, $typed!"
                }
            }
            // Initial has no branch of its own, so it shows as "Loading…" until the first state
            // arrives.
            val state by greeting.collectAsState(RequestState.Initial())
            // retry is a suspend function, so the click handler needs this scope to launch it.
            val scope = rememberCoroutineScope()
            Column(Modifier.padding(1.rdp), verticalArrangement = Arrangement.spacedBy(1.rdp)) {
                OutlinedTextField(name.collectAsState().value, { name.value = it }, label = { Text("Name") })
                when (val current = state) {
                    is RequestState.Success -> Text(current.value, fontSize = 1.5.rsp)
                    is RequestState.Failure -> ErrorWidget(current.exception as? Exception, retry = {
                        scope.launch { greeting.retry() }
                    })
                    else -> Text("Loading…")
                }
                Row(horizontalArrangement = Arrangement.spacedBy(0.5.rdp)) {
                    // The PRIMARY button sets the name to "primary", giving "Hello, primary!"
                    // after the delay.
                    ButtonType.entries.forEach { type ->
                        StandardButton({ name.value = type.name.lowercase() }, type = type) { Text(type.name) }
                    }
                    // With no type, this button uses the fallback style; the empty name makes
                    // require throw, so the screen shows the error widget.
                    StandardButton({ name.value = "" }) { Text("Clear") }
                }
            }
        }
    }
}
