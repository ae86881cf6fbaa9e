/*
 * Runs a flow-returning operation for each upstream value and forwards every element it yields as
 * Success, ending with one Failure if that flow throws; the block defined here is what
 * AbstractRequestStateFlow receives per value.
 */
package cl.valrafen.compose.requeststate.internal

import cl.valrafen.compose.requeststate.RequestState
import cl.valrafen.compose.requeststate.RequestStateConfig
import cl.valrafen.compose.requeststate.RetryToken
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.mapLatest

internal class FlatRequestStateFlow<U, T>(
    override val upstream: Flow<U>,
    private val operation: suspend (U) -> Flow<T>,
    override val config: RequestStateConfig,
    override val token: RetryToken = RetryToken(),
) : AbstractRequestStateFlow<U, T>() {
    override val block: suspend (FlowCollector<RequestState<T>>, U) -> Unit =
        { collector, value ->
            collector.emitAll(
                operation(value)
                    .mapLatest {
                        RequestState.Success(it)
                    }
                    .catch {
                        // Emits on the outer collector, so the Failure follows any Success already
                        // sent, and the flow then completes.
                        collector.emit(RequestState.Failure(it))
                    }
            )
        }
}
