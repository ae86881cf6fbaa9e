package cl.valrafen.compose.requeststate

import cl.valrafen.compose.requeststate.internal.FlatRequestStateFlow
import cl.valrafen.compose.requeststate.internal.SingleRequestStateFlow
import kotlinx.coroutines.flow.Flow

interface RequestStateFlow<T> : Flow<RequestState<T>> {
    suspend fun retry()
}

/**
 * Runs [operation] for each upstream value, dropping the run of an older value, and emits its result.
 */
fun <U, T> Flow<U>.singleRequestStateFlow(
    config: RequestStateConfig = RequestStateConfig(),
    token: RetryToken = RetryToken(),
    operation: suspend (U) -> T
): RequestStateFlow<T> = SingleRequestStateFlow(this, operation, config, token)

/**
 * Collects the flow that [operation] returns for each upstream value, emitting each of its items.
 */
fun <U, T> Flow<U>.flatRequestStateFlow(
    config: RequestStateConfig = RequestStateConfig(),
    token: RetryToken = RetryToken(),
    operation: suspend (U) -> Flow<T>
): RequestStateFlow<T> = FlatRequestStateFlow(this, operation, config, token)
