/*
 * Drives w3_2.b with the value that Feedback$lambda$73 returns for text. Each edit goes back
 * through Feedback$lambda$74 after X5.q_2.Q0 is applied to it with 500, and the shared lambda_11
 * content is passed along.
 */
package com.dranevia.social.ui.u3social

import M0.w3_2
import Q0.b0_2
import Q0.l_2
import Q0.m_2
import Q0.q_2

internal class FeedbackTextField(
    private val text: b0_2,
) : Function2<m_2, Int, Unit> {
    override fun invoke(composer: m_2, changed: Int) {
        val impl = composer as q_2
        // Nothing changed and the composer may skip: jump to the end of the group
        if (changed and 3 == 2 && impl.D()) {
            impl.Q()
            return
        }
        // This value is fetched again on every pass that is not skipped.
        val value = U3BetaHubKt.`Feedback$lambda$73`(text)
        impl.W(-266792972)
        var onValueChange = impl.M()
        // The change callback is created only when M() returns l_2.a, then handed to g0. It always
        // writes to the same text.
        if (onValueChange === l_2.a) {
            // Feedback text is limited to 500 characters
            onValueChange = { it: String -> U3BetaHubKt.`Feedback$lambda$74`(text, X5.q_2.Q0(500, it)) }
            impl.g0(onValueChange)
        }
        impl.q(false)
        @Suppress("UNCHECKED_CAST")
        w3_2.b(
            value, onValueChange as (String) -> Unit, null, false, false, null, null,
            `ComposableSingletons$U3BetaHubKt`.INSTANCE.`getLambda_11$app_release`(), null, null, null, null, null,
            false, null, null, null, false, 0, 3, null, null, null, impl, 12582960, 805306368, 0, 7864188,
        )
    }
}
