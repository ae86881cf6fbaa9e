/*
 * Turns each upstream value into a stream of RequestState by running block on it, and runs block
 * again whenever the retry token fires. Two nested transformLatest stages mean a new upstream
 * value cancels all work for the previous one, and a new trigger cancels any block still running.
 * retry only forwards to the token, so reruns happen only inside an active collect.
 */
package cl.valrafen.compose.requeststate.internal

import cl.valrafen.compose.requeststate.RequestState
import cl.valrafen.compose.requeststate.RequestStateConfig
import cl.valrafen.compose.requeststate.RequestStateFlow
import cl.valrafen.compose.requeststate.RetryToken
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.transformLatest

internal abstract class AbstractRequestStateFlow<U, T> : RequestStateFlow<T> {
    protected abstract val config: RequestStateConfig
    protected abstract val upstream: Flow<U>
    protected abstract val token: RetryToken
    protected abstract val block: suspend FlowCollector<RequestState<T>>.(U) -> Unit

    override suspend fun retry() {
        token.retry()
    }

    override suspend fun collect(collector: FlowCollector<RequestState<T>>) {
        upstream
            .transformLatest { up ->
                // With waitUntilRetry, nothing runs for a new value until the token triggers a retry
                val triggers = merge(
                    if (config.waitUntilRetry) flowOf<TriggerSource>() else flowOf(TriggerSource.EMISSION),
                    token.trigger,
                )
                // The inner catch turns a failing block into Failure while this trigger flow keeps
                // listening, so a later retry can run block again.
                emitAll(
                    triggers.transformLatest { triggerSource ->
                        emitAll(
                            flow {
                                // Loading is emitted only for a trigger whose config flag is set;
                                // with only showLoadingOnRetry set, the first run emits no
                                // Loading.
                                if ((triggerSource == TriggerSource.RETRY && config.showLoadingOnRetry) ||
                                    (triggerSource == TriggerSource.EMISSION && config.showLoadingOnEmission)
                                ) {
                                    emit(RequestState.Loading())
                                }

                                block(up)
                            }
                                .catch {
                                    emit(RequestState.Failure(it))
                                }
                        )
                    }
                )
            }
            .catch {
                // An upstream error ends the whole flow after one Failure, unlike block errors
                // caught above.
                emit(RequestState.Failure(it))
            }
            .collect(collector)
    }
}
