/*
 * Runs a single suspend operation for each upstream value and emits one state for it: Success with
 * the result, or Failure with the thrown exception; the block is the per-value hook of
 * AbstractRequestStateFlow.
 */
package cl.valrafen.compose.requeststate.internal

import cl.valrafen.compose.requeststate.RequestState
import cl.valrafen.compose.requeststate.RequestStateConfig
import cl.valrafen.compose.requeststate.RetryToken
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class SingleRequestStateFlow<U, T>(
    override val upstream: Flow<U>,
    private val operation: suspend (U) -> T,
    override val config: RequestStateConfig,
    override val token: RetryToken = RetryToken(),
) : AbstractRequestStateFlow<U, T>() {
    override val block: suspend (FlowCollector<RequestState<T>>, U) -> Unit =
        { collector, value ->
            val state: RequestState<T> = try {
                RequestState.Success(operation(value))
            } catch (e: Exception) {
                // Rethrows if this coroutine was cancelled, so cancellation propagates instead of
                // being reported as Failure.
                currentCoroutineContext().ensureActive()
                RequestState.Failure(e)
            }
            collector.emit(state)
        }
}
