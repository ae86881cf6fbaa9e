package cl.valrafen.compose.errorwidget

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

object `ComposableSingletons$WidgetKt` {
    // Content of the retry button: the configured retry label in the labelMedium style.
    @Suppress("UNCHECKED_CAST")
    internal val `lambda$-625026201`: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(
        -625026201,
        false,
        @Composable fun RowScope.() {
            Text(
                text = LocalErrorWidgetConfig.current.retryButtonText,
                style = MaterialTheme.typography.labelMedium
            )
        }
    ) as Function3<RowScope, Composer, Int, Unit>

}
