/*
 * Passes T3_2.k a click callback that calls Feedback$lambda$63 with note and false, along with the
 * shared lambda_10 content. The callback is built only when M() returns l_2.a, and is then handed
 * to g0.
 */
package com.dranevia.social.ui.u3social

import M0.T3_2
import Q0.b0_2
import Q0.l_2
import Q0.m_2
import Q0.q_2

internal class FeedbackDismissButton(
    private val note: b0_2,
) : Function2<m_2, Int, Unit> {
    override fun invoke(composer: m_2, changed: Int) {
        val impl = composer as q_2
        // Nothing changed and the composer may skip: jump to the end of the group
        if (changed and 3 == 2 && impl.D()) {
            impl.Q()
            return
        }
        impl.W(-266783155)
        var onClick = impl.M()
        if (onClick === l_2.a) {
            onClick = { U3BetaHubKt.`Feedback$lambda$63`(note, false) }
            impl.g0(onClick)
        }
        impl.q(false)
        @Suppress("UNCHECKED_CAST")
        T3_2.k(
            onClick as () -> Unit, null, false, null, null, null, null, null, null,
            `ComposableSingletons$U3BetaHubKt`.INSTANCE.`getLambda_10$app_release`(), impl, 805306374, 510,
        )
    }
}
