/*
 * Runs requests into RequestState flows and reshapes them: handle publishes Loading, then Success
 * or Failure; child maps only Success payloads, rebuilding other states for the new type; unwrap
 * and unwrapNullable turn any non-Success state into the given default.
 */
package cl.valrafen.compose.requeststate

import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map

suspend fun <T> MutableStateFlow<RequestState<T>>.handle(
    hideLoading: Boolean = false,
    operation: suspend () -> T
) {
    // With hideLoading true, the previous value stays visible until the result replaces it.
    if (!hideLoading) value = RequestState.Loading()
    val state: RequestState<T> = try {
        RequestState.Success(operation())
    } catch (e: Exception) {
        currentCoroutineContext().ensureActive()
        RequestState.Failure(e)
    }
    value = state
}

fun <T, O> Flow<out RequestState<T>>.child(
    transform: (T) -> O,
): Flow<RequestState<O>> {
    return map {
        when (it) {
            is RequestState.Initial -> RequestState.Initial<O>()
            is RequestState.Loading -> RequestState.Loading<O>()
            is RequestState.Failure -> RequestState.Failure<O>(it.exception)
            is RequestState.Success -> RequestState.Success<O>(transform(it.value))
        }
    }
}

/**
 * Initial, Loading and Failure all emit default, so the output cannot tell an error from absent
 * data.
 */
fun <T> Flow<out RequestState<T>>.unwrap(default: T): Flow<T> = map {
    if (it is RequestState.Success) {
        it.value
    } else {
        default
    }
}

fun <T> Flow<out RequestState<T>>.unwrapNullable(default: T? = null): Flow<T?> = map {
    if (it is RequestState.Success) {
        it.value
    } else {
        default
    }
}
