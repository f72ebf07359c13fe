/*
 * Keeps two fixed text pieces for the report sheet, a details field prompt and a label for seeing
 * one's reports, each made once through a_2 and reused.
 */
package com.dranevia.social.ui.u4fixes.report

import androidx.compose.runtime.Composable
import M0.g6
import Y0.a_2
import t0.q0_2

/** Holder for lambdas */
internal object `ComposableSingletons$ReportSheetKt` {

    internal val lambda_1: @Composable () -> Unit = a_2(
        -177793780,
        @Composable {
            g6.b("Add details (optional)")
        },
        false
    )

    internal val lambda_2: @Composable q0_2.() -> Unit = a_2(
        180682800,
        @Composable { it: q0_2 ->
            g6.b("See your reports")
        },
        false
    )
}
