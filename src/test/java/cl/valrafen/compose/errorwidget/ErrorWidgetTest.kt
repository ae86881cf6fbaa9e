/*
 * Checks ErrorWidget's texts under a compose test rule. One test covers which message wins when a
 * config generic message, an explicit message and an exception compete, and that no Retry button
 * appears without a callback. The other covers that the title and button text come from
 * LocalErrorWidgetConfig and that the callback runs.
 */
package cl.valrafen.compose.errorwidget

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test

class ErrorWidgetTest {
    @get:Rule
    val rule = createComposeRule()

    @Test
    fun messageOrderGenericThenExplicitThenException() {
        rule.setContent {
            Column {
                // The config's generic message wins over both the explicit message and the
                // exception text.
                CompositionLocalProvider(LocalErrorWidgetConfig provides ErrorWidgetConfig(genericMessage = "generic")) {
                    ErrorWidget(Exception("exception 1"), "message 1")
                }
                ErrorWidget(Exception("exception 2"), "message 2")
                ErrorWidget(Exception("exception 3"))
                ErrorWidget(null)
            }
        }
        // Outside the provider, an explicit message beats the exception text, and the exception
        // text shows when no message is passed.
        listOf("generic", "message 2", "exception 3").forEach { rule.onNodeWithText(it).assertExists() }
        listOf("message 1", "exception 1", "exception 2").forEach { rule.onNodeWithText(it).assertDoesNotExist() }
        // All four widgets show the default title, including the one inside the provider, which
        // overrides only the generic message.
        rule.onAllNodesWithText("Something went wrong").assertCountEquals(4)
        // No widget here has a retry callback, so none draws a button.
        rule.onAllNodesWithText("Retry").assertCountEquals(0)
    }

    @Test
    fun retryButtonUsesConfiguredTextsAndCallsRetry() {
        var retries = 0
        rule.setContent {
            CompositionLocalProvider(
                LocalErrorWidgetConfig provides ErrorWidgetConfig(errorTitle = "Oops", retryButtonText = "Again")
            ) {
                ErrorWidget(null, retry = { retries++ })
            }
        }
        rule.onNodeWithText("Oops").assertExists()
        rule.onNodeWithText("Again").performClick()
        // One click must call retry exactly once.
        assertEquals(1, retries)
    }
}
