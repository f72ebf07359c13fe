/*
 * Shows a BackBar titled "Ripple Backs" through the composer, or calls Q() when the guard below
 * holds.
 */
package com.dranevia.social.ui.u2

import Q0.m_2
import Q0.q_2
import com.dranevia.social.ui.common.BackBar

internal object U2SocialPagesLambda14 : Function2<m_2?, Int, Unit> {
    override fun invoke(
        `$composer`: m_2?,
        `$changed`: Int,
    ) {
        // Low two bits other than 2 go straight to BackBar without touching D().
        if ((`$changed` and 3) == 2 && (`$composer` as q_2).D()) (`$composer` as q_2).Q()
        else BackBar("Ripple Backs", null, null, `$composer`, 0b110, 6)
    }
}
