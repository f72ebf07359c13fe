/*
 * Shows a BackBar titled "Sound" through the composer, or calls Q() when the guard below holds.
 */
package com.dranevia.social.ui.u2

import Q0.m_2
import Q0.q_2
import com.dranevia.social.ui.common.BackBar

internal object U2SocialPagesLambda1 : Function2<m_2?, Int, Unit> {
    override fun invoke(
        `$composer`: m_2?,
        `$changed`: Int,
    ) {
        // $changed = 6 masks to 2, so D() on the cast composer chooses the branch.
        if ((`$changed` and 3) == 2 && (`$composer` as q_2).D()) (`$composer` as q_2).Q()
        else BackBar("Sound", null, null, `$composer`, 0b110, 6)
    }
}
