/*
 * Tests singleRequestStateFlow and flatRequestStateFlow on runTest's virtual-time scheduler. The
 * cases cover one state per upstream value, exceptions turned into Failure, retry rerunning the
 * operation, and waitUntilRetry holding back runs until its token fires. A last case checks that a
 * flat flow emits each inner item before the inner flow's error. State names come from the name()
 * helper in the same package.
 */
package cl.valrafen.compose.requeststate

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.launch
import kotlinx.coroutines.test.TestScope
import kotlinx.coroutines.test.runCurrent
import kotlinx.coroutines.test.runTest
import org.junit.Assert.assertEquals
import org.junit.Test

class RequestStateFlowTest {
    /**
     * Collects in backgroundScope, which runTest cancels at the end, then runs pending tasks so
     * the first states are already recorded when this returns.
     */
    private fun TestScope.collected(states: RequestStateFlow<*>) = mutableListOf<String?>().also { seen ->
        backgroundScope.launch { states.collect { seen += it.name() } }
        runCurrent()
    }

    @Test
    fun singleFlowGivesAStatePerUpstreamValue() = runTest {
        val upstream = flow { emit(2); delay(10); emit(0) }
        val states = upstream.singleRequestStateFlow(RequestStateConfig(showLoadingOnEmission = false)) { 10 / it }
        // 10 / 2 gives Success(5); 10 / 0 throws ArithmeticException, which shows as Failure(/ by
        // zero); with showLoadingOnEmission off, no Loading comes before either.
        assertEquals(listOf("Success(5)", "Failure(/ by zero)"), states.take(2).toList().map { it.name() })
    }

    @Test
    fun retryRunsTheOperationAgain() = runTest {
        var calls = 0
        // calls++ yields the old count, so only the first run throws.
        val states = flowOf("x").singleRequestStateFlow { if (calls++ == 0) error("down") else "up" }
        val seen = collected(states)
        states.retry()
        runCurrent()
        assertEquals(listOf("Loading", "Failure(down)", "Loading", "Success(up)"), seen)
    }

    @Test
    fun waitUntilRetryRunsNothingBeforeRetry() = runTest {
        val token = RetryToken()
        val config = RequestStateConfig(waitUntilRetry = true, showLoadingOnRetry = false)
        val states = flowOf(3).singleRequestStateFlow(config, token) { it + 1 }
        val seen = collected(states)
        // Even the upstream value 3 runs nothing until the token fires.
        assertEquals(listOf<String>(), seen)
        token.retry()
        runCurrent()
        // 3 + 1 yields Success(4), with no Loading because showLoadingOnRetry is off.
        assertEquals(listOf("Success(4)"), seen)
    }

    @Test
    fun flatFlowEmitsEachItemThenItsError() = runTest {
        // The delay separates the two items from the error that ends the inner flow; take(4) then
        // stops collection at the Failure.
        val states = flowOf(2).flatRequestStateFlow { n -> flow { emit(n); emit(n * 2); delay(10); error("cut") } }
        assertEquals(
            listOf("Loading", "Success(2)", "Success(4)", "Failure(cut)"),
            states.take(4).toList().map { it.name() }
        )
    }
}
