/*
 * Emits one layout node built from a modifier, a measure policy and the composer's current locals,
 * with a single M0.K3_2.b child inside it, and ignores its first argument. The node's properties
 * are set in a fixed order before the child is emitted, and q(true) is called last.
 */
package com.dranevia.social.ui.u2

import com.dranevia.social.ui.home.ComposeNodeUpdater

/**
 * List item showing a progress indicator in a full-width, padded box.
 */
internal val AskItem: Function3<androidx.compose.foundation.lazy.a_2, Q0.m_2, Int, Unit> =
        ComposableLambda@ { _, composer, changed ->
            if ((changed and 0x11) == 16) {
                val composerImpl = composer as Q0.q_2
                if (composerImpl.D()) {
                    composerImpl.Q()
                    return@ComposableLambda
                }
            }
            val modifier = androidx.compose.foundation.layout.a_2.l(
                androidx.compose.foundation.layout.c_2.e(c1.n_2.b, 1.0f), 24f)
            val measurePolicy = t0.q_2.e(c1.b_2.g0, false)
            val composerImpl = composer as Q0.q_2
            // keyHash is read before a0() and compared with M() further down; when they match on a
            // pass where O is false, the update call is skipped.
            val keyHash = composerImpl.P
            val localMap = composerImpl.n()
            val materializedModifier = c1.a_2.d(composer, modifier)
            val constructor = A1.k_2.b
            // Start the layout node, creating it when inserting or reusing it otherwise
            composerImpl.a0()
            if (composerImpl.O) {
                composerImpl.m(constructor)
            } else {
                composerImpl.j0()
            }
            Q0.d_2.d0(A1.k_2.f, composer, measurePolicy)
            Q0.d_2.d0(A1.k_2.e, composer, localMap)
            val setKeyHash = A1.k_2.g
            if (composerImpl.O || composerImpl.M() != keyHash) {
                ComposeNodeUpdater.updateKeyHash(keyHash, composerImpl, keyHash, setKeyHash)
            }
            Q0.d_2.d0(A1.k_2.d, composer, materializedModifier)
            M0.K3_2.b(null, 0L, 0.0f, 0L, 0, composer, 0, 31)
            // q(true) comes after the child call and pairs with the a0() at the top.
            composerImpl.q(true)
        }
