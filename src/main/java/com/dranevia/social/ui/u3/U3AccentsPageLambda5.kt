/*
 * Shows one T3_2.k element whose click handler calls U3AccentsPageSetPicking(picking, null),
 * paired with ComposableSingletonsU3HubKt.lambda_16.
 */
package com.dranevia.social.ui.u3

import M0.T3_2
import Q0.b0_2
import Q0.l_2
import Q0.m_2
import Q0.q_2

internal class U3AccentsPageLambda5(private val picking: b0_2<String?>) : (m_2, Int) -> Unit {

    override fun invoke(composer: m_2, changed: Int) {
        val impl = composer as q_2
        // When D() returns true and the low two bits equal 2, Q() runs and nothing else does.
        if ((changed and 3) == 2 && impl.D()) {
            impl.Q()
            return
        }
        impl.W(-1603083676)
        var onClick = impl.M()
        // The handler is built and handed to g0 only when M() returns l_2.a; after that the stored
        // one is reused.
        if (onClick === l_2.a) {
            onClick = {
                U3AccentsPageSetPicking(picking, null)
            }
            impl.g0(onClick)
        }
        impl.q(false)
        T3_2.k(
            onClick as () -> Unit, null, false, null, null, null, null, null, null,
            ComposableSingletonsU3HubKt.lambda_16, impl, 805306374, 510
        )
    }

}
