package cl.valrafen.compose.requeststate

/**
 * The defaults run the operation at once for each upstream value and show Loading before every run.
 */
data class RequestStateConfig(
    val waitUntilRetry: Boolean = false,
    val showLoadingOnRetry: Boolean = true,
    val showLoadingOnEmission: Boolean = true
)
