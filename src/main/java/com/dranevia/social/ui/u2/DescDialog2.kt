/*
 * Sets up a node through A1.k_2 with a measure policy, composition locals, key hash and modifier,
 * then fills it with up to two T3_2.k calls. A clear action that calls onSave(null) is added only
 * when original is non-null. The onDismiss action is always added. Each call takes its content
 * from a separate ComposableSingletons lambda.
 */
package com.dranevia.social.ui.u2

import M0.T3_2
import com.dranevia.social.ui.home.HomeHelpers

internal class DescDialog2(
    private val original: String?,
    private val onSave: (String?) -> Unit,
    private val onDismiss: () -> Unit,
) : Function2<Q0.m_2?, Int, Unit> {
    override fun invoke(composer: Q0.m_2?, changed: Int) {
        val composerImpl = composer as Q0.q_2
        // Skip when nothing changed and the composer allows skipping
        if ((changed and 3) == 2 && composerImpl.D()) {
            composerImpl.Q()
            return
        }
        val original = original
        val onSave = onSave
        val onDismiss = onDismiss
        // Row node holding the dialog buttons
        val modifier = c1.n_2.b
        val measurePolicy = t0.o0_2.b(t0.l_2.a, c1.b_2.l0, composer, 0)
        val keyHash = composerImpl.P
        val locals = composerImpl.n()
        val materialized = c1.a_2.d(composer, modifier)
        val constructor = A1.k_2.b
        // The node is set up through either m(constructor) or j0(), chosen by composerImpl.O,
        // before any of its values are applied.
        composerImpl.a0()
        if (composerImpl.O) {
            composerImpl.m(constructor)
        } else {
            composerImpl.j0()
        }
        // Values are applied in a fixed order: measure policy, then locals, then the key hash when
        // needed, then the materialized modifier.
        Q0.d_2.d0(A1.k_2.f, composer, measurePolicy)
        Q0.d_2.d0(A1.k_2.e, composer, locals)
        val setKeyHash = A1.k_2.g
        // The key hash is written only when O is true or the stored slot differs from keyHash, so
        // an unchanged hash is not written again.
        if (composerImpl.O || composerImpl.M() != keyHash) {
            HomeHelpers.updateCompositeKeyHash(keyHash, composerImpl, keyHash, setKeyHash)
        }
        Q0.d_2.d0(A1.k_2.d, composer, materialized)
        composerImpl.W(2058274931)
        // When original is null there is nothing to clear, so only the dismiss call follows.
        if (original != null) {
            composerImpl.W(2058276238)
            val invalid = composerImpl.g(onSave)
            var cached = composerImpl.M()
            if (invalid || cached == Q0.l_2.a) {
                // Rebuilt only when onSave changes or the slot holds Q0.l_2.a, and it passes null
                // whatever original holds.
                cached = { onSave(null) }
                composerImpl.g0(cached)
            }
            val clearDescription = cached as () -> Unit
            composerImpl.q(false)
            T3_2.k(
                clearDescription,
                null,
                false,
                null,
                null,
                null,
                null,
                null,
                null,
                `ComposableSingletons$U2DevShipyardKt`.INSTANCE.`getLambda_12$app_release`(),
                composer,
                805306368,
                510
            )
        }
        composerImpl.q(false)
        T3_2.k(
            onDismiss,
            null,
            false,
            null,
            null,
            null,
            null,
            null,
            null,
            `ComposableSingletons$U2DevShipyardKt`.INSTANCE.`getLambda_13$app_release`(),
            composer,
            805306368,
            510
        )
        composerImpl.q(true)
    }
}
