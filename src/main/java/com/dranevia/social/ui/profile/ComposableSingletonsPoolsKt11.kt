/*
 * Sets up one node through composerImpl from a measure policy, the n() map and a modifier, then
 * calls BarsKt.SkeletonPost twice. a0 before the setup and q(true) after the posts bracket all of
 * it.
 */
package com.dranevia.social.ui.profile

import A1.G0
import Q0.m0_2
import com.dranevia.social.ui.common.BarsKt
import com.dranevia.social.ui.home.ComposeNodeHelper

object ComposableSingletonsPoolsKt11 : (androidx.compose.foundation.lazy.a_2, Q0.m_2, Int) -> Unit {
    override fun invoke(lazyItemScope: androidx.compose.foundation.lazy.a_2, composer: Q0.m_2, changed: Int) {
        // Skip when nothing changed and the composer allows skipping
        if ((changed and 0x11) == 16) {
            val composerImpl = composer as Q0.q_2
            if (composerImpl.D()) {
                composerImpl.Q()
                return
            }
        }
        // Column layout node holding two skeleton posts
        val modifier = c1.n_2.b
        val measurePolicy: t0.y_2 = t0.x_2.a(t0.l_2.c, c1.b_2.o0, composer, 0)
        val composerImpl = composer as Q0.q_2
        // keyHash is read from P before a0 runs and compared against M() after the node is set up.
        val keyHash = composerImpl.P
        val localMap: m0_2 = composerImpl.n()
        val materializedModifier: c1.q_2 = c1.a_2.d(composer, modifier)
        val nodeFactory: A1.j = A1.k_2.b
        val applier: G0 = composerImpl.a
        composerImpl.a0()
        // O picks the path: when true the node factory goes to m, otherwise j0 is called.
        if (composerImpl.O) {
            composerImpl.m(nodeFactory)
        } else {
            composerImpl.j0()
        }
        Q0.d_2.d0(A1.k_2.f, composer, measurePolicy)
        Q0.d_2.d0(A1.k_2.e, composer, localMap)
        val keyHashSetter: A1.i_2 = A1.k_2.g
        // updateKeyHash runs when O is true or M() returns something other than keyHash, such as
        // stored 5 against keyHash 7; an equal value skips it.
        if (composerImpl.O || composerImpl.M() != keyHash) {
            ComposeNodeHelper.updateKeyHash(keyHash, composerImpl, keyHash, keyHashSetter)
        }
        Q0.d_2.d0(A1.k_2.d, composer, materializedModifier)
        BarsKt.SkeletonPost(null, composer, 0, 1)
        BarsKt.SkeletonPost(null, composer, 0, 1)
        composerImpl.q(true)
    }
}
