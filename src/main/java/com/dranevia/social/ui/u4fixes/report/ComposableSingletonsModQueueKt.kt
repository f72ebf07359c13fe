/*
 * Provides the fixed pieces of the report queue screen: an empty-list message, three icon-and-text
 * items, and several dialog labels. Each piece is stored once as a lambda wrapped by a_2. None of
 * them read outside state, so the same instances serve every use.
 */
package com.dranevia.social.ui.u4fixes.report

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.dranevia.social.ui.common.EmptyState
import M0.g6
import M0.t2_2
import Y0.a_2
import t0.q0_2
import z.c_2

/** Holder for lambdas */
internal object `ComposableSingletons$ModQueueKt` {

    internal val lambda_1: @Composable q0_2.() -> Unit = a_2(
        -452466634,
        @Composable { scope: q0_2 ->
        },
        false
    )

    /**
     * The LazyItemScope receiver lets this be placed as an item of a lazy list. It shows
     * EmptyState with a short title and a longer explanation.
     */
    internal val lambda_2: @Composable LazyItemScope.() -> Unit = a_2(
        -1167252125,
        @Composable { scope: LazyItemScope ->
            EmptyState(
                "No reports yet",
                "When you report something, you can follow what happens to it here."
            )
        },
        false
    )

    internal val lambda_3: @Composable () -> Unit = a_2(
        407145066,
        @Composable {
            // The icon comes from a.a_2.y() each time this runs rather than being stored in the
            // object. lambda_4 and lambda_5 follow the same pattern with other icon sources.
            t2_2.a(a.a_2.y(), "Refresh")
        },
        false
    )

    internal val lambda_4: @Composable () -> Unit = a_2(
        -931237087,
        @Composable {
            t2_2.a(a.a_2.p(), "Moderation log")
        },
        false
    )

    internal val lambda_5: @Composable () -> Unit = a_2(
        -749503838,
        @Composable {
            t2_2.a(c_2.r(), "Auto-hide settings")
        },
        false
    )

    internal val lambda_6: @Composable q0_2.() -> Unit = a_2(
        1399930344,
        @Composable { it: q0_2 ->
            g6.b("Cancel")
        },
        false
    )

    internal val lambda_7: @Composable () -> Unit = a_2(
        1856476690,
        @Composable {
            g6.b("Auto-hide")
        },
        false
    )

    internal val lambda_8: @Composable q0_2.() -> Unit = a_2(
        1946145976,
        @Composable { it: q0_2 ->
            g6.b("Close")
        },
        false
    )

    internal val lambda_9: @Composable q0_2.() -> Unit = a_2(
        232681473,
        @Composable { it: q0_2 ->
            g6.b("Cancel")
        },
        false
    )
}
