/*
 * Implements Function3 over LazyItemScope, so it fits where a lazy-list item lambda is expected.
 * Each call runs TypingRow(composer, 0) unless the flag check diverts it to Q().
 */
package com.dranevia.social.ui.chats

import Q0.m_2
import Q0.q_2
import androidx.compose.foundation.lazy.LazyItemScope

object ComposableSingletonsChatScreenKt16 : Function3<LazyItemScope, m_2?, Int, Unit> {
    override fun invoke(lazyItemScope: LazyItemScope, composer: m_2?, i: Int) {
        if ((i and 17) != 16 || !(composer as q_2).D()) {
            TypingRow(composer, 0)
        } else {
            composer.Q()
        }
    }
}
