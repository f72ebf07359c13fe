/*
 * Holds the fixed labels and prompts for sharing a file, choosing who sees it and deleting it,
 * each stored once as a lambda wrapped by a_2 with an integer key and false. Values with a q0_2
 * receiver fit q0_2-scoped slots, while the plain ones fit slots with no receiver. The types keep
 * one kind from standing in for the other.
 */
package com.dranevia.social.ui.u4fixes.report

import androidx.compose.runtime.Composable
import M0.g6
import Y0.a_2
import t0.q0_2

/** Holder for lambdas */
internal object `ComposableSingletons$LockboxKt` {

    internal val lambda_1: @Composable q0_2.() -> Unit = a_2(
        -248982858,
        @Composable { it: q0_2 ->
            g6.b("Share")
        },
        false
    )

    internal val lambda_2: @Composable q0_2.() -> Unit = a_2(
        -513630348,
        @Composable { it: q0_2 ->
            g6.b("Cancel")
        },
        false
    )

    internal val lambda_3: @Composable () -> Unit = a_2(
        1994351311,
        @Composable {
            g6.b("Who can see it?")
        },
        false
    )

    internal val lambda_4: @Composable () -> Unit = a_2(
        -446875490,
        @Composable {
            g6.b("Title (optional)")
        },
        false
    )

    internal val lambda_5: @Composable () -> Unit = a_2(
        63095879,
        @Composable {
            g6.b("Search people to add")
        },
        false
    )

    internal val lambda_6: @Composable q0_2.() -> Unit = a_2(
        -646171553,
        @Composable { it: q0_2 ->
            g6.b("Remove")
        },
        false
    )

    internal val lambda_7: @Composable q0_2.() -> Unit = a_2(
        2036391152,
        @Composable { it: q0_2 ->
            g6.b("Delete")
        },
        false
    )

    /**
     * Same text as lambda_2 but kept as a separate value with its own key.
     */
    internal val lambda_8: @Composable q0_2.() -> Unit = a_2(
        314388466,
        @Composable { it: q0_2 ->
            g6.b("Cancel")
        },
        false
    )

    internal val lambda_9: @Composable () -> Unit = a_2(
        -1433261065,
        @Composable {
            g6.b("Delete this file?")
        },
        false
    )

    internal val lambda_10: @Composable () -> Unit = a_2(
        -146778760,
        @Composable {
            g6.b("It disappears for everyone you shared it with.")
        },
        false
    )
}
