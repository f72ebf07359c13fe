/*
 * Fills a lazy list item with an EmptyState reading "No comments yet" and "Start the
 * conversation.", or calls Q() when the guard holds.
 */
package com.dranevia.social.ui.u2

import Q0.m_2
import Q0.q_2
import androidx.compose.foundation.lazy.LazyItemScope
import com.dranevia.social.ui.common.EmptyState

internal object U2SocialBulletinsLambda6 : Function3<LazyItemScope, m_2?, Int, Unit> {
    override fun invoke(`$this$item`: LazyItemScope, `$composer`: m_2?, `$changed`: Int) {
        // The mask needs bit 4 set and bit 0 clear. $changed = 16 reaches D(), while 17 masks to
        // 17 and goes straight to EmptyState.
        if ((`$changed` and 0b10001) == 0b10000 && (`$composer` as q_2).D()) (`$composer` as q_2).Q()
        else EmptyState("No comments yet", "Start the conversation.", null, null, `$composer`, 0b00110110, 12)
    }
}
