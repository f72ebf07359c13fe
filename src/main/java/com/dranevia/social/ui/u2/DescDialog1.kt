/*
 * Builds a save action for a description and hands it, with a shared ComposableSingletons lambda,
 * to T3_2.k. When it runs, the action trims the text read from vDelegate and passes it to onSave,
 * and a blank result becomes null.
 */
package com.dranevia.social.ui.u2

import M0.T3_2

internal class DescDialog1(
    private val onSave: (String?) -> Unit,
    private val vDelegate: Q0.b0_2,
) : Function2<Q0.m_2?, Int, Unit> {
    override fun invoke(composer: Q0.m_2?, changed: Int) {
        val composerImpl = composer as Q0.q_2
        // Skip when nothing changed and the composer allows skipping
        if ((changed and 3) == 2 && composerImpl.D()) {
            composerImpl.Q()
            return
        }
        composerImpl.W(1038749156)
        // The cached action is rebuilt only when onSave changes or the slot holds Q0.l_2.a, and
        // vDelegate is not part of that check.
        val invalid = composerImpl.g(onSave)
        val onSave = onSave
        val vDelegate = vDelegate
        var cached = composerImpl.M()
        if (invalid || cached == Q0.l_2.a) {
            // The text is read when the action runs, not when it is built, so "  hi " saves "hi"
            // and "   " saves null.
            cached = {
                val t = U2DevShipyardKt.`DescDialog$lambda$39`(vDelegate).trim()
                onSave(t.ifBlank { null })
            }
            composerImpl.g0(cached)
        }
        val saveDescription = cached as () -> Unit
        composerImpl.q(false)
        T3_2.k(
            saveDescription,
            null,
            false,
            null,
            null,
            null,
            null,
            null,
            null,
            `ComposableSingletons$U2DevShipyardKt`.INSTANCE.`getLambda_11$app_release`(),
            composer,
            805306368,
            510
        )
    }
}
