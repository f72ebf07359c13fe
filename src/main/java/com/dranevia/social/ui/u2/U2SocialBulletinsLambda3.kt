/*
 * Shows a BackBar titled "Bulletin" through the composer, or calls Q() when the guard below holds.
 */
package com.dranevia.social.ui.u2

import Q0.m_2
import Q0.q_2
import com.dranevia.social.ui.common.BackBar

internal object U2SocialBulletinsLambda3 : Function2<m_2?, Int, Unit> {
    override fun invoke(
        `$composer`: m_2?,
        `$changed`: Int,
    ) {
        // If the low two bits of $changed are not 2, the && stops early, so no cast and no D()
        // call happen.
        if ((`$changed` and 3) == 2 && (`$composer` as q_2).D()) (`$composer` as q_2).Q()
        else BackBar("Bulletin", null, null, `$composer`, 0b110, 6)
    }
}
