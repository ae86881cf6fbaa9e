/*
 * A request's states: idle, running, failed with its throwable, or succeeded with its value.
 */
package cl.valrafen.compose.requeststate

sealed class RequestState<T> {
    class Initial<T> : RequestState<T>()
    class Loading<T> : RequestState<T>()
    data class Failure<T>(val exception: Throwable) : RequestState<T>()
    data class Success<T>(val value: T) : RequestState<T>()
}
