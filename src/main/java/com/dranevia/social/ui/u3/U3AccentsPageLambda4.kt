/*
 * Shows one T3_2.k element whose click handler calls U3AccentsPageSetCustom(custom, true), with
 * ComposableSingletonsU3HubKt.lambda_15 passed after the unused null slots.
 */
package com.dranevia.social.ui.u3

import M0.T3_2
import Q0.b0_2
import Q0.l_2
import Q0.m_2
import Q0.q_2

internal class U3AccentsPageLambda4(private val custom: b0_2<Boolean>) : (m_2, Int) -> Unit {

    override fun invoke(composer: m_2, changed: Int) {
        val impl = composer as q_2
        // When D() returns true and the low two bits equal 2, Q() runs and no handler is built.
        if ((changed and 3) == 2 && impl.D()) {
            impl.Q()
            return
        }
        impl.W(-1603086653)
        var onClick = impl.M()
        // The handler is created and passed to g0 only when M() returns l_2.a, so later calls
        // reuse the stored one.
        if (onClick === l_2.a) {
            onClick = {
                U3AccentsPageSetCustom(custom, true)
            }
            impl.g0(onClick)
        }
        impl.q(false)
        T3_2.k(
            onClick as () -> Unit, null, false, null, null, null, null, null, null,
            ComposableSingletonsU3HubKt.lambda_15, impl, 805306374, 510
        )
    }

}
