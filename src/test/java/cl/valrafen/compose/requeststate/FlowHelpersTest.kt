/*
 * Tests the request-state helpers handle, child, unwrap and unwrapNullable on small fixed inputs.
 * As asserted here, handle publishes Loading and then Success or Failure into a MutableStateFlow,
 * and hideLoading skips the Loading step. child maps only Success payloads, while unwrap and
 * unwrapNullable turn non-Success states into a default or null.
 */
package cl.valrafen.compose.requeststate

import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.launch
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.runCurrent
import kotlinx.coroutines.test.runTest
import org.junit.Assert.assertEquals
import org.junit.Test

// Names a state for comparison: Initial and Loading have no equality of their own.
fun RequestState<*>.name() = when (this) {
    is RequestState.Success -> "Success($value)"
    is RequestState.Failure -> "Failure(${exception.message})"
    else -> this::class.simpleName
}

@OptIn(ExperimentalCoroutinesApi::class)
class FlowHelpersTest {
    @Test
    fun handlePublishesLoadingThenResult() = runTest {
        val state = MutableStateFlow<RequestState<Int>>(RequestState.Initial())
        val seen = mutableListOf<String?>()
        // StateFlow conflates values, so a collector on an unconfined dispatcher is needed to
        // record each Loading before it is overwritten.
        backgroundScope.launch(UnconfinedTestDispatcher(testScheduler)) { state.collect { seen += it.name() } }
        state.handle { 1 }
        state.handle { error("boom") }
        // hideLoading skips Loading, so Success(2) directly follows Failure(boom).
        state.handle(hideLoading = true) { 2 }
        // Cancelled while the operation is suspended: no Failure is published.
        launch { state.handle { awaitCancellation() } }.apply { runCurrent(); cancel() }
        runCurrent()
        // Trace: 1 gives Loading, Success(1); "boom" gives Loading, Failure(boom); the hidden run
        // adds only Success(2); the cancelled run leaves its Loading as the last state.
        assertEquals(listOf("Initial", "Loading", "Success(1)", "Loading", "Failure(boom)", "Success(2)", "Loading"), seen)
    }

    @Test
    fun childAndUnwrapKeepOnlySuccessPayloads() = runTest {
        val states = flowOf<RequestState<Int>>(
            RequestState.Initial(), RequestState.Loading(), RequestState.Failure(Exception("e")), RequestState.Success(2)
        )
        // Only the Success payload is doubled, 2 to 4; Initial, Loading and Failure pass through
        // unchanged.
        assertEquals(
            listOf("Initial", "Loading", "Failure(e)", "Success(4)"),
            states.child { it * 2 }.toList().map { it.name() }
        )
        // Every non-Success state, Failure included, becomes the default 0.
        assertEquals(listOf(0, 0, 0, 2), states.unwrap(0).toList())
        // Same mapping, with null instead of a default.
        assertEquals(listOf(null, null, null, 2), states.unwrapNullable().toList())
    }
}
