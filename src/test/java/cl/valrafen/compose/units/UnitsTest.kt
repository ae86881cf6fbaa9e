/*
 * Checks that rdp and rsp scale by LocalBaseDp and LocalBaseSp, and that px divides by
 * LocalDensity, for Double, Float and Int receivers.
 */
package cl.valrafen.compose.units

import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test

class UnitsTest {
    @get:Rule
    val rule = createComposeRule()

    @Test
    fun unitsFollowTheirLocals() {
        var values = listOf<Any>()
        rule.setContent {
            CompositionLocalProvider(LocalBaseDp provides 10.dp, LocalBaseSp provides 20.sp, LocalDensity provides Density(2f)) {
                values = listOf(1.5.rdp, 0.5f.rdp, 2.rdp, 1.5.rsp, 0.5f.rsp, 2.rsp, 10.0.px, 10f.px, 10.px)
            }
        }
        // Lets composition finish so values holds the computed list.
        rule.waitForIdle()
        // For example, 1.5.rdp = 1.5 × 10.dp = 15.dp, 2.rsp = 2 × 20.sp = 40.sp, and 10.px = 10 ÷
        // 2 = 5.dp.
        assertEquals(listOf(15.dp, 5.dp, 20.dp, 30.sp, 10.sp, 40.sp, 5.dp, 5.dp, 5.dp), values)
    }
}
