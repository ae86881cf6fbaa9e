package cl.valrafen.compose.requeststate

import cl.valrafen.compose.requeststate.internal.TriggerSource
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Shared by request-state flows: [retry] runs each collected flow's operation again for its latest
 * upstream value.
 */
class RetryToken {
    internal val trigger = MutableSharedFlow<TriggerSource>()

    suspend fun retry() {
        trigger.emit(TriggerSource.RETRY)
    }
}
