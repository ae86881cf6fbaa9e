/*
 * Two causes for a run: a retry request or an upstream emission.
 */
package cl.valrafen.compose.requeststate.internal

internal enum class TriggerSource {
    RETRY, EMISSION
}
